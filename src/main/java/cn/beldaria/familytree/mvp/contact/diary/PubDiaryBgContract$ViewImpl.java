package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public interface PubDiaryBgContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * Uses DictListEntity, the same type DiaryContract$ViewImpl.showDictList receives.
     */
    void showBackgroundList(DictListEntity entity);
}
