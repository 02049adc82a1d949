/*
 * Hosts DefaultFamilyBookFragment in the fragment_main container, adding it on its first display
 * and only showing it after that. Back navigation also depends on a launch extra.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.fragment.main.DefaultFamilyBookFragment;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

public class MyZupuNewActivity extends BaseActivity {
	/**
	 * Created lazily by showFamilyBookFragment and null until its first call.
	 */
	private DefaultFamilyBookFragment fragment;
	@BindView(R.id.fragment_main)
	FrameLayout mFragmentMain;
	@BindView(R.id.main_root)
	RelativeLayout mMainRoot;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zupu_new;
	}

	@Override
	public void initData() {}

	@Override
	public void initViews() {
		showFamilyBookFragment();
	}



	/**
	 * 显示族谱Fragment
	 */
	private void showFamilyBookFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction tx = manager.beginTransaction();
		//隐藏其他得fragment
		hideFamilyBookFragment(tx);
		// The first call adds a new instance and later calls reuse it, so this method never puts a
		// second copy into the container.
		if (fragment == null) {
			fragment = new DefaultFamilyBookFragment();
			tx.add(R.id.fragment_main, fragment);
		} else {
			tx.show(fragment);
		}
		// This commit does not throw when the activity's state has already been saved, but the
		// change can be lost if the activity is later restored.
		tx.commitAllowingStateLoss();
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}


	/**
	 * 隐藏族谱Fragment
	 */
	public void hideFamilyBookFragment(FragmentTransaction tx) {
		// Does nothing before the fragment has been created.
		if (fragment != null)
			tx.hide(fragment);
	}

	@Override
	public void onBackPressed() {
		// When opened with "from" = "notifa", back first starts MainActivity with main_page 0 and then
		// closes this screen as usual.
		if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("notifa")){
			startActivity(new Intent(this, MainActivity.class).putExtra("main_page", 0));
		}
		super.onBackPressed();
	}
}
