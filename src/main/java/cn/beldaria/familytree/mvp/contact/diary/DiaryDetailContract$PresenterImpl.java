package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryDetailContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * id is an int here but a long in replyDiary; ids above 2147483647 fit only the long.
     */
    void sendComment(String networkId, int id, String content);

    void loadDiaryDetail(String diaryId);

    void replyDiary(long id, long diaryId, String content, String networkId, String userId);

    /**
     * Long is boxed and may be null, while removeDiary takes a String id.
     */
    void deleteDiary(Long id);

    void editDiary(String diaryId, String content);

    void setDiaryPrivacy(String diaryId, int cansee);

    void removeDiary(String diaryId);

    void likeDiary(Long diaryId, int likeType);
}
