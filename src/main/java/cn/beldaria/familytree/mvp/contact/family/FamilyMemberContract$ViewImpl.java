package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;

/**
 * Removal and relation results arrive as raw NormalEntity. The member list arrives as its own
 * entity.
 */
public interface FamilyMemberContract$ViewImpl extends BaseMvpViewImpl {
    void showMemberList(FamilyMemberListEntity familyMembers);

    void showRemoveResult(NormalEntity normalEntity);

    void showRelationResult(NormalEntity normalEntity);
}
