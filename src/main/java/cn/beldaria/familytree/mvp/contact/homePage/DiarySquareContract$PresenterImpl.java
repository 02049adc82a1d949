package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiarySquareContract$PresenterImpl extends BaseMvpPresenterImpl {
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
