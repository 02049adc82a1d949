package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryFastPreviewContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Only the page is passed; the page size is left to the implementation.
     */
    void loadPreviewPage(int currentPage);
}
