package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

public class SysMsgSquareContract {

    /**
     * The only view callback for the message square list.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showSysMsgSquare(SysMsgSquareListEntity sysMsgSquareListEntity);
    }

    /**
     * Presenter for the message square. A message id is a String in likeSysMsg but an int in
     * replySysMsg.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void publishSysMsg(int fid, int currentSource, String cid, String id, String fileMoreImageList);

        void searchSysMsg(String inputContent, String cid, int currentSource);

        void likeSysMsg(String nid, String likeState);

        void loadSysMsgSquare(int currentSource);

        void replySysMsg(String replyContent, int msgId);
    }
}
