/*
 * View callbacks for an image upload, a data update and a user info load, each receiving its
 * response entity unchanged, on top of everything BaseView declares.
 */
package cn.beldaria.familytree.activity.user.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;

public interface EssentialInfoView extends BaseView {
    void onImageUploaded(UpLoadImageEntity upLoadImageEntity);
    void onUpDataResult(UpDataEntity upDataEntity);
    void onUserInfoLoaded(NormalEntity<UserInfoEntity> normalEntity);
}
