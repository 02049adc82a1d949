/*
 * Declares the interfaces for searching clans. The presenter loads surname options, searches by
 * keyword, region, tab and paging, and loads join-apply information for one clan. The view has a
 * separate callback for each of these result types.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FamilyClanSearchContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showSearchClans(FamilyClanListEntity listEntity);

        void onFamilyNameListLoaded(FamilyNameListEntity listEntity);

        void showSearchJoinApply(ApplyFamilyCiclerEntity applyFamilyCiclerEntity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {




        void loadFamilyNames();
        /**
         * The region is split into three strings, and paging takes an int page and an int count.
         */
        void searchClans(String keyword, String province, String city, String district, String tab, int page, int count);
        void loadApplyInfo(long clanId);
    }

}
