package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

/**
 * Contract：我的族谱（我的族谱列表）
 */
public interface MyZupuContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * This is the same ZupuListEntity type that the search and bank views receive.
     */
    void showMyZupuList(ZupuListEntity entity);

    void showDownloadResult(ZupuDownloadEntity entity);

}
