package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

/**
 * Search results reuse FamilyListEntity. Join and history results arrive as raw NormalEntity.
 */
public interface FamilySearchContract$ViewImpl extends BaseMvpViewImpl {
    void showFamilySearchResults(FamilyListEntity searchResultList);

    void showJoinResult(NormalEntity familyHome);

    void showSearchHistory(NormalEntity searchHistory);
}
