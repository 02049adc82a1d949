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

        void showMemorialTypeList(FamilyMemorialTypeListEntity result);
    }

    /**
     * createMemorial takes a type but updateMemorial does not, so this interface cannot change a
     * memorial's type on update.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadMemorialTypes(int familyId);

        void uploadMemorialPhoto(int fileType, String photoPath);

        void createMemorial(int memorId, int type, String deceasedId, String day, String name,
                            String info, String address, String photoUrl);

        void loadMemorialDetail(int memorId);

        void updateMemorial(int photoId, String deceasedId, String day, String name,
                            String info, String address, String photoUrl);

        void deleteMemorial(int familyId);
    }
}
