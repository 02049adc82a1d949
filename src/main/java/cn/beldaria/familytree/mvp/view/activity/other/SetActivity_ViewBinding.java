/*
 * Binds the settings screen's views into SetActivity fields and wires its clickable rows so that
 * every tap reaches the single activity.onViewClicked(v) handler, which can tell rows apart only
 * through the view it is given. The constructor must run on the UI thread once the layout is set,
 * and every id it looks up must exist in that layout. Each click target is also kept in a private
 * field here so unbind() can detach its listener later. After unbind() the instance is spent, and
 * a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as its "already cleared"
   * marker, so it is the only state checked before teardown.
   */
  private SetActivity activity;

  /**
   * Each *View field holds one click target so unbind() can remove its listener. The rows also
   * exposed on the activity (rlSafeLayout, mRzTv, mRzStatusTv) are therefore referenced in two
   * places.
   */
  private View rlSafeLayoutView;

  private View myRzTvView;

  private View myRzStatusTvView;

  private View rlPersonalDataView;

  private View rlMyQrcodeView;

  private View rlUpdatePwdView;

  private View rlUpdateSetpwdView;

  private View rlBindPhoneView;

  private View v3View;

  private View rlGiveView;

  private View rlOrderView;

  private View ivRealNameView;

  private View rlRealNameView;

  private View rlBindCardView;

  private View rlDashangView;

  private View rlDingdanView;

  private View rlProductView;

  private View rlAboutView;

  private View rlKefuView;

  private View rlClearCacheView;

  private View tvExitView;

  private View rlZhuxiaoView;

  private View ivBackView;

  private View rlScanQrcodeView;

  private View rlChangeTextView;

  private View rlTousuView;

  /**
   * Lookups run in a fixed order. The first id that is absent from source, or bound to a view of
   * the wrong type, makes Utils throw IllegalStateException naming the field or method given in
   * the quoted description, which leaves the activity half-bound.
   */
  @UiThread
  public SetActivity_ViewBinding(final SetActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only feeds the error
    // message.
    activity.ivAvatarSet = Utils.findRequiredViewAsType(source, R.id.iv_avatar_set, "field 'ivAvatarSet'", CircleImageView.class);
    activity.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    // For a view that is both a field and a click target, the lookup and the cast are split so the
    // same View can be cast into the activity field and also kept here for unbind().
    view = Utils.findRequiredView(source, R.id.rl_safe_layout, "field 'rlSafeLayout' and method 'onViewClicked'");
    activity.rlSafeLayout = Utils.castView(view, R.id.rl_safe_layout, "field 'rlSafeLayout'", RelativeLayout.class);
    rlSafeLayoutView = view;
    // DebouncingOnClickListener ignores a click while its flag is off. That flag is shared by
    // every such listener and is switched back on by a post to the main thread, so two quick taps
    // on different rows within one frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view itself, so the view's id, not the listener, decides
        // which action runs.
        activity.onViewClicked(v);
      }
    });
    activity.includeTvSet = Utils.findRequiredViewAsType(source, R.id.include_tv_set, "field 'includeTvSet'", TextView.class);
    activity.ivPersonalData = Utils.findRequiredViewAsType(source, R.id.iv_personal_data, "field 'ivPersonalData'", ImageView.class);
    // mRzTv and mRzStatusTv are both activity fields and click targets, so a tap on either reaches
    // the same handler as the rows below.
    view = Utils.findRequiredView(source, R.id.my_rz_tv, "field 'mRzTv' and method 'onViewClicked'");
    activity.mRzTv = Utils.castView(view, R.id.my_rz_tv, "field 'mRzTv'", TextView.class);
    myRzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rz_status_tv, "field 'mRzStatusTv' and method 'onViewClicked'");
    activity.mRzStatusTv = Utils.castView(view, R.id.my_rz_status_tv, "field 'mRzStatusTv'", TextView.class);
    myRzStatusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound as a field only: no listener is attached, so taps on this text do nothing through this
    // class.
    activity.tvChangeTextSizeState = Utils.findRequiredViewAsType(source, R.id.tv_change_text_size_state, "field 'tvChangeTextSizeState'", TextView.class);
    // This row has no activity field. It is looked up only to receive a listener, and the
    // reference is kept solely for unbind().
    view = Utils.findRequiredView(source, R.id.rl_personal_data, "method 'onViewClicked'");
    rlPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // From here on every binding repeats the same three steps: find the view, keep it for
    // unbind(), and attach a debouncing listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_my_qrcode, "method 'onViewClicked'");
    rlMyQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "method 'onViewClicked'");
    rlUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_setpwd, "method 'onViewClicked'");
    rlUpdateSetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v3, "method 'onViewClicked'");
    v3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_give, "method 'onViewClicked'");
    rlGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_name, "method 'onViewClicked'");
    ivRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name, "method 'onViewClicked'");
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'onViewClicked'");
    rlBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dashang, "method 'onViewClicked'");
    rlDashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dingdan, "method 'onViewClicked'");
    rlDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product, "method 'onViewClicked'");
    rlProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onViewClicked'");
    rlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClicked'");
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The back arrow shares the common handler too, so going back is handled inside onViewClicked
    // rather than by a listener of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_qrcode, "method 'onViewClicked'");
    rlScanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_text, "method 'onViewClicked'");
    rlChangeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tousu, "method 'onViewClicked'");
    rlTousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down in two stages: first the activity's bound fields, then each click target's listener
   * and reference. A second call throws, because activity is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before anything else, so if a later step throws, a retry reports "Bindings
    // already cleared" instead of running the teardown again.
    this.activity = null;

    // Nulling these fields stops the activity from holding views of its layout after unbind().
    // Code in the activity that reads them afterwards gets null.
    activity.ivAvatarSet = null;
    activity.tvBindPhone = null;
    activity.rlSafeLayout = null;
    activity.includeTvSet = null;
    activity.ivPersonalData = null;
    activity.mRzTv = null;
    activity.mRzStatusTv = null;
    activity.tvChangeTextSizeState = null;

    // Each listener is an anonymous class that captures the activity, so a view that kept it would
    // keep the activity reachable. Removing the listener and then dropping the reference breaks
    // both links.
    rlSafeLayoutView.setOnClickListener(null);
    rlSafeLayoutView = null;
    myRzTvView.setOnClickListener(null);
    myRzTvView = null;
    myRzStatusTvView.setOnClickListener(null);
    myRzStatusTvView = null;
    rlPersonalDataView.setOnClickListener(null);
    rlPersonalDataView = null;
    rlMyQrcodeView.setOnClickListener(null);
    rlMyQrcodeView = null;
    rlUpdatePwdView.setOnClickListener(null);
    rlUpdatePwdView = null;
    rlUpdateSetpwdView.setOnClickListener(null);
    rlUpdateSetpwdView = null;
    rlBindPhoneView.setOnClickListener(null);
    rlBindPhoneView = null;
    v3View.setOnClickListener(null);
    v3View = null;
    rlGiveView.setOnClickListener(null);
    rlGiveView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    ivRealNameView.setOnClickListener(null);
    ivRealNameView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlBindCardView.setOnClickListener(null);
    rlBindCardView = null;
    rlDashangView.setOnClickListener(null);
    rlDashangView = null;
    rlDingdanView.setOnClickListener(null);
    rlDingdanView = null;
    rlProductView.setOnClickListener(null);
    rlProductView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlScanQrcodeView.setOnClickListener(null);
    rlScanQrcodeView = null;
    rlChangeTextView.setOnClickListener(null);
    rlChangeTextView = null;
    rlTousuView.setOnClickListener(null);
    rlTousuView = null;
  }
}
