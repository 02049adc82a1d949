package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
 */
public interface FamilyClanSearchTypeContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Takes no query or page. It loads the search types without input.
     */
    void loadSearchTypes();
}
