package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * VIP presenter. The tag in payVip is a boxed Integer, so it may be null.
 */
public interface VipContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadVipItems();

    void payVip(String type, Integer tag, String code);

    void loadMyRights();

    void loadUserInfo();

    void checkCoupon(String code);
}
