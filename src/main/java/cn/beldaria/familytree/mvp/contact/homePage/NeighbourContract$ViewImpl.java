package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;

public interface NeighbourContract$ViewImpl extends BaseMvpViewImpl {
    void showDynamicDetail(FamilyDynamicEntity entity);

    void showZanResult(FamilyDynamicZanResultEntity entity);
    void showDynamicList(FamilyDynamicListEntity entity);
    /**
     * The comment result is typed NormalEntity<FamilyDynamicCommentEntity>, while showZanResult
     * gets a bare FamilyDynamicZanResultEntity.
     */
    void showCommentResult(NormalEntity<FamilyDynamicCommentEntity> entity);
}
