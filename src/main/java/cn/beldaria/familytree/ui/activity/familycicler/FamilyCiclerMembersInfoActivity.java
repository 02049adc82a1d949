/*
 * Activity shell that fills the BaseActivity and BaseView hooks with no behaviour. The layout id
 * is 0, createPresenter returns null and getPresenter forwards to it, and every view callback has
 * an empty body.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerPresenter;

public class FamilyCiclerMembersInfoActivity extends BaseActivity implements BaseView {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public FamilyCiclerPresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
