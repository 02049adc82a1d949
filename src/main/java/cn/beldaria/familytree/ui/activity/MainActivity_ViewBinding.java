/*
 * Connects a MainActivity to the views of its layout. The constructor looks up each view by id
 * under source and stores it in the activity's matching field. It gives each clickable view a
 * listener that forwards to target.onClick. Clickable views are also held in this class, because
 * several of them have no field on the activity, so that unbind can detach their listeners. The
 * constructor must run before the activity's view fields are used, and unbind may run only once,
 * leaving those fields null.
 */
package cn.beldaria.familytree.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity activity;

  /**
   * Each View field keeps one clickable view so unbind can remove its listener. The activity's
   * fields cannot serve, because unbind nulls them first and the rl_, tv_exit and tv_zhuxiao views
   * have none.
   */
  private View zupuRb;

  private View myRb;

  private View familyCiclerRb;

  private View rmRb;

  private View homeRb;

  private View personalDataLayout;

  private View productLayout;

  private View myQrcodeLayout;

  private View realNameLayout;

  private View safeLayout;

  private View bindPhoneLayout;

  private View bindCardLayout;

  private View dashangLayout;

  private View dingdanLayout;

  private View aboutLayout;

  private View exitView;

  private View zhuxiaoView;

  private View clearCacheLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.activity = target;

    // Looks up and casts in one step; the quoted text is used only in the error message.
    target.mDl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'mDl'", DrawerLayout.class);
    target.mBottomRg = Utils.findRequiredViewAsType(source, R.id.zupu_bottom_rg, "field 'mBottomRg'", RadioGroup.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View and cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.zupu_rb, "field 'mRbZupu' and method 'onClick'");
    target.mRbZupu = Utils.castView(view, R.id.zupu_rb, "field 'mRbZupu'", RadioButton.class);
    zupuRb = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on one already handled. Every
    // listener here passes the clicked view v to the single target.onClick, so one handler serves
    // all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rb, "field 'mRbMy' and method 'onClick'");
    target.mRbMy = Utils.castView(view, R.id.my_rb, "field 'mRbMy'", RadioButton.class);
    myRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanilycicler_rb, "field 'mCiclerRb' and method 'onClick'");
    target.mCiclerRb = Utils.castView(view, R.id.fanilycicler_rb, "field 'mCiclerRb'", RadioButton.class);
    familyCiclerRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rm_rb, "field 'mRmMy' and method 'onClick'");
    target.mRmMy = Utils.castView(view, R.id.rm_rb, "field 'mRmMy'", RadioButton.class);
    rmRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound to fields but given no listener, so they need no entry among
    // the View fields.
    target.tv_msgcount = Utils.findRequiredViewAsType(source, R.id.tv_msgcount, "field 'tv_msgcount'", TextView.class);
    target.mLlMineSet = Utils.findRequiredViewAsType(source, R.id.ll_mine_set, "field 'mLlMineSet'", ScrollView.class);
    target.mIvAvatarSet = Utils.findRequiredViewAsType(source, R.id.iv_avatar_set, "field 'mIvAvatarSet'", ImageView.class);
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'mTvBindPhone'", TextView.class);
    target.mFcMsgTv = Utils.findRequiredViewAsType(source, R.id.fc_tv_msgcount, "field 'mFcMsgTv'", TextView.class);
    target.mRzTv = Utils.findRequiredViewAsType(source, R.id.my_rz_tv, "field 'mRzTv'", TextView.class);
    target.mRzStatusTv = Utils.findRequiredViewAsType(source, R.id.my_rz_status_tv, "field 'mRzStatusTv'", TextView.class);
    target.mFamilyTreeMsgCount = Utils.findRequiredViewAsType(source, R.id.newfamily_tv_msgcount, "field 'mFamilyTreeMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_rb, "field 'mHomeRb' and method 'onClick'");
    target.mHomeRb = Utils.castView(view, R.id.home_rb, "field 'mHomeRb'", RadioButton.class);
    homeRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are only click targets: the description names just the method, and
    // the field in this class is the only reference kept.
    view = Utils.findRequiredView(source, R.id.rl_personal_data, "method 'onClick'");
    personalDataLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product, "method 'onClick'");
    productLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_qrcode, "method 'onClick'");
    myQrcodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name, "method 'onClick'");
    realNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_layout, "method 'onClick'");
    safeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    bindPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'onClick'");
    bindCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dashang, "method 'onClick'");
    dashangLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dingdan, "method 'onClick'");
    dingdanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_exit and tv_zhuxiao are bound as plain View, since only their click is used.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onClick'");
    zhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click target; another would need a field, a lookup with its listener, and a matching
    // release in unbind.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    clearCacheLayout = view;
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
    // The target is copied to a local and activity is cleared first, so a second call throws
    // instead of running the release twice.
    MainActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.mDl = null;
    target.mBottomRg = null;
    target.mRbZupu = null;
    target.mRbMy = null;
    target.mCiclerRb = null;
    target.mRmMy = null;
    target.tv_msgcount = null;
    target.mLlMineSet = null;
    target.mIvAvatarSet = null;
    target.mTvBindPhone = null;
    target.mFcMsgTv = null;
    target.mRzTv = null;
    target.mRzStatusTv = null;
    target.mFamilyTreeMsgCount = null;
    target.mHomeRb = null;

    // Each listener captures target, so clearing it stops the views calling into the activity; the
    // View fields are used here because the activity's fields were nulled above.
    zupuRb.setOnClickListener(null);
    zupuRb = null;
    myRb.setOnClickListener(null);
    myRb = null;
    familyCiclerRb.setOnClickListener(null);
    familyCiclerRb = null;
    rmRb.setOnClickListener(null);
    rmRb = null;
    homeRb.setOnClickListener(null);
    homeRb = null;
    personalDataLayout.setOnClickListener(null);
    personalDataLayout = null;
    productLayout.setOnClickListener(null);
    productLayout = null;
    myQrcodeLayout.setOnClickListener(null);
    myQrcodeLayout = null;
    realNameLayout.setOnClickListener(null);
    realNameLayout = null;
    safeLayout.setOnClickListener(null);
    safeLayout = null;
    bindPhoneLayout.setOnClickListener(null);
    bindPhoneLayout = null;
    bindCardLayout.setOnClickListener(null);
    bindCardLayout = null;
    dashangLayout.setOnClickListener(null);
    dashangLayout = null;
    dingdanLayout.setOnClickListener(null);
    dingdanLayout = null;
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
    exitView.setOnClickListener(null);
    exitView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
    // Every View field set in the constructor is released here; one left out would keep its
    // listener attached to the activity.
    clearCacheLayout.setOnClickListener(null);
    clearCacheLayout = null;
  }
}
