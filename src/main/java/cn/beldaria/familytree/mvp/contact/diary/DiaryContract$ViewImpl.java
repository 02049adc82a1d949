package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public interface DiaryContract$ViewImpl extends BaseMvpViewImpl {
    void showDictList(DictListEntity entity);

    /**
     * The payload is a boxed Integer and may be null, so unbox with care.
     */
    void showDiaryCount(NormalEntity<Integer> entity);

    void showGuide(DiaryGuideEntity entity);
}
