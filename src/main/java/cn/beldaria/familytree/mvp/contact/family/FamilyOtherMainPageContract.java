package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyGiftEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

public class FamilyOtherMainPageContract {

    /**
     * Home pages arrive wrapped in typed NormalEntity and follow results in raw NormalEntity. Gift
     * lists and like results arrive unwrapped as their own entity types.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showHomePage(NormalEntity<FamilyHomePageEntity> homePage);

        void showSysMsgSquare(SysMsgSquareListEntity visitDynamics);

        void showGiftList(FamilyGiftEntity gifts);

        void showZanResult(FamilyDynamicZanResultEntity zanResult);

        void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> comments);

        void showFollowResult(NormalEntity followResult);
    }

    /**
     * loadOtherFamilyHome takes an int userId, while loadOtherFamilyInfo looks up by a String keyword.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadOtherFamilyInfo(String keyword);

        void loadOtherFamilyHome(int userId);

        void loadOtherDynamics(int familyId, String type);

        void loadOtherDynamicComments(int familyId, String type, int targetId);

        void followFamily(int newUserId, int oldId);

        void publishOtherDynamic(int familyId, int type, String content, String images, String extra);
    }
}
