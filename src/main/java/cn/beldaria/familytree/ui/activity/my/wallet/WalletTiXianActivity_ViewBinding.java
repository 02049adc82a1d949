/*
 * Connects WalletTiXianActivity's annotated view fields and its click method to the inflated
 * layout. The constructor fills 24 fields from source. Eight of those views also get a listener,
 * and all eight forward to the same click(View), so that method has to tell them apart by the view
 * it receives. Each of these eight views is also kept in a field of this class for unbind. unbind
 * clears every activity field, then detaches and forgets the eight listeners, and a second unbind
 * throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.MyBackView;

public class WalletTiXianActivity_ViewBinding implements Unbinder {
  private WalletTiXianActivity target;

  /**
   * These eight fields mirror the activity's clickable fields. unbind nulls the activity's fields
   * before it removes the listeners, so it still needs its own references to the views.
   */
  private View viewClearIv;

  private View viewGetWxTv;

  private View viewIvRefresh;

  private View viewAllTv;

  private View viewTvRefresh;

  private View viewNextBtn;

  private View viewRlZfb;

  private View viewRlWx;

  @UiThread
  public WalletTiXianActivity_ViewBinding(final WalletTiXianActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups throw if the id is absent or the view is not the given class, and the field
    // name appears in the error message.
    target.mWxIconIv = Utils.findRequiredViewAsType(source, R.id.tixian_wxicon_iv, "field 'mWxIconIv'", ImageView.class);
    target.mWxIconCard = Utils.findRequiredViewAsType(source, R.id.tixian_wxicon_card, "field 'mWxIconCard'", CardView.class);
    // A view that is both a field and a click target is found once and then cast. Its description
    // names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tixian_clear_iv, "field 'mClearIv' and method 'click'");
    // castView throws if tixian_clear_iv is not an ImageView; the activity field and viewClearIv
    // then refer to the same view.
    target.mClearIv = Utils.castView(view, R.id.tixian_clear_iv, "field 'mClearIv'", ImageView.class);
    viewClearIv = view;
    // p0 is the tapped view, and the debouncing wrapper filters rapid repeated taps before click
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mWxNameTv = Utils.findRequiredViewAsType(source, R.id.tixian_wxname_tv, "field 'mWxNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_getwx_tv, "field 'mGetWxTv' and method 'click'");
    target.mGetWxTv = Utils.castView(view, R.id.tixian_getwx_tv, "field 'mGetWxTv'", TextView.class);
    viewGetWxTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTxHihtTv = Utils.findRequiredViewAsType(source, R.id.tixian_hiht_tv, "field 'mTxHihtTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.myBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'myBackView'", MyBackView.class);
    target.mTixianEd = Utils.findRequiredViewAsType(source, R.id.tixian_money_ed, "field 'mTixianEd'", EditText.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.tixian_root_ll, "field 'mRootLl'", LinearLayout.class);
    // ivRefresh and tvRefresh are distinct views with their own ids, and both are forwarded to the
    // same click method.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'click'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tixianBankName = Utils.findRequiredViewAsType(source, R.id.tixian_bank_name, "field 'tixianBankName'", TextView.class);
    target.tixianBankNum = Utils.findRequiredViewAsType(source, R.id.tixian_bank_num, "field 'tixianBankNum'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_all_tv, "field 'tixianAllTv' and method 'click'");
    target.tixianAllTv = Utils.castView(view, R.id.tixian_all_tv, "field 'tixianAllTv'", TextView.class);
    viewAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'click'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTxName = Utils.findRequiredViewAsType(source, R.id.tv_tx_name, "field 'tvTxName'", TextView.class);
    // The next button must be a Button in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.tixian_next_btn, "field 'tixianNextBtn' and method 'click'");
    target.tixianNextBtn = Utils.castView(view, R.id.tixian_next_btn, "field 'tixianNextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.textWarm = Utils.findRequiredViewAsType(source, R.id.text_warm, "field 'textWarm'", TextView.class);
    target.ivGreenWx = Utils.findRequiredViewAsType(source, R.id.iv_green_wx, "field 'ivGreenWx'", ImageView.class);
    target.ivGreenZfb = Utils.findRequiredViewAsType(source, R.id.iv_green_zfb, "field 'ivGreenZfb'", ImageView.class);
    // rlZfb and rlWx are whole RelativeLayout rows made clickable, while ivGreenZfb and ivGreenWx
    // above are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'click'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    viewRlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'click'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTiXianActivity target = this.target;
    // this.target is cleared right after this check, which is what makes a repeated unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 activity fields are nulled, including the eight whose views keep their listeners
    // until the steps below.
    target.mWxIconIv = null;
    target.mWxIconCard = null;
    target.mClearIv = null;
    target.mWxNameTv = null;
    target.mGetWxTv = null;
    target.mTxHihtTv = null;
    target.mToolbar = null;
    target.mToolbarNameTv = null;
    target.myBackView = null;
    target.mTixianEd = null;
    target.mRootLl = null;
    target.ivRefresh = null;
    target.tixianBankName = null;
    target.tixianBankNum = null;
    target.tvNotice = null;
    target.tixianAllTv = null;
    target.tvRefresh = null;
    target.tvTxName = null;
    target.tixianNextBtn = null;
    target.textWarm = null;
    target.ivGreenWx = null;
    target.ivGreenZfb = null;
    target.rlZfb = null;
    target.rlWx = null;

    // Detaching releases each anonymous listener and the activity reference it captured, and then
    // the binding drops its own view reference.
    viewClearIv.setOnClickListener(null);
    viewClearIv = null;
    viewGetWxTv.setOnClickListener(null);
    viewGetWxTv = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewAllTv.setOnClickListener(null);
    viewAllTv = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewRlZfb.setOnClickListener(null);
    viewRlZfb = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
  }
}
