package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

/**
 * Contract：搜索族谱
 */
public interface ZupuSearchContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * Province and city lists share DictListEntity, so the method that is called tells which list
     * arrived.
     */
    void showProvinceList(DictListEntity entity);

    void showCityList(DictListEntity entity);

    void showSearchResults(ZupuListEntity entity);
}
