package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryListContract$PresenterImpl extends BaseMvpPresenterImpl {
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
