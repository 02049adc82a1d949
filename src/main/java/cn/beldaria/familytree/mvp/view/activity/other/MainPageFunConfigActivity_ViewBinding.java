/*
 * Connects MainPageFunConfigActivity to its layout. The constructor looks up the right toolbar
 * text, both drag grids and the back view in source, and assigns them to the activity's fields.
 * Clicks on the text and the back view go to the activity's onClick through debouncing listeners.
 * A required view missing from source makes the lookup throw. unbind undoes all of this and may
 * run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.DragGridView.draggridview.DragGridView;

public class MainPageFunConfigActivity_ViewBinding implements Unbinder {
	
	private MainPageFunConfigActivity target;
	
	private View rightTvView;
	private View backView;
	
	@UiThread
	public MainPageFunConfigActivity_ViewBinding(MainPageFunConfigActivity target,
	                                             View source) {
		this.target = target;
		View view;
		target.tvRight = Utils.castView(view = Utils.findRequiredView(source, R.id
				.right_tv, "field 'tvRight' and method 'onClick'"), R.id.right_tv,
				"field 'tvRight'", TextView.class);
		// The view found for tvRight is kept so unbind can detach its listener.
		rightTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mDragTabs = Utils.findRequiredViewAsType(source, R.id
				.pop_tabs_dragview, "field 'mDragTabs'", DragGridView.class);
		target.mTabsRv = Utils.findRequiredViewAsType(source, R.id.pop_tabs_rv,
				"field 'mTabsRv'", DragGridView.class);
		view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		MainPageFunConfigActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.tvRight = null;
		target.mDragTabs = null;
		target.mTabsRv = null;
		
		rightTvView.setOnClickListener(null);
		rightTvView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
