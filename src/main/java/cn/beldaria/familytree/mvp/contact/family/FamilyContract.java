package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

public class FamilyContract {

    /**
     * Callbacks for the family home page. Generic NormalEntity carries a typed payload. Raw
     * NormalEntity declares no payload type.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showFamilyList(FamilyListEntity familyList);

        void showVisitorList(FamilyVisitorListEntity familyVisitors);

        void showSysMsgSquare(SysMsgSquareListEntity sysMsgList);

        void showFamilyHome(NormalEntity<FamilyHomePageEntity> familyHome);

        void showQuitResult(NormalEntity normalEntity);

        void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> comments);

        /**
         * Like results and common results arrive as their own entities, not wrapped in NormalEntity.
         */
        void showZanResult(FamilyDynamicZanResultEntity fdzRe);

        void showCommonResult(CommonEntity commonEntity);
    }

    /**
     * Presenter operations for a family home page. Family ids are ints throughout this interface, and
     * user ids are Strings.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void commentOnDynamic(int dynamicId, int familyId, int commentType, String content);

        void zanDynamic(int dynamicId);

        /**
         * The dynamic type is a String here, while publishDynamic takes its type as an int.
         */
        void loadDynamicComments(int familyId, String dynamicType, int currentPage);

        void loadFamilyHome(int familyId);

        void loadFamilyList(String userId);

        void searchFamilies(String direction, int familyId);

        void quitFamily(int familyId);

        void joinFamily(String userId, int familyId);

        void publishDynamic(int familyId, int type, String content, String images, String extra);
    }
}
