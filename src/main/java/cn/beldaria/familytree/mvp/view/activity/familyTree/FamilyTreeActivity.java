/*
 * Hosts a FamilyTreeFragment for one family tree, passing it the id, name, url and pay flag taken
 * from the intent. initData rejects a missing id, then builds the fragment and places it in the
 * R.id.fl container. createPresenter returns null, and initView hides the activity's own header
 * view.
 */
package cn.beldaria.familytree.mvp.view.activity.familyTree;

import android.os.Message;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyTreeFragment;

public class FamilyTreeActivity extends BaseMvpActivity {
    private FamilyTreeFragment treeFragment;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // A missing "id" extra yields -1; the toast and finish follow, and return stops the
        // fragment from being built.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        treeFragment = new FamilyTreeFragment();
        // Name and url may be null if absent; the pay flag defaults to false.
        treeFragment.initArguments(id, getIntent().getStringExtra("name"), getIntent().getStringExtra("url"), getIntent().getBooleanExtra("is_show_pay", false));
        switchFragment(R.id.fl, treeFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_tree;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The rl_header view is hidden as soon as the view is set up.
        findViewById(R.id.rl_header).setVisibility(View.GONE);
    }
}
