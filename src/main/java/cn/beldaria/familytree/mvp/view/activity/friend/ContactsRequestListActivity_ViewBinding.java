/*
 * Connects ContactsRequestListActivity to its layout: it fills the four view fields and routes
 * taps on the back and more buttons to onViewClicked. unbind reverses every one of these steps.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsRequestListActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks the bindings as already cleared.
	 */
	private ContactsRequestListActivity target;

	/**
	 * The clickable views are kept so that unbind can detach their listeners.
	 */
	private View viewBack;

	private View viewMore;

	@UiThread
	public ContactsRequestListActivity_ViewBinding(final ContactsRequestListActivity target, View source) {
		this.target = target;

		View view;
		// Fails when the id is missing or has the wrong type, and the quoted text names the field
		// in that error.
		target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
		target.ivNoAct = Utils.findRequiredViewAsType(source, R.id.iv_no_act, "field 'ivNoAct'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
		target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshlayout'", SmartRefreshLayout.class);
		// Both buttons share onViewClicked, which tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewBack = view;
		// The debouncing listener filters out rapid repeat clicks before they reach the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
		viewMore = view;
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
		ContactsRequestListActivity target = this.target;
		// Calling unbind a second time throws instead of doing nothing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvFriends = null;
		target.ivNoAct = null;
		target.tvTitle = null;
		target.refreshlayout = null;

		// The listeners are removed so the views no longer point back to the activity.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewMore.setOnClickListener(null);
		viewMore = null;
	}
}
