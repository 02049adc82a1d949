package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialListEntity;

public class FamilyMemorialListContract {

    /**
     * The whole memorial list arrives in one entity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showMemorialList(FamilyMemorialListEntity memorialList);
    }

    /**
     * Loads one family's memorials by int id. No page argument is taken.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadMemorialList(int familyId);
    }
}
