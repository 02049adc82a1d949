/*
 * Screen that fills the R.id.fl container of activity_family_list with a FamilyTreeListFragment;
 * its message, initView and initData hooks are empty.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.os.Message;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.ui.fragment.FamilyTreeListFragment;

public class FamilyListActivity extends BaseActivity {
    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initViews() {
        // A new fragment instance is created on each call.
        switchFragment(R.id.fl, new FamilyTreeListFragment());
    }

    @Override
    protected void initData() {

    }
}
