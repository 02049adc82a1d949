package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 搜索联系人MVP Contract
 */
public interface SearchContactContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示搜索结果
     */
    void showSearchResult(NewContachEntity newContachEntity);
}
