/*
 * Wires IdCardVerifyActivity's views to its fields and routes their clicks into its single onClick
 * method. The constructor finds each view by id inside source, casts it to the declared type and
 * assigns it to the target's field. The nine clickable views also get a listener that forwards to
 * target.onClick, and they are kept in fields here so unbind can detach them. unbind clears the
 * target's 22 view fields and those listeners, and it may run only once per binding.
 */
package cn.beldaria.familytree.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class IdCardVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private IdCardVerifyActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewLlLeft;

  private View viewLlRight;

  private View viewIdNextTxt;

  private View viewIdImagePositive;

  private View viewIdImageOpposite;

  private View viewIdImageHandheld;

  private View viewSaveBt;

  private View viewContinueBt;

  private View viewUserProxyTv;

  @UiThread
  public IdCardVerifyActivity_ViewBinding(final IdCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so onClick
    // only sees taps that pass this filter before its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idNameExt = Utils.findRequiredViewAsType(source, R.id.id_name_ext, "field 'idNameExt'", EditText.class);
    target.idCardNumberExt = Utils.findRequiredViewAsType(source, R.id.id_card_number_ext, "field 'idCardNumberExt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_next_txt, "field 'idNextTxt' and method 'onClick'");
    target.idNextTxt = Utils.castView(view, R.id.id_next_txt, "field 'idNextTxt'", TextView.class);
    viewIdNextTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idCardLl = Utils.findRequiredViewAsType(source, R.id.id_card_ll, "field 'idCardLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_image_positive, "field 'idImagePositive' and method 'onClick'");
    target.idImagePositive = Utils.castView(view, R.id.id_image_positive, "field 'idImagePositive'", ImageView.class);
    viewIdImagePositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_image_opposite, "field 'idImageOpposite' and method 'onClick'");
    target.idImageOpposite = Utils.castView(view, R.id.id_image_opposite, "field 'idImageOpposite'", ImageView.class);
    viewIdImageOpposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_image_handheld, "field 'idImageHandheld' and method 'onClick'");
    target.idImageHandheld = Utils.castView(view, R.id.id_image_handheld, "field 'idImageHandheld'", ImageView.class);
    viewIdImageHandheld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idCardImgLl = Utils.findRequiredViewAsType(source, R.id.id_card_img_ll, "field 'idCardImgLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_bt, "field 'saveBt' and method 'onClick'");
    target.saveBt = Utils.castView(view, R.id.save_bt, "field 'saveBt'", Button.class);
    viewSaveBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLeftImg = Utils.findRequiredViewAsType(source, R.id.ll_left_img, "field 'llLeftImg'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_top_bar, "field 'commonTopBar'", RelativeLayout.class);
    target.consSuccess = Utils.findRequiredViewAsType(source, R.id.cons_success, "field 'consSuccess'", ConstraintLayout.class);
    target.consFail = Utils.findRequiredViewAsType(source, R.id.cons_fail, "field 'consFail'", ConstraintLayout.class);
    target.tvCardname = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tvCardname'", TextView.class);
    target.tvcardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'tvcardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_bt, "field 'continueBt' and method 'onClick'");
    target.continueBt = Utils.castView(view, R.id.continue_bt, "field 'continueBt'", Button.class);
    viewContinueBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbProxy = Utils.findRequiredViewAsType(source, R.id.cb_proxy, "field 'cbProxy'", CheckBox.class);
    // user_proxy_tv is looked up only to attach its listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.user_proxy_tv, "method 'onClick'");
    viewUserProxyTv = view;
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
    IdCardVerifyActivity target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbind
    // throws NullPointerException.
    target.llLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llRight = null;
    target.idNameExt = null;
    target.idCardNumberExt = null;
    target.idNextTxt = null;
    target.idCardLl = null;
    target.idImagePositive = null;
    target.idImageOpposite = null;
    target.idImageHandheld = null;
    target.idCardImgLl = null;
    target.saveBt = null;
    target.llLeftImg = null;
    target.tvBack = null;
    target.commonTopBar = null;
    target.consSuccess = null;
    target.consFail = null;
    target.tvCardname = null;
    target.tvcardNum = null;
    target.continueBt = null;
    target.cbProxy = null;

    // The anonymous listeners capture the activity through the constructor's target parameter, so
    // removing them drops those references from the views.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewIdNextTxt.setOnClickListener(null);
    viewIdNextTxt = null;
    viewIdImagePositive.setOnClickListener(null);
    viewIdImagePositive = null;
    viewIdImageOpposite.setOnClickListener(null);
    viewIdImageOpposite = null;
    viewIdImageHandheld.setOnClickListener(null);
    viewIdImageHandheld = null;
    viewSaveBt.setOnClickListener(null);
    viewSaveBt = null;
    viewContinueBt.setOnClickListener(null);
    viewContinueBt = null;
    viewUserProxyTv.setOnClickListener(null);
    viewUserProxyTv = null;
  }
}
