package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;

public class VipContract {

    /**
     * VIP view. Payment results come back either as NormalEntity<WxPayEntity> or as
     * NormalEntity<PayEntity>, and each type has its own callback.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showWxPayResult(NormalEntity<WxPayEntity> normalEntity);

        void showUserInfo(UserInfoEntity userInfoEntity);

        void showPayResult(NormalEntity<PayEntity> normalEntity);

        void showMyRights(MyRightsEntity myRightsEntity);

        void showVipItems(VipItemListEntity vipItemListEntity);
    }

    /**
     * VIP presenter. The tag in payVip is a boxed Integer, so it may be null.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadVipItems();

        void payVip(String type, Integer tag, String code);

        void loadMyRights();

        void loadUserInfo();

        void checkCoupon(String code);
    }
}
