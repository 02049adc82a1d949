package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for likes. cancelLike takes a list position, not an id.
 */
public interface UserLikesContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadUserLikes(String fid, int targetPageNum);

    void cancelLike(int position);
}
