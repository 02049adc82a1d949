/*
 * Shared base for the app's fragments. onCreate attaches a presenter, onCreateView inflates and
 * binds the layout and then calls initViews, and onActivityCreated calls initData, so the views
 * exist before data loading begins. The fragment keeps its own loading dialog: showDialog shows
 * it, and dismissDialog closes it. onDestroy calls dismissDialog before it detaches the presenter
 * and unbinds the views.
 */
package cn.beldaria.familytree.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * V is the view type the presenter talks to; onCreate casts this fragment to V.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends RxFragment {
    private Unbinder unbinder;
    public T presenter;
    protected Context activity;
    public View rootView;
    protected SpConstant spConstant;
    /**
     * Hook that runs right after the two-argument startActivityForResult returns.
     */
    protected void onStartActivityForResultCompleted(){}
    private Dialog loadingDialog;
    /**
     * Closes any dialog that is showing before creating a new one, so only one is held; nothing
     * happens while the host activity is finishing.
     */
    public void showDialog(String msg, boolean cancel){
        if (!getActivity().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = Utilities.createDialog(getActivity(), msg);
            loadingDialog.setCancelable(cancel);
            loadingDialog.show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initData runs before super.onActivityCreated, after onCreateView has already called
        // initViews.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        spConstant = SpConstant.getInstance(getContext());
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast means a subclass must implement V.
            presenter.attach(getContext(), (V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }
    protected abstract void initViews();
    protected abstract int getLayoutId();
    protected abstract void initData();
    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
        // The presenter is detached after super.onDestroy, which disposes its subscriptions.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }
    public void dismissDialog(){
        // Dismisses only while the host activity is present.
        if(loadingDialog!=null&&getActivity()!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Plays the same slide-up transition as the activity base, on the host activity.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Only the hook runs here; this method plays no transition itself.
        onStartActivityForResultCompleted();
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_hold);
    }
}
