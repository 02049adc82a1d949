/*
 * Pairs a settings view, which displays one UserInfoEntity, with a presenter whose single method
 * loads user info for the user id string it is given.
 */
package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class SetContract {
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示用户信息
         */
        void showUserInfo(UserInfoEntity userInfo);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 保存设置
         *
         * @param key 设置项
         */
        void loadUserInfo(String userId);
    }
}
