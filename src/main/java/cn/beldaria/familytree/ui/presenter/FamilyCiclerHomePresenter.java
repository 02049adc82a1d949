/*
 * Presenter for the family circle home with no requests; its protected constructor passes nulls to
 * the base.
 */
package cn.beldaria.familytree.ui.presenter;

import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;

/**
 * des:家族圈
 */

public class FamilyCiclerHomePresenter extends BasePresenter<BaseView> {

    protected FamilyCiclerHomePresenter() {
        super(null,null,null);
    }

}
