package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Receives the upload result and the registered user's info.
 */
public interface RegisterContract$ViewImpl extends BaseMvpViewImpl {
    void showUploadResult(UpDataEntity upDataEntity);

    void showRegisterResult(UserInfoEntity userInfoEntity);
}
