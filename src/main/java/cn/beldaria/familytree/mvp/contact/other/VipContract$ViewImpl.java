package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;

/**
 * VIP view. Payment results come back either as NormalEntity<WxPayEntity> or as
 * NormalEntity<PayEntity>, and each type has its own callback.
 */
public interface VipContract$ViewImpl extends BaseMvpViewImpl {
    void showWxPayResult(NormalEntity<WxPayEntity> normalEntity);

    void showUserInfo(UserInfoEntity userInfoEntity);

    void showPayResult(NormalEntity<PayEntity> normalEntity);

    void showMyRights(MyRightsEntity myRightsEntity);

    void showVipItems(VipItemListEntity vipItemListEntity);
}
