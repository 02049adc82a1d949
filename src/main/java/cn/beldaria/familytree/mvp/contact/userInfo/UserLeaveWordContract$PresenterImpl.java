package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for leave-words. currentSource is a String in send and load, but an int in delete.
 */
public interface UserLeaveWordContract$PresenterImpl extends BaseMvpPresenterImpl {
    void replyLeaveWord(String familyCategory, String wordId, String content, int currentTabSource);

    void sendLeaveWord(String wordId, String content, String currentSource, int tag);

    void deleteLeaveWord(String content, int currentSource);

    void loadLeaveWords(String currentSource, int currentTabSource);
}
