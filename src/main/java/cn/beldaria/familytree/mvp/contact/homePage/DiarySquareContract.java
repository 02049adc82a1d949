package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class DiarySquareContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showDiaryList(DiaryListEntity entity);

        void showSearchResults(DiaryListEntity entity);

        void showDiaryTags(DiaryTagListEntity entity);

        /**
         * The reply result is typed with ActReplyEntity from the familyAct model package, so changes
         * to that entity also reach this callback.
         */
        void showReplyResult(NormalEntity<ActReplyEntity> entity);

        void showDiaryDaRen(DiaryDaRenListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadDiaryPage(int page);

        void searchDiaries(String keyword, int page);

        void loadDiaryTags();


        /**
         * diaryId is a String here, but loadDiaryDetail and likeDiary take it as an int.
         */
        void submitComment(String content, String diaryId);

        void loadDiaryDetail(int diaryId);
        void likeDiary(int diaryId);
    }
}
