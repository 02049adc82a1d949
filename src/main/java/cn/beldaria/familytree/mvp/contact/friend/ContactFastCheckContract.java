/*
 * Declares only a view for the quick-look screen: it shows a contact home and two payment results,
 * each wrapped in NormalEntity with its own payload type.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;

/**
 * No presenter interface is declared here, unlike the other friend contracts.
 */
public class ContactFastCheckContract {

    /**
     * 快速查看MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示联系人主页数据
         */
        void showContactHome(ContactHomeEntity homeEntity);

        /**
         * 显示支付结果
         */
        void showPayResult(NormalEntity<PayEntity> result);

        /**
         * 显示微信支付结果
         */
        void showWxPayResult(NormalEntity<WxPayEntity> result);
    }
}
