package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Receives the visitor entity that loadVisitors asks for.
 */
public interface UserVisitorContract$ViewImpl extends BaseMvpViewImpl {
    void showVisitors(VistorEntity vistorEntity);
}
