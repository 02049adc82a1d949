/*
 * Connects WalletQuestionActivity's annotated fields and its onClick method to the inflated
 * layout. The constructor looks up each required view under source and stores it in the activity.
 * It also gives the submit button and the call-service view listeners that forward to onClick.
 * unbind undoes this by clearing every field and detaching both listeners. It works once, and a
 * second call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.view.View;
import android.widget.EditText;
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

public class WalletQuestionActivity_ViewBinding implements Unbinder {
  private WalletQuestionActivity target;

  /**
   * Kept here so that unbind can detach the listeners. Neither the submit button nor the
   * call-service view is stored in a field of the activity.
   */
  private View viewSubmitBtn;

  private View viewCallService;

  @UiThread
  public WalletQuestionActivity_ViewBinding(final WalletQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the expected type,
    // so the layout must contain every id bound here.
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.wallet_question_ordernumber_tv, "field 'mOrderNumberTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.myBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'myBackView'", MyBackView.class);
    target.mWordEd = Utils.findRequiredViewAsType(source, R.id.wallet_question_ed, "field 'mWordEd'", EditText.class);
    target.mQQEd = Utils.findRequiredViewAsType(source, R.id.wallet_question_qq_ed, "field 'mQQEd'", EditText.class);
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.wallet_question_phone_ed, "field 'mPhoneEd'", EditText.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.wallet_question_root_rl, "field 'mRootRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wallet_question_submit_btn, "method 'onClick'");
    viewSubmitBtn = view;
    // The debouncing wrapper filters rapid repeated taps, so a quick double tap on submit does not
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_service, "method 'onClick'");
    viewCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletQuestionActivity target = this.target;
    // this.target is cleared right after this check, which is what makes a second unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumberTv = null;
    target.mToolbar = null;
    target.mToolbarNameTv = null;
    target.myBackView = null;
    target.mWordEd = null;
    target.mQQEd = null;
    target.mPhoneEd = null;
    target.mRootRl = null;

    // Removing the listeners releases the anonymous classes, which hold the captured final target.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewCallService.setOnClickListener(null);
    viewCallService = null;
  }
}
