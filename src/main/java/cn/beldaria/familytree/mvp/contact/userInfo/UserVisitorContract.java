package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class UserVisitorContract {

    /**
     * Receives the visitor entity that loadVisitors asks for.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showVisitors(VistorEntity vistorEntity);
    }

    /**
     * Presenter for visitors. The target page is passed as a String here.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadVisitors(String targetPage, String fid);
    }
}
