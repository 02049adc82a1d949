/*
 * Callbacks a feed screen implements: count updates by index, deletion results, feed data, errors,
 * messages, and ids for new comments and replies.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;

public interface DynamicView extends BaseView {
   void updateCounts(int index,int status);
   void showDeleteResult(DeleteEntity deleteEntity);
   void showMultiData(MultiEntity multiEntity);
   void showError(String errorMsg);
   void showMessage(String msg);
   void showCommentSuccess(String commentId);
   void showReplySuccess(String replyId);
}
