package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;

public interface DiaryTagListContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * The only callback, matching the presenter's single loadTagList request.
     */
    void showTagList(DiaryTagListEntity entity);
}
