/*
 * Connects ContactsNameCardActivity's annotated fields to views found under a given root and
 * routes clicks on five views to its onViewClicked method. The constructor does every lookup at
 * once and fails on the first missing or wrongly typed view. unbind reverses the work: it clears
 * the fields and listeners and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactsNameCardActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, whose null check relies on this being cleared.
	 */
	private ContactsNameCardActivity target;

	/**
	 * Each of the five view fields keeps a clickable view so unbind can remove its listener,
	 * including the three that have no field on the activity.
	 */
	private View viewShare;

	private View viewExchangeStyle;

	private View viewAddFriend;

	private View viewSaveNameCard;

	private View viewBack;

	@UiThread
	public ContactsNameCardActivity_ViewBinding(final ContactsNameCardActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is absent or the view has another class, and
		// the description string names the field in that message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
		target.tvGetPhone = Utils.findRequiredViewAsType(source, R.id.tv_get_phone, "field 'tvGetPhone'", TextView.class);
		target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
		target.rvEdu = Utils.findRequiredViewAsType(source, R.id.rv_edu, "field 'rvEdu'", RecyclerView.class);
		target.llJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'llJob'", LinearLayout.class);
		target.llEdu = Utils.findRequiredViewAsType(source, R.id.ll_edu, "field 'llEdu'", LinearLayout.class);
		target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
		// tv_add_friend is both a bound field and a click source, so it is found once as a plain
		// View, kept for unbind, then cast for the field.
		view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
		target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
		viewAddFriend = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// first one, so rapid taps run onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views bound only for clicks are not assigned to the activity; the local field is the
		// binding's only reference to them.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_save_name_card, "method 'onViewClicked'");
		viewSaveNameCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_exchange_name_card_style, "method 'onViewClicked'");
		viewExchangeStyle = view;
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
		ContactsNameCardActivity target = this.target;
		// A second unbind throws, because target is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields removes the activity's references to its views.
		target.tvTitle = null;
		target.tvPhone = null;
		target.tvGetPhone = null;
		target.tvJob = null;
		target.tvAddress = null;
		target.tvOriginAddress = null;
		target.tvDesc = null;
		target.rvJobs = null;
		target.rvEdu = null;
		target.llJob = null;
		target.llEdu = null;
		target.rlBottom = null;
		target.tvAddFriend = null;

		// Removing the listeners stops the views from holding the anonymous listeners that
		// reference the activity.
		viewAddFriend.setOnClickListener(null);
		viewAddFriend = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewSaveNameCard.setOnClickListener(null);
		viewSaveNameCard = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
		viewExchangeStyle.setOnClickListener(null);
		viewExchangeStyle = null;
	}
}
