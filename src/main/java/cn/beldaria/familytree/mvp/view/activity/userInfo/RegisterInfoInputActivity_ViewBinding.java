/*
 * Connects the registration activity's fields and click handling to the views under a root view,
 * and undoes it in unbind. The constructor looks up each required id, assigns seven view fields on
 * the activity, and gives fourteen views a DebouncingOnClickListener that forwards to
 * onViewClicked. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind clears those fields and the activity's fields, and it refuses a second call.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;

/**
 * One instance serves one activity instance and implements Unbinder.
 */
public class RegisterInfoInputActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, and null marks the bindings as cleared.
   */
  private RegisterInfoInputActivity target;

  /**
   * References to clicked views are kept only so unbind can remove their listeners.
   */
  private View avatarView;

  private View birthdayInfoView;

  private View rankInfoView;

  private View originAddressInfoView;

  private View nowAddressInfoView;

  private View introInputView;

  private View enterView;

  private View avatarArrowView;

  private View birthdayView;

  private View rankArrowView;

  private View originAddressArrowView;

  private View introArrowView;

  private View nowAddressArrowView;

  private View nextView;

  /**
   * Must run on the UI thread. findRequiredView fails if an id is absent, with an error built from
   * the description string naming the field and method.
   */
  @UiThread
  public RegisterInfoInputActivity_ViewBinding(final RegisterInfoInputActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView fails if the view found is not a CircleImageView.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday_info, "field 'tvBirthdayInfo' and method 'onViewClicked'");
    target.tvBirthdayInfo = Utils.castView(view, R.id.tv_birthday_info, "field 'tvBirthdayInfo'", TextView.class);
    birthdayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zi bei is only a field and gets no click listener. findRequiredViewAsType finds and casts in
    // one step.
    target.etZiBei = Utils.findRequiredViewAsType(source, R.id.et_zi_bei, "field 'etZiBei'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_info, "field 'tvRankInfo' and method 'onViewClicked'");
    target.tvRankInfo = Utils.castView(view, R.id.tv_rank_info, "field 'tvRankInfo'", TextView.class);
    rankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_origin_address_info, "field 'tvOriginAddressInfo' and method 'onViewClicked'");
    target.tvOriginAddressInfo = Utils.castView(view, R.id.tv_origin_address_info, "field 'tvOriginAddressInfo'", TextView.class);
    originAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_address_info, "field 'tvNowAddressInfo' and method 'onViewClicked'");
    target.tvNowAddressInfo = Utils.castView(view, R.id.tv_now_address_info, "field 'tvNowAddressInfo'", TextView.class);
    nowAddressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro_input, "field 'tvIntroInout' and method 'onViewClicked'");
    target.tvIntroInout = Utils.castView(view, R.id.tv_intro_input, "field 'tvIntroInout'", TextView.class);
    introInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are not stored on the activity. They only forward clicks, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar_arrow, "method 'onViewClicked'");
    avatarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_birthday, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank_arrow, "method 'onViewClicked'");
    rankArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_origin_address_arrow, "method 'onViewClicked'");
    originAddressArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_intro_arrow, "method 'onViewClicked'");
    introArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_now_address_arrow, "method 'onViewClicked'");
    nowAddressArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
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
    RegisterInfoInputActivity target = this.target;
    // A second unbind throws IllegalStateException. The target is nulled before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views.
    target.ivAvatar = null;
    target.tvBirthdayInfo = null;
    target.etZiBei = null;
    target.tvRankInfo = null;
    target.tvOriginAddressInfo = null;
    target.tvNowAddressInfo = null;
    target.tvIntroInout = null;

    // Each listener is removed and its view reference dropped, in the order the views were bound.
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayInfoView.setOnClickListener(null);
    birthdayInfoView = null;
    rankInfoView.setOnClickListener(null);
    rankInfoView = null;
    originAddressInfoView.setOnClickListener(null);
    originAddressInfoView = null;
    nowAddressInfoView.setOnClickListener(null);
    nowAddressInfoView = null;
    introInputView.setOnClickListener(null);
    introInputView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    avatarArrowView.setOnClickListener(null);
    avatarArrowView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    rankArrowView.setOnClickListener(null);
    rankArrowView = null;
    originAddressArrowView.setOnClickListener(null);
    originAddressArrowView = null;
    introArrowView.setOnClickListener(null);
    introArrowView = null;
    nowAddressArrowView.setOnClickListener(null);
    nowAddressArrowView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
