package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadTags(String familyId);

    void loadDiaryTemplate(String familyId);

    /**
     * Unlike the other two loads, this one takes no familyId.
     */
    void loadGuide();
}
