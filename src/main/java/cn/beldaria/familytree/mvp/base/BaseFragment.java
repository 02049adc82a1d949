package cn.beldaria.familytree.mvp.base;

import android.view.View;

/**
 * BaseMvpFragment without a presenter. A subclass overrides initViews(View) or initView(View), and
 * initListeners() or initListener().
 */
public abstract class BaseFragment extends BaseMvpFragment<BaseMvpPresenterImpl> {

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        initView(view);
    }

    protected void initView(View view) {
    }

    @Override
    protected void initListeners() {
        initListener();
    }

    protected void initListener() {
    }
}
