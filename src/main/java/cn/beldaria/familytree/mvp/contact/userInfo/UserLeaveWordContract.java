package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class UserLeaveWordContract {

    /**
     * View for leave-words. The send and delete results each carry an int, which keeps the page or
     * source they were made for.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showSendResult(NormalEntity<ActReplyEntity> normalEntity, int targetPageNum);

        void showLeaveWordDeleteResult(NormalEntity<ActReplyEntity> normalEntity, int currentSource);

        void showLeaveWords(ActReplyListEntity actReplyListEntity);

        void showMyLeaveWords(ActReplyListEntity actReplyListEntity);
    }

    /**
     * Presenter for leave-words. currentSource is a String in send and load, but an int in delete.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void replyLeaveWord(String familyCategory, String wordId, String content, int currentTabSource);

        void sendLeaveWord(String wordId, String content, String currentSource, int tag);

        void deleteLeaveWord(String content, int currentSource);

        void loadLeaveWords(String currentSource, int currentTabSource);
    }
}
