/*
 * Shows a screen built from the activity_history_version layout, with a toolbar whose navigation
 * button closes the activity. All setup happens in initView, and the message, data and listener
 * hooks are empty.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.beldaria.common.utils.DisplayUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.SplashContract;

public class HistoryVersionActivity extends BaseMvpActivity<SplashContract.PresenterImpl> {
    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_version;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        Toolbar mToolbar = findViewById(R.id.toolbar4);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View mContainer = findViewById(R.id.history_layout);
        // Pads the container's top by the status-bar height so its content starts below the status
        // bar rather than under it.
        mContainer.setPadding(0,DisplayUtil.getStatusBarHeight(),0,0);
    }

    @Override
    protected SplashContract.PresenterImpl createPresenter() {
        return null;
    }
}
