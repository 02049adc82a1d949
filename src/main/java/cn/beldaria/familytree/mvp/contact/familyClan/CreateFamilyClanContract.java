package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;

public class CreateFamilyClanContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showCreateClanResult(boolean isSuccess, String message);

        /**
         * Both names are Strings, so argument order must follow the declaration.
         */
        void showClanCreated(String createdClanName, String clanName);
        void showInterestPoints(InterestPointListEntity data);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * clanIntro and introdution are separate String parameters, and isPublic and needApprove
         * are separate booleans.
         */
        void createFamilyClan(String token, String clanName, String surname,boolean isPublic, String clanIntro, String birthAddr,String introdution, String localMovePhoneNum,boolean needApprove);

        void checkClanName(String clanName);

        void loadInterestPoints();
    }

}
