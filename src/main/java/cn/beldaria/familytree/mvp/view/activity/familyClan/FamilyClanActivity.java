/*
 * Hosts a CircleFragment in the fl container of the family-tree layout, with a back icon that
 * finishes the activity; all setup happens in initData, and the other lifecycle hooks are empty.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.os.Message;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.view.fragment.homePage.CircleFragment;

public class FamilyClanActivity extends BaseActivity{


	@Override
	protected int getLayoutId() {
		return R.layout.activity_family_tree;
	}

	@Override
	protected void initData() {
		switchFragment(R.id.fl,new CircleFragment());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void handleMessage(Message msg) {

	}
}
