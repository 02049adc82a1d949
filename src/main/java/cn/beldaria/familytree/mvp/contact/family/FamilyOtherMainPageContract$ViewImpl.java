package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyGiftEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

/**
 * Home pages arrive wrapped in typed NormalEntity and follow results in raw NormalEntity. Gift
 * lists and like results arrive unwrapped as their own entity types.
 */
public interface FamilyOtherMainPageContract$ViewImpl extends BaseMvpViewImpl {
    void showHomePage(NormalEntity<FamilyHomePageEntity> homePage);

    void showSysMsgSquare(SysMsgSquareListEntity visitDynamics);

    void showGiftList(FamilyGiftEntity gifts);

    void showZanResult(FamilyDynamicZanResultEntity zanResult);

    void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> comments);

    void showFollowResult(NormalEntity followResult);
}
