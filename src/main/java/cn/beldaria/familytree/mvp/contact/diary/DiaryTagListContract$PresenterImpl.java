package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryTagListContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Only the page is passed, with no page size or family id.
     */
    void loadTagList(int currentPage);
}
