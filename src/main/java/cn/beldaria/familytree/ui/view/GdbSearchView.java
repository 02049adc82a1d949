/*
 * A single callback that delivers search results as ContentBean items nested in
 * FamilyCiclermembersEntity.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;

import java.util.List;

public interface GdbSearchView extends BaseView {
    void showSearchResults(List<FamilyCiclermembersEntity.ContentBean> data);
}
