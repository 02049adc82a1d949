package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;

public interface DiaryFastPreviewContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * Shares DiaryListEntity with the list, calendar and tag screens.
     */
    void showPreviewList(DiaryListEntity entity);
}
