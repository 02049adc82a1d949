/*
 * Declares the contract for the user level screen: a view that displays a GrowListEntity and a
 * presenter that loads the grow list by page number.
 */
package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.userInfo.GrowListEntity;

public class UserLevelContract
{
	public interface ViewImpl extends BaseMvpViewImpl
	{
		void showGrowList(GrowListEntity growListEntity);

	}

	public interface PresenterImpl extends BaseMvpPresenterImpl
	{
		void loadGrowList(int page);
	}
}
