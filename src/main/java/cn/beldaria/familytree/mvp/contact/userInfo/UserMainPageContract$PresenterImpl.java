package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for a user's main page. currentSource is always a String here, and currentTabSource is
 * always an int.
 */
public interface UserMainPageContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadUserPage(String tag, String currentSource, int currentTabSource);

    void loadUserProfile(String currentSource, String userId, String id);

    void updateUserProfile(String content, String id, String nickname, String moreImageList, int targetPageNum);

    void loadUserReplies(String currentSource, int currentTabSource, String tag);

    void loadUserDiaries(String currentSource, int currentTabSource);

    void checkUserFollow(String userTags);
}
