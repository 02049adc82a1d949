package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;

/**
 * Both the list and its details arrive as UserLikeEntity.
 */
public interface UserLikesContract$ViewImpl extends BaseMvpViewImpl {
    void showUserLikes(UserLikeEntity userLikeEntity);

    void showLikeDetails(UserLikeEntity userLikeEntity);
}
