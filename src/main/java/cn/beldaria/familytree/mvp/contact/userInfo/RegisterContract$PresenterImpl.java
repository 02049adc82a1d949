package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for registration. Every profile field in register is passed as a String.
 */
public interface RegisterContract$PresenterImpl extends BaseMvpPresenterImpl {
    void checkRegistration();

    void register(String currentAvatar, String userAccount, String s, String s1, String des, String userName, String sex, String age);
}
