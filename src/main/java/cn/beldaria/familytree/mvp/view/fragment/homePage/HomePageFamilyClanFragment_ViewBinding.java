/*
 * Connects HomePageFamilyClanFragment to its two header text views and sends clicks on the search
 * row and the create button to its onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomePageFamilyClanFragment_ViewBinding implements Unbinder {
	private HomePageFamilyClanFragment target;

	/**
	 * These fields keep the two clickable views so their listeners can be removed, since the
	 * fragment has no fields for them.
	 */
	private View searchView;
	private View createFamilyView;

	@UiThread
	public HomePageFamilyClanFragment_ViewBinding(final HomePageFamilyClanFragment target,
		View source) {
		this.target = target;

		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc,
			"field 'tvDesc'", TextView.class);
		target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint,
			"field 'tvSearchHint'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_create_family, "method 'onViewClicked'");
		createFamilyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HomePageFamilyClanFragment target = this.target;
		// A second unbind call throws, because target was already set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDesc = null;
		target.tvSearchHint = null;

		// Removing the listeners stops each view from holding the fragment through its anonymous
		// listener.
		searchView.setOnClickListener(null);
		searchView = null;
		createFamilyView.setOnClickListener(null);
		createFamilyView = null;
	}
}
