package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.FavoriteUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserMainPageEntity;

/**
 * View for user detail. The follow state is delivered together with a nickname, and is separate
 * from the raw follow result.
 */
public interface UserDetailInfoContract$ViewImpl extends BaseMvpViewImpl {
    void showFavoriteUser(FavoriteUserEntity favoriteUserEntity);

    void showFollowResult(NormalEntity<ActReplyEntity> normalEntity);

    void showFollowState(boolean state, String nickName);

    void showUserMainPage(UserMainPageEntity userMainPageEntity);
}
