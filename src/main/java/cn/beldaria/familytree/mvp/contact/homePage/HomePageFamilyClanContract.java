package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class HomePageFamilyClanContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showUpdateResult(UpDataEntity entity);
        void showHomeFamilyClans(FamilyClanListEntity entity);
        /**
         * showCreateResult takes a raw NormalEntity, so its payload type is not checked at compile
         * time.
         */
        void showCreateResult(NormalEntity entity);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadFamilyClanInfo(String familyClanId);
        void loadHomeFamilyClan();
        /**
         * All seven parameters are Strings, so swapped arguments still compile. Pass them in the
         * declared order.
         */
        void createFamilyClan(String familyClanName, String surname,
                              String region, String photoUrl, String audioUrl,
                              String uid, String content);
    }
}
