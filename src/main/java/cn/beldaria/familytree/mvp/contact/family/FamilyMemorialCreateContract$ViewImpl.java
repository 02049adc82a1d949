package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeListEntity;

/**
 * Memorial types arrive as a list entity. A single type comes wrapped in typed NormalEntity.
 * Create and delete results use raw NormalEntity.
 */
public interface FamilyMemorialCreateContract$ViewImpl extends BaseMvpViewImpl {
    void showMemorialTypes(FamilyMemorialTypeListEntity types);

    void showMemberList(FamilyMemberListEntity memberList);

    void showMemorialTypeResult(NormalEntity<FamilyMemorialTypeEntity> result);

    void showCreateMemorialResult(NormalEntity normalEntity);

    void showDeleteMemorialResult(NormalEntity normalEntity);

}
