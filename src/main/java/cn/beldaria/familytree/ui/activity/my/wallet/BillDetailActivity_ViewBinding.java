/*
 * Binds the bill detail screen's views into fields of a BillDetailActivity and routes taps on two
 * of them to the activity's click method. The constructor looks up each view in the source tree by
 * resource id, checking its type, and stores the two clickable views so that unbind can later
 * detach their listeners. The binding is used once: construct it with the activity and its root
 * view, then call unbind a single time, because a second call throws.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.MyBackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where setting it to null marks the bindings as cleared.
   */
  private BillDetailActivity target;

  /**
   * Kept apart from target.rlPayProof because unbind nulls the activity fields before it removes
   * listeners, and it still needs this reference.
   */
  private View payProofView;

  /**
   * The question row has no matching activity field, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View questionView;

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.billdetail_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.billdetail_status_tv, "field 'mStatusTv'", TextView.class);
    target.mHihtNameTv = Utils.findRequiredViewAsType(source, R.id.billname_hiht_tv, "field 'mHihtNameTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.billname_tv, "field 'mNameTv'", TextView.class);
    target.mStatusRl = Utils.findRequiredViewAsType(source, R.id.billstatus_rl, "field 'mStatusRl'", RelativeLayout.class);
    target.mStatus1_iv = Utils.findRequiredViewAsType(source, R.id.billstatus_1_iv, "field 'mStatus1_iv'", ImageView.class);
    target.mStatus2_iv = Utils.findRequiredViewAsType(source, R.id.billstatus_2_iv, "field 'mStatus2_iv'", ImageView.class);
    target.mStatus3_iv = Utils.findRequiredViewAsType(source, R.id.billstatus_3_iv, "field 'mStatus3_iv'", ImageView.class);
    target.mStatus1_time_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_1_time_tv, "field 'mStatus1_time_tv'", TextView.class);
    target.mStatus2_time_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_2_time_tv, "field 'mStatus2_time_tv'", TextView.class);
    target.mStatus3_time_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_3_time_tv, "field 'mStatus3_time_tv'", TextView.class);
    target.mStatus1_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_1_tv, "field 'mStatus1_tv'", TextView.class);
    target.mStatus2_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_2_tv, "field 'mStatus2_tv'", TextView.class);
    target.mStatus3_tv = Utils.findRequiredViewAsType(source, R.id.billstatus_3_tv, "field 'mStatus3_tv'", TextView.class);
    // These two are bound as plain View, so no type check or cast applies to them.
    target.mStatus1_view = Utils.findRequiredView(source, R.id.billstatus_1_view, "field 'mStatus1_view'");
    target.mStatus2_view = Utils.findRequiredView(source, R.id.billstatus_2_view, "field 'mStatus2_view'");
    target.mPayTypeHihtTv = Utils.findRequiredViewAsType(source, R.id.billname_typehiht_tv, "field 'mPayTypeHihtTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.billname_type_tv, "field 'mPayTypeTv'", TextView.class);
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.billname_ordertype_tv, "field 'mOrderTypeTv'", TextView.class);
    target.mBillTimeTv = Utils.findRequiredViewAsType(source, R.id.billname_time_tv, "field 'mBillTimeTv'", TextView.class);
    target.mBillNumberTv = Utils.findRequiredViewAsType(source, R.id.billname_ordernumber_tv, "field 'mBillNumberTv'", TextView.class);
    target.mBeiZhuTv = Utils.findRequiredViewAsType(source, R.id.billname_beizhu_tv, "field 'mBeiZhuTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.myBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'myBackView'", MyBackView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.billdetail_root_ll, "field 'mRootLl'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.bill_detail_empty_tv, "field 'mEmptyView'", TextView.class);
    // The pay proof row is both a field and a click target: it is looked up once, then cast for
    // the field, so the listener is set on the same instance the activity holds.
    view = Utils.findRequiredView(source, R.id.rl_pay_proof, "field 'rlPayProof' and method 'click'");
    target.rlPayProof = Utils.castView(view, R.id.rl_pay_proof, "field 'rlPayProof'", RelativeLayout.class);
    payProofView = view;
    // The debouncing listener suppresses rapid repeated taps, and both listeners pass the tapped
    // view to click, which must tell the two rows apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This row is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.bill_question_rl, "method 'click'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local and then cleared, so a repeated call hits the null check
    // and throws instead of clearing twice.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so they can be released even if the
    // activity outlives its layout.
    target.mMoneyTv = null;
    target.mStatusTv = null;
    target.mHihtNameTv = null;
    target.mNameTv = null;
    target.mStatusRl = null;
    target.mStatus1_iv = null;
    target.mStatus2_iv = null;
    target.mStatus3_iv = null;
    target.mStatus1_time_tv = null;
    target.mStatus2_time_tv = null;
    target.mStatus3_time_tv = null;
    target.mStatus1_tv = null;
    target.mStatus2_tv = null;
    target.mStatus3_tv = null;
    target.mStatus1_view = null;
    target.mStatus2_view = null;
    target.mPayTypeHihtTv = null;
    target.mPayTypeTv = null;
    target.mOrderTypeTv = null;
    target.mBillTimeTv = null;
    target.mBillNumberTv = null;
    target.mBeiZhuTv = null;
    target.mToolbar = null;
    target.mToolbarNameTv = null;
    target.myBackView = null;
    target.mRootLl = null;
    target.mEmptyView = null;
    target.rlPayProof = null;
    target.refreshLayout = null;

    // Listeners are removed last, through the stored references, so the views no longer call back
    // into the activity after unbinding.
    payProofView.setOnClickListener(null);
    payProofView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
