/*
 * Declares the interfaces for applying to join a clan by its String id, with the outcome passed to
 * the view as a raw NormalEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FcRecommendJoinContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onJoinResult(NormalEntity data);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {


        void applyToJoin(String clanId);
    }

}
