package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface PubDiaryBgContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Takes no arguments, so the list cannot vary by family or page.
     */
    void loadBackgroundList();
}
