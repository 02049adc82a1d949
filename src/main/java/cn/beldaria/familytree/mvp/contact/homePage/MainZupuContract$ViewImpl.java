package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;

public interface MainZupuContract$ViewImpl extends BaseMvpViewImpl {
    void showCommonResult(CommonEntity entity);
    /**
     * This receives a MainZupuEntity, while showCommonResult takes the generic CommonEntity.
     */
    void showMainZupu(MainZupuEntity item);
}
