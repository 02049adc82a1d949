package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;

public class FamilyMemberContract {

    /**
     * Removal and relation results arrive as raw NormalEntity. The member list arrives as its own
     * entity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void onMemberListResult(FamilyMemberListEntity familyMembers);

        void onRemoveMemberResult(NormalEntity normalEntity);

        void onSetRelationResult(NormalEntity normalEntity);
    }

    /**
     * The member to remove is identified by a String, and the family by an int.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadMemberList(int familyId);

        void setMemberRelation(int familyId, int initiatorFamilyId, String relation);

        void removeMember(int familyId, String toBeRemoved);
    }
}
