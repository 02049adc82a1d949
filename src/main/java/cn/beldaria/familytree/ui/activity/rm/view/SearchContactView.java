package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewContachEntity;

import java.util.List;

/**
 * Needed only where NewContactPresenter.searchContacts casts its view to this.
 */
public interface SearchContactView extends BaseView {
    public void showSearchResults(List<NewContachEntity.DataBean> entities);
}
