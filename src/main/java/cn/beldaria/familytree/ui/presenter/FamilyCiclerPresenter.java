/*
 * Presenter with no requests; its protected constructor passes null provider, context and view to
 * the base.
 */
package cn.beldaria.familytree.ui.presenter;

import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;

public class FamilyCiclerPresenter extends BasePresenter<BaseView> {
    protected FamilyCiclerPresenter() {
        super(null,null,null);
    }
}
