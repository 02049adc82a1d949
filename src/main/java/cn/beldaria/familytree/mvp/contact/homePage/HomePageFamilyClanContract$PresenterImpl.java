package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface HomePageFamilyClanContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadFamilyClanInfo(String familyClanId);
    void loadHomeFamilyClan();
    /**
     * All seven parameters are Strings, so swapped arguments still compile. Pass them in the
     * declared order.
     */
    void createFamilyClan(String familyClanName, String surname,
                          String region, String photoUrl, String audioUrl,
                          String uid, String content);
}
