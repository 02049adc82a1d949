package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for the message square. A message id is a String in likeSysMsg but an int in
 * replySysMsg.
 */
public interface SysMsgSquareContract$PresenterImpl extends BaseMvpPresenterImpl {
    void publishSysMsg(int fid, int currentSource, String cid, String id, String fileMoreImageList);

    void searchSysMsg(String inputContent, String cid, int currentSource);

    void likeSysMsg(String nid, String likeState);

    void loadSysMsgSquare(int currentSource);

    void replySysMsg(String replyContent, int msgId);
}
