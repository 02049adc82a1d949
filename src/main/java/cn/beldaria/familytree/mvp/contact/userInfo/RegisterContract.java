package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class RegisterContract {

    /**
     * Receives the upload result and the registered user's info.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showUploadResult(UpDataEntity upDataEntity);

        void showRegisterResult(UserInfoEntity userInfoEntity);
    }

    /**
     * Presenter for registration. Every profile field in register is passed as a String.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void checkRegistration();

        void register(String currentAvatar, String userAccount, String s, String s1, String des, String userName, String sex, String age);
    }
}
