package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * createMemorial takes a type but updateMemorial does not, so this interface cannot change a
 * memorial's type on update.
 */
public interface FamilyMemorialCreateContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadMemorialTypes(int familyId);

    void uploadMemorialPhoto(int fileType, String photoPath);

    void createMemorial(int memorId, int type, String deceasedId, String day, String name,
                        String info, String address, String photoUrl);

    void loadMemorialDetail(int memorId);

    void updateMemorial(int photoId, String deceasedId, String day, String name,
                        String info, String address, String photoUrl);

    void deleteMemorial(int familyId);
}
