/*
 * Pairs a view interface and a presenter interface for one activity's detail screen. Every
 * presenter method returns void and takes ids, paging values or reply text. Results reach the view
 * only through its callbacks, which receive the activity, replies, applicants and deletion
 * outcomes. Both interfaces extend the project's base MVP interfaces, so implementations must also
 * satisfy those. The signatures alone do not fix which callback answers which request.
 */
package cn.beldaria.familytree.mvp.contact.familyActivity;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;

public class ActDetailContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * Receives the activity entity directly, while several callbacks below receive
         * NormalEntity wrappers.
         */
        void showActDetail(ActBeanEntity entiy);

        void onReplyDeleted(NormalEntity data);

        void onReplyPosted(NormalEntity<ActReplyEntity> data);

        void showReplies(ActReplyListEntity data);

        void onReplyAdded(NormalEntity<ActReplyEntity> data);

        void onRemarkSaved(NormalEntity<ApplyUserEntity> data);

        void showApplyUsers(ApplyUserListEntity listEntity);


        /**
         * Receives only a success flag, with no entity attached.
         */
        void onActDeleted(boolean result);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {









        /**
         * Ids come as an int here and as a boxed Long, a primitive long or a String below, so
         * callers convert per method; only the Long parameters accept null.
         */
        void loadActDetail(int id);
        void getActReplyDetail(Long id);
        void removeAct(Long id);
        void updateActStatus(long id);
        void loadApplyUserList(long id, String status);
        void loadActReplyList(String id, String type, int page, int pageSize);
        void addActReply(String type, String targetId, String replyId, String content);
        void getApplyUser(Long id, Long userId, String button);
    }

}
