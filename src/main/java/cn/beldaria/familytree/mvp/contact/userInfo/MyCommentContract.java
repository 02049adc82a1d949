/*
 * Declares the contract for the "my comments" screen: a view that renders one MyCommentListEntity
 * and a presenter that loads comments by page number, both built on the shared MVP base
 * interfaces.
 */
package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;

/**
 * @function MyComment
 */
public class MyCommentContract
{

	public interface ViewImpl extends BaseMvpViewImpl
	{
		void showComments(MyCommentListEntity messageCommentResultBaseEntity);

	}

	public interface PresenterImpl extends BaseMvpPresenterImpl
	{
		/**
		 * 加载我的评论列表
		 *
		 * @param token
		 * @param page
		 */
		void loadComments(int page);
	}
}
