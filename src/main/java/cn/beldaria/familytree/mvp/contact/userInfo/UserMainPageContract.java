package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class UserMainPageContract {

    /**
     * View for a user's main page. The delete result is returned with its targetPageNum so the
     * matching page can be refreshed. An empty state is signalled separately by a boolean.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showEmptyState(boolean state);

        void showDiaries(DiaryListEntity diaryListEntity);

        void showDeleteResult(NormalEntity<ActReplyEntity> normalEntity, int targetPageNum);

        void showPageReplyResult(NormalEntity<ActReplyEntity> normalEntity);

        void showPageReplies(ActReplyListEntity actReplyListEntity);
    }

    /**
     * Presenter for a user's main page. currentSource is always a String here, and currentTabSource is
     * always an int.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadUserPage(String tag, String currentSource, int currentTabSource);

        void loadUserProfile(String currentSource, String userId, String id);

        void updateUserProfile(String content, String id, String nickname, String moreImageList, int targetPageNum);

        void loadUserReplies(String currentSource, int currentTabSource, String tag);

        void loadUserDiaries(String currentSource, int currentTabSource);

        void checkUserFollow(String userTags);
    }
}
