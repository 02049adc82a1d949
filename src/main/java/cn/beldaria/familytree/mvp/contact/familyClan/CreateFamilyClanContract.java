/*
 * Declares the interfaces for creating a clan. The presenter uploads a cover image, loads interest
 * points and submits the creation form. The view receives the upload names, the interest list and
 * the creation outcomes.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;

public class CreateFamilyClanContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * One of two outcome callbacks: this one carries only a message, while onCreateFinished
         * also passes the new familyId as an int.
         */
        void showCreateClanResult(boolean isSuccess, String message);

        void onUploadResult(String createdClanName, String clanName);
        void showInterestPoints(InterestPointListEntity data);
        void onCreateFinished(boolean success, String errorMsg, int familyId);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void uploadCoverImage(String path);

        /**
         * interestIds is a single string rather than a list, creatorSex is an int, and the boolean
         * flags cannot be null.
         */
        void createFamilyClan(String name, String notice, boolean isPrivate, String coverUrl, String province, String address, String category, boolean needVerify, String interestIds, int creatorSex);


        void loadInterestPoints();
    }

}
