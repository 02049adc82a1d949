package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface MainZupuOldUserContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loginOldUserZupu(String userid, String telNumber, String map, String pid);
    void registerOldUser(String fullName, String phone, String password,
                        String inviteCode);
    /**
     * bindZupu takes the account id as an int but the zupu id as a String.
     */
    void bindZupu(String zupuId, String name, int accountId);

    void loadOldUserZupu();
}
