/*
 * Declares the interfaces for one clan's detail screen. The presenter loads the detail by a long
 * id and applies to join, and the view receives a FamilyClanAllEntity or an
 * ApplyFamilyCiclerEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;

public class FamilyClanDetailContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showClanDetail(FamilyClanAllEntity foaRes);

        void onApplyFamilyCiclerResult(ApplyFamilyCiclerEntity afc);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void getDetail(long fid);


        void applyToClan(long id);
    }

}
