/*
 * Declares the callbacks and requests for creating, loading, editing and deleting a family
 * memorial, with its types, member list and photo upload. All ids here are ints, while dates,
 * cycles and member ids go as Strings.
 */
package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeListEntity;

public class FamilyMemorialCreateContract {

    /**
     * Memorial types arrive as a list entity. A single type comes wrapped in typed NormalEntity.
     * Create and delete results use raw NormalEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showMemorialTypes(FamilyMemorialTypeListEntity types);

        void showMemberList(FamilyMemberListEntity memberList);

        void showMemorialTypeResult(NormalEntity<FamilyMemorialTypeEntity> result);

        void showCreateMemorialResult(NormalEntity normalEntity);

        void showDeleteMemorialResult(NormalEntity normalEntity);

        /**
         * Same type as showMemorialTypes, so only the method called tells the two results apart.
         */
        void showMemorialTypeList(FamilyMemorialTypeListEntity result);
    }

    /**
     * createMemorial and updateMemorial take the same fields; updateMemorial adds the memorial id.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadMemorialTypes(int familyId);

        /**
         * fileType is an int whose allowed values this signature does not fix. No view callback
         * here takes an upload result.
         */
        void uploadMemorialPhoto(int fileType, String photoPath);

        /**
         * memberIds is a single String, not a list, and the four Strings after title can be
         * swapped without a compile error.
         */
        void createMemorial(int familyId, String title, String remindDate, String category,
                            String intro, String remindCycle, String memberIds);

        void loadMemorialDetail(int memorId);

        /**
         * memorialId follows familyId, and both are ints, so swapping them still compiles.
         */
        void updateMemorial(int familyId, int memorialId, String title, String remindDate, String category,
                            String intro, String remindCycle, String memberIds);

        /**
         * Takes only one int, named familyId, while updateMemorial takes familyId and memorialId
         * separately.
         */
        void deleteMemorial(int familyId);
    }
}
