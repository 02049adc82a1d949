package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：我的族谱（我的族谱列表）
 */
public interface MyZupuContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * Takes only a keyword, while queryMyZupu also takes a state and a page.
     */
    void loadMyZupuList(String keyword);

    /**
     * 查询“我的族谱”
     */
    void queryMyZupu(String state, String keyword, int page);

}
