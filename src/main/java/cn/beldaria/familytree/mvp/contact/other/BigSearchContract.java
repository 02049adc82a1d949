package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchListEntity;

public class BigSearchContract {

    /**
     * View side of the combined search. The dictionary list and the search results each have their own
     * callback.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showDictList(DictListEntity dictListEntity);

        void showSearchResult(BigSearchListEntity bigSearchListEntity);
    }

    /**
     * Presenter for the combined search; its answers come back through ViewImpl.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void searchAll(String familyIds, String userId, int searchType);

        void loadSearchDict();
    }
}
