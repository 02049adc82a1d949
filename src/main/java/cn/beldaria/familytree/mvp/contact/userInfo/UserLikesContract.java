package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;

public class UserLikesContract {

    /**
     * Both the list and its details arrive as UserLikeEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showUserLikes(UserLikeEntity userLikeEntity);

        void showLikeDetails(UserLikeEntity userLikeEntity);
    }

    /**
     * Presenter for likes. cancelLike takes a list position, not an id.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadUserLikes(String fid, int targetPageNum);

        void cancelLike(int position);
    }
}
