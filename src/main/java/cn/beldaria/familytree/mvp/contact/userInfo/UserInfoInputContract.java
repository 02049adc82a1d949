/*
 * Declares the view and presenter interfaces for entering user information. PresenterImpl saves
 * full or basic profile fields, loads the current info, uploads an image and updates the profile.
 * ViewImpl receives the update result, the loaded info and the upload result.
 */
package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 用户信息填写 MVP 契约
 */
public class UserInfoInputContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onInfoUpdated(UpDataEntity entity);

        void showUserInfo(NormalEntity<UserInfoEntity> entity);

        /**
         * The name passed to uploadImage comes back with the URL, so a view can match results when
         * several uploads run at once.
         */
        void onImageUploaded(String imageUrl, String name);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * Takes ten positional Strings, so swapped arguments still compile. Follow the declared
         * order.
         */
        void saveFullUserInfo(String cellphone, String code, String userName, String gender,
                              String province, String citys, String county, String height,
                              String sign, String head);

        /**
         * Takes no id. Its result reaches showUserInfo wrapped as NormalEntity<UserInfoEntity>.
         */
        void loadUserInfo();

        /**
         * Here cellphone comes fourth, whereas saveFullUserInfo takes it first. Check the order
         * when moving calls between the two methods.
         */
        void saveUserBasic(String gender, String location, String signName, String cellphone,
                           String nickName);

        void uploadImage(String imgPath, String name);

        /**
         * Registration step 2: the whole profile through login/updData; the answer goes to
         * onInfoUpdated.
         */
        void updateUserInfo(String userId, String name, String familyName, String sex, String headimgurl,
                            String bornAt, String seniority, String rank, String bornAddress,
                            String presentAddress, String intro);
    }
}
