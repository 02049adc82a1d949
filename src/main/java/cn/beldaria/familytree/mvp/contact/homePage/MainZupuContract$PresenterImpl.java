package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface MainZupuContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * All four parameters are Strings, so swapped arguments still compile. Follow the declared
     * order.
     */
    void loginZupu(String name, String telPhone, String map, String pid);
    void loadZupuHome();
}
