package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;

/**
 * One view receives user, contact, contact-home and clan-detail results, each through its own
 * method.
 */
public interface FamilyClanContactContract$ViewImpl extends BaseMvpViewImpl {

    void showUserInfo(UserInfoEntity result);

    void showContactList(ContactListEntity result);

    void showContactUserHome(ContactUserHomeEntity result);

    void showContactHome(ContactHomeEntity result);

    void showClanDetail(FamilyClanDetailEntity result);
}
