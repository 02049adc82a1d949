package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class ChinaZupuBankContract {

    /**
     * Contract：中华族谱库（搜索族谱 + 字典接口）
     */
    public interface ViewImpl extends BaseMvpViewImpl {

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

    /**
     * Contract：中华族谱库（搜索族谱 + 字典接口）
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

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
}
