package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Receives the member list that loadFamilyMembers asks for.
 */
public interface FamilyMemberContract$ViewImpl extends BaseMvpViewImpl {
    void showFamilyMembers(FamilyTreeListBean familyTreeListBean);
}
