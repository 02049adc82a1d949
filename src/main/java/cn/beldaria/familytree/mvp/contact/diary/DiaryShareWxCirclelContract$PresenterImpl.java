package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryShareWxCirclelContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadShareDetail(String diaryId);

    /**
     * familyId, userId and diaryId are all Strings, so this order must be kept by hand.
     */
    void shareToWxCircle(String familyId, String userId, String diaryId);
}
