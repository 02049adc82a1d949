/*
 * Declares the card-edit contract: a view told a success flag plus a message, and a presenter
 * whose single request takes ten profile fields.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 修改我的名片 MVP 契约
 */
public class ModifyMyCardContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onModifyCardResult(boolean isSuccess, String message);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * All ten parameters are Strings, so swapped arguments still compile; keep the declared
         * order.
         */
        void updateMyCard(String headImg, String nickName, String gender, String birth,
                          String province, String city, String area, String address,
                          String sign, String brithType);
    }
}
