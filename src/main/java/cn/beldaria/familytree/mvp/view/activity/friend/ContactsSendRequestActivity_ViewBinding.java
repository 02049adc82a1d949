/*
 * Connects ContactsSendRequestActivity to its layout: it fills the title, input and length-counter
 * fields and routes taps on back, send and fast contact to onViewClicked. unbind clears the fields
 * and detaches all three listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactsSendRequestActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which makes a second unbind call throw.
	 */
	private ContactsSendRequestActivity target;

	/**
	 * The three clickable views are kept only so unbind can remove their listeners.
	 */
	private View viewBack;

	private View viewSend;

	private View viewFastContact;

	@UiThread
	public ContactsSendRequestActivity_ViewBinding(final ContactsSendRequestActivity target, View source) {
		this.target = target;

		View view;
		// Fails when an id is missing or has the wrong view type, and the quoted text names the
		// field in that error.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
		// All three buttons call the same onViewClicked, which switches on the view id.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewBack = view;
		// The debouncing listener filters out rapid repeat taps, for example a double tap on send.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
		viewSend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_fast_contact, "method 'onViewClicked'");
		viewFastContact = view;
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
		ContactsSendRequestActivity target = this.target;
		// Clearing bindings twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fields are cleared so the activity no longer holds its views after unbinding.
		target.tvTitle = null;
		target.etContent = null;
		target.tvTextLength = null;

		// Detaching the listeners drops the views' references back to the activity.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewSend.setOnClickListener(null);
		viewSend = null;
		viewFastContact.setOnClickListener(null);
		viewFastContact = null;
	}
}
