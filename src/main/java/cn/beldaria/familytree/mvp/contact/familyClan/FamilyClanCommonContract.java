package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;

public class FamilyClanCommonContract {

    /**
     * View side of the common clan contract. Each show method takes one result to display.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showQiFu(QiFuEntity result);

        void showApplyCircler(ApplyFamilyCiclerEntity result);

        /**
         * The clan message arrives as a plain String, not as an entity.
         */
        void showClanMessage(String result);

        void showAllClans(FamilyClanAllEntity result);
    }

    /**
     * 文件路径:cn.beldaria.familytree.mvp.contact.familyClan
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Each action takes only the clan's long id and returns void, so the caller gets no outcome
         * from the call itself.
         */
        void loadAllClans(long id);

        void joinClan(long id);

        void quitClan(long id);

        void deleteClan(long id);
    }
}
