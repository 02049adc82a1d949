package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;

/**
 * 通讯录发送申请MVP Contract
 */
public interface ContactSendRequestContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示发送结果
     */
    void showSendResult(SendMsgResultEntity sendMsgResult);

    /**
     * 处理错误信息
     */
    void showErrorMessage(String errorMessage);

    /**
     * 显示联系人主页数据
     */
    void showContactHome(ContactHomeEntity contactHome);

    /**
     * 显示共同联系人
     */
    void showCommonContact(ContactCommonEntity commonContact);
}
