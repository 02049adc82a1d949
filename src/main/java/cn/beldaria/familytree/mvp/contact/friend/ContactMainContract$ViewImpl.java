package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

/**
 * 通讯录主页面MVP Contract
 */
public interface ContactMainContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示联系人列表
     */
    void showContactList(ContactListEntity contactList);

    /**
     * 显示联系人主页数据
     */
    void showContactHome(ContactHomeEntity homeEntity);

    /**
     * 显示用户信息
     */
    void showUserInfo(UserInfoEntity userInfo);
}
