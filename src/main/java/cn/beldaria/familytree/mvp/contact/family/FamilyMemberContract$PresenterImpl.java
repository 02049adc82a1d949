package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * The member to remove is identified by a String, and the family by an int.
 */
public interface FamilyMemberContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadMemberList(int familyId);

    void setMemberRelation(int familyId, int initiatorFamilyId, String relation);

    void removeMember(int familyId, String toBeRemoved);
}
