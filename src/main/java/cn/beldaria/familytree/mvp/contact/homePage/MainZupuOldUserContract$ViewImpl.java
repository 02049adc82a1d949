package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public interface MainZupuOldUserContract$ViewImpl extends BaseMvpViewImpl {
    void showCommonResult(CommonEntity entity);
    void showZupuList(ZupuListEntity entity);
    /**
     * The parameter is named zupuId, but it holds a whole MainZupuEntity, not an id.
     */
    void showMainZupu(MainZupuEntity zupuId);

    void showErrorMessage(String message);
}
