package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.FavoriteUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserMainPageEntity;

public class UserDetailInfoContract {

    /**
     * View for user detail. The follow state is delivered together with a nickname, and is separate
     * from the raw follow result.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFavoriteUser(FavoriteUserEntity favoriteUserEntity);

        void showFollowResult(NormalEntity<ActReplyEntity> normalEntity);

        void showFollowState(boolean state, String nickName);

        void showUserMainPage(UserMainPageEntity userMainPageEntity);
    }

    /**
     * Presenter for user detail. The user and family ids are passed as Strings throughout.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void followUser(String targetUserId);

        void updateUserNote(String targetUserId, String note);

        void loadUserDetail(String targetFamilyId, String targetUserId);

        void unfollowUser(String targetUserId);
    }
}
