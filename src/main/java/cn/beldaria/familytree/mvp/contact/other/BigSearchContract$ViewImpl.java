package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchListEntity;

/**
 * View side of the combined search. The dictionary list and the search results each have their own
 * callback.
 */
public interface BigSearchContract$ViewImpl extends BaseMvpViewImpl {
    void showDictList(DictListEntity dictListEntity);

    void showSearchResult(BigSearchListEntity bigSearchListEntity);
}
