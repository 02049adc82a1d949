package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

/**
 * Callbacks for the family home page. Generic NormalEntity carries a typed payload. Raw
 * NormalEntity declares no payload type.
 */
public interface FamilyContract$ViewImpl extends BaseMvpViewImpl {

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
