package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

/**
 * Contract：中华族谱库（搜索族谱 + 字典接口）
 */
public interface ChinaZupuBankContract$ViewImpl extends BaseMvpViewImpl {

    void showZupuList(ZupuListEntity entity);

    void showMainZupu(cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity entity);

    /**
     * Province and city lists arrive as the same DictListEntity type, so the callback that is
     * invoked is what tells them apart.
     */
    void showProvinceList(DictListEntity entity);

    void showCityList(DictListEntity entity);

    void showBankInfo(ChinaZupuBankEntity entity);
}
