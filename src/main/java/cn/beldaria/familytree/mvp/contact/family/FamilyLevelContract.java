package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyLevelEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;

public class FamilyLevelContract {

    /**
     * Level and sign-in results arrive unwrapped, without NormalEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFamilyLevel(FamilyLevelEntity familyLevel);

        void showSignInList(FamilySignInListEntity signInfos);
    }

    /**
     * Both loads are keyed by the same int family id.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadFamilyLevel(int familyId);

        void loadSignInList(int familyId);
    }
}
