package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：搜索族谱
 */
public interface ZupuSearchContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadHotKeywords();

    void clearSearchHistory();

    /**
     * Place filters are passed as strings here, while ChinaZupuBankContract.searchZupuBank uses
     * int ids.
     */
    void searchZupu(String surname, String province, String city, String zupuName, String zupuType, int local);

    /**
     * 高级搜索族谱
     */
    void searchZupuAdvanced(String zupuName, String zupuSurname, String ancestorName,
                            String zupuProvince, String zupuCity, String zupuCountry,
                            String ancestorProvince, String ancestorCity, int page);
}
