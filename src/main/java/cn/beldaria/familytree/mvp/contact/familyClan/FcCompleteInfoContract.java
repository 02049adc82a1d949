/*
 * Declares the interfaces for joining a clan quickly with a name and gender, where every argument
 * is a String and the view receives a FastJoinEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FcCompleteInfoContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onFastJoinSuccess(FastJoinEntity listEntity);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {


        void fastJoinClan(String clanId, String inviterId, String name, String gender);
    }

}
