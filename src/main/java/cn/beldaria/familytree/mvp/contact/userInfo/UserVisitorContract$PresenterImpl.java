package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for visitors. The target page is passed as a String here.
 */
public interface UserVisitorContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadVisitors(String targetPage, String fid);
}
