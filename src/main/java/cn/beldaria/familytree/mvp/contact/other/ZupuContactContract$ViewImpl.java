package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

/**
 * The contact data arrives as a dictionary list entity.
 */
public interface ZupuContactContract$ViewImpl extends BaseMvpViewImpl {
    void showContactDict(DictListEntity dictListEntity);
}
