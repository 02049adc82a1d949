/*
 * Declares the interfaces for clan manager roles. The presenter loads managers by an int clan id
 * and sets a role, and the view receives a plain List of FcAddManagerBean rather than a list
 * entity.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

public class FcMemberRoleContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showRoles(List<FcAddManagerBean> listEntity);

        void showRoleResult(NormalEntity data);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {



        void loadManagers(int clanId);
        /**
         * zpNo is a primitive long, so it cannot be null.
         */
        void setMemberRole(int roleId, long zpNo);
    }

}
