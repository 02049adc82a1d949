package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter that loads the occupation list; it takes no arguments.
 */
public interface OccupationSelectContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadOccupations();
}
