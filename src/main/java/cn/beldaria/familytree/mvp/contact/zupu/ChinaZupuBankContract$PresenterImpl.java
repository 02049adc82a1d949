package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：中华族谱库（搜索族谱 + 字典接口）
 */
public interface ChinaZupuBankContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadDictionaries();

    void loadZupuBank();

    /**
     * Province and city are int ids here, while ZupuSearchContract.searchZupu takes them as
     * strings.
     */
    void searchZupuBank(String surname, int provinceId, int cityId);

    void refresh();

    void loadMainZupu();
}
