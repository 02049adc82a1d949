/*
 * Binds CreateFamilyClanActivity's views to its fields and routes every click listed in its
 * @OnClick to onViewClicked. The constructor looks up each view in source, stores it in the
 * activity field, and attaches a DebouncingOnClickListener where a click is bound. Views bound
 * only for clicks are held in this class's own fields so unbind can detach them. unbind must run
 * at most once: it nulls the activity's view fields, removes every listener, and throws on a
 * second call.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.RoundImageView;

public class CreateFamilyClanActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; the null check there uses it to detect a repeated unbind.
	 */
	private CreateFamilyClanActivity target;

	/**
	 * backView, avatarArrowView, joinTypeArrowView, joinPermissionArrowView and ensureView have no
	 * activity field, so these fields are the only references through which their listeners can be
	 * removed.
	 */
	private View avatarView;
	private View familyAddressView;
	private View joinTypeView;
	private View addressArrowView;
	private View joinPermissionView;
	private View interestTagView;
	private View backView;
	private View avatarArrowView;
	private View joinTypeArrowView;
	private View joinPermissionArrowView;
	private View ensureView;

	@UiThread
	public CreateFamilyClanActivity_ViewBinding(CreateFamilyClanActivity target, View source) {
		this.target = target;

		target.etFamilyClanName = Utils.findRequiredViewAsType(source, R.id.et_family_clan_name, "field 'etFamilyClanName'", EditText.class);
		View view;
		// The description string only feeds the error message; castView throws if the view is not
		// a RoundImageView.
		view = Utils.findRequiredView(source, R.id.iv_family_clan_avatar, "field 'ivFamilyClanAvatar' and method 'onViewClicked'");
		target.ivFamilyClanAvatar = Utils.castView(view, R.id.iv_family_clan_avatar, "field 'ivFamilyClanAvatar'", RoundImageView.class);
		avatarView = view;
		// The debouncing listener drops a click that arrives before the main thread has re-enabled
		// clicks after the previous one, so a double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.etFamilyFirstName = Utils.findRequiredViewAsType(source, R.id.et_family_first_name, "field 'etFamilyFirstName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_family_clan_address, "field 'tvFamilyClanAddress' and method 'onViewClicked'");
		target.tvFamilyClanAddress = Utils.castView(view, R.id.tv_family_clan_address, "field 'tvFamilyClanAddress'", TextView.class);
		familyAddressView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.tvFamilyClanTag = Utils.findRequiredViewAsType(source, R.id.tv_family_clan_tag, "field 'tvFamilyClanTag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_family_clan_join_type, "field 'tvFamilyClanJoinType' and method 'onViewClicked'");
		target.tvFamilyClanJoinType = Utils.castView(view, R.id.tv_family_clan_join_type, "field 'tvFamilyClanJoinType'", TextView.class);
		joinTypeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_family_clan_address, "field 'ivFamilyClanAddress' and method 'onViewClicked'");
		target.ivFamilyClanAddress = Utils.castView(view, R.id.iv_family_clan_address, "field 'ivFamilyClanAddress'", ImageView.class);
		addressArrowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_family_clan_join_permission, "field 'tvFamilyClanJoinPermission' and method 'onViewClicked'");
		target.tvFamilyClanJoinPermission = Utils.castView(view, R.id.tv_family_clan_join_permission, "field 'tvFamilyClanJoinPermission'", TextView.class);
		joinPermissionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.tvAvatarTitle = Utils.findRequiredViewAsType(source, R.id.tv_avatar_title, "field 'tvAvatarTitle'", TextView.class);
		target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
		target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_interest_tag, "field 'llInterestTag' and method 'onViewClicked'");
		target.llInterestTag = Utils.castView(view, R.id.ll_interest_tag, "field 'llInterestTag'", LinearLayout.class);
		interestTagView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The divider views are kept as plain View, so no cast is needed.
		target.vName = Utils.findRequiredView(source, R.id.v_name, "field 'vName'");
		target.vLocation = Utils.findRequiredView(source, R.id.v_location, "field 'vLocation'");
		target.vInterestTag = Utils.findRequiredView(source, R.id.v_interest_tag, "field 'vInterestTag'");
		target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
		// From here on the views are bound only for clicks and have no activity field.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onViewClicked(clickedView);
					}
				});
				view = Utils.findRequiredView(source, R.id.iv_family_clan_avatar_arrow, "method 'onViewClicked'");
				avatarArrowView = view;
				view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onViewClicked(clickedView);
					}
				});
				view = Utils.findRequiredView(source, R.id.iv_family_clan_join_type_right_arrow, "method 'onViewClicked'");
				joinTypeArrowView = view;
				view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onViewClicked(clickedView);
					}
				});
				view = Utils.findRequiredView(source, R.id.iv_family_clan_join_permission_right_arrow, "method 'onViewClicked'");
				joinPermissionArrowView = view;
				view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onViewClicked(clickedView);
					}
				});
				view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
				ensureView = view;
				view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.onViewClicked(clickedView);
					}
				});
			}

			@Override
			@CallSuper
			public void unbind() {
				// Target is copied to a local before the field is cleared, so the lines below can
				// still null the activity's fields.
				CreateFamilyClanActivity target = this.target;
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				// After this, the activity's view fields read null.
				target.etFamilyClanName = null;
				target.ivFamilyClanAvatar = null;
				target.etFamilyFirstName = null;
				target.tvFamilyClanAddress = null;
				target.tvFamilyClanTag = null;
				target.tvFamilyClanJoinType = null;
				target.ivFamilyClanAddress = null;
				target.tvFamilyClanJoinPermission = null;
				target.tvAvatarTitle = null;
				target.llName = null;
				target.llLocation = null;
				target.llInterestTag = null;
				target.vName = null;
				target.vLocation = null;
				target.vInterestTag = null;
				target.llInfo = null;

				// Each listener captured target, so removing them breaks the link from the views
				// back to the activity.
				avatarView.setOnClickListener(null);
				avatarView = null;
				familyAddressView.setOnClickListener(null);
				familyAddressView = null;
				joinTypeView.setOnClickListener(null);
				joinTypeView = null;
				addressArrowView.setOnClickListener(null);
				addressArrowView = null;
				joinPermissionView.setOnClickListener(null);
				joinPermissionView = null;
				interestTagView.setOnClickListener(null);
				interestTagView = null;
				backView.setOnClickListener(null);
				backView = null;
				avatarArrowView.setOnClickListener(null);
				avatarArrowView = null;
				joinTypeArrowView.setOnClickListener(null);
				joinTypeArrowView = null;
				joinPermissionArrowView.setOnClickListener(null);
				joinPermissionArrowView = null;
				ensureView.setOnClickListener(null);
				ensureView = null;
			}
		}
