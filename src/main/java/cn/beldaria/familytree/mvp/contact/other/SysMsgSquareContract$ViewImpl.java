package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

/**
 * The only view callback for the message square list.
 */
public interface SysMsgSquareContract$ViewImpl extends BaseMvpViewImpl {
    void showSysMsgSquare(SysMsgSquareListEntity sysMsgSquareListEntity);
}
