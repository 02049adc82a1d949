/*
 * Loads one page of topics for a group and topic type, passing 20 after the page number, and hands
 * the list to the view through showHotNews.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.NameHotNewsContract;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * @function 名门要闻
 */

public class NameHotNewsPresenter extends BaseMvpPresenter<NameHotNewsContract.ViewImpl> implements NameHotNewsContract.PresenterImpl
{

	public NameHotNewsPresenter(Context mContext, NameHotNewsContract.ViewImpl mView)
	{
		super(mContext, mView);
	}

	@Override
	public void requestHotNews(String token, String groupId, String type, int page)
	{
		FamilytreeApi.getInstance().fetchTopicListByType(token, groupId, type, page, 20).compose(RxSchedulers.applySchedulers())
					 .subscribe(new BaseObserver<TopicListEntity>(null){

				 @Override
				 protected void onSuccess(TopicListEntity data)
				 {
					 getView().showHotNews(data);
				 }

				 @Override
				 protected void onFailure(String desc, int code)
				 {
					 // Failure calls showError(null) and drops the server's description, so the
					 // view's showError has to accept a null message.
					 getView().showError(null);
				 }
			 });
	}
}
