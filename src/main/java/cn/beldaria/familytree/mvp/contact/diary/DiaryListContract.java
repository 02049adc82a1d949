package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class DiaryListContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showDiaryList(DiaryListEntity entity);

        void showPeopleList(NormalEntity<DiaryDaRenEntity> entity);

        /**
         * Same signature as showCommentResult in the DiaryDetail and DiaryTagDetail views, so one
         * handler can serve all three.
         */
        void showCommentResult(NormalEntity<ActReplyEntity> entity);

        void setRefreshing(boolean loading);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadDiaryList(String familyId, String date, int loadType);

        /**
         * Three Strings in the order fromPos, start, end; swapping them still compiles.
         */
        void searchDiaries(String fromPos, String start, String end);

        void loadDiaryDetail(String diaryId);

        void sendComment(String networkId, int id, String content);

        /**
         * Takes a String id here, but DiaryDetailContract's deleteDiary takes a Long.
         */
        void deleteDiary(String diaryId);
    }
}
