package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

public class FamilySearchContract {

    /**
     * Search results reuse FamilyListEntity. Join and history results arrive as raw NormalEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFamilySearchResults(FamilyListEntity searchResultList);

        void showJoinResult(NormalEntity familyHome);

        void showSearchHistory(NormalEntity searchHistory);
    }

    /**
     * familyId is a String here, and isBack is passed as an int.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void searchFamilyByKey(int type, String keyword);

        void joinFamilyBySearch(String inviteCode, String familyId, int isBack);

        void loadSearchHistory(int type);
    }
}
