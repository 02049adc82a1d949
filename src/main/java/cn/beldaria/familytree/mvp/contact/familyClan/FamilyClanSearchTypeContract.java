package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;

public class FamilyClanSearchTypeContract {

    /**
     * Sole callback of the search-type contract. It receives an InterestPointListEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 展示搜索
         *
         * @param result
         */
        void showInterestPoints(InterestPointListEntity result);
    }

    /**
     * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Takes no query or page. It loads the search types without input.
         */
        void loadSearchTypes();
    }
}
