package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class ZupuSearchContract {

    /**
     * Contract：搜索族谱
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * Province and city lists share DictListEntity, so the method that is called tells which list
         * arrived.
         */
        void showProvinceList(DictListEntity entity);

        void showCityList(DictListEntity entity);

        void showSearchResults(ZupuListEntity entity);
    }

    /**
     * Contract：搜索族谱
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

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
}
