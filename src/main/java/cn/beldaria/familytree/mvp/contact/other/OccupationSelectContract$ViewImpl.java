package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;

/**
 * Receives the list that loadOccupations asks for.
 */
public interface OccupationSelectContract$ViewImpl extends BaseMvpViewImpl {
    void showOccupations(OccupationListEntity occupationListEntity);
}
