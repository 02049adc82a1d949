/*
 * Binds a BindZupuActivity's views to its fields and routes their events to its methods, then
 * undoes all of that in unbind. The constructor looks each view up by id under the given root,
 * casts it and stores it on the activity. Six clickable views all forward to the single onClick,
 * and the two text fields forward their edits to two separate sets of watcher methods. Every view
 * that gets a listener is also kept here, so unbind can later detach exactly those listeners. The
 * constructor must run on the UI thread after the layout exists, and unbind may run only once.
 */
package cn.beldaria.familytree.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BindZupuActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BindZupuActivity target;

  /**
   * Each view that received a listener is kept here as well as on the activity, because unbind
   * clears the activity's fields first and still needs these views to detach their listeners.
   */
  private View ivRightView;

  private View llLeftView;

  private View zpClearView;

  private View cardPwClearView;

  /**
   * The watcher object is stored so removeTextChangedListener gets the very instance that was
   * added; a new instance would not match and the old one would stay attached.
   */
  private TextWatcher cardNumWatcher;

  private View cardNumView;

  private TextWatcher cardPwWatcher;

  private View cardPwView;

  private View bindButtonView;

  private View enterButtonView;

  @UiThread
  public BindZupuActivity_ViewBinding(BindZupuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and castView throws if
    // the view is not an ImageView; the quoted text only names the field and method in those
    // exception messages.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // All six clickable views forward to the same target.onClick, so the activity has to tell them
    // apart by the view passed in, for example by its id; the debouncing wrapper drops rapid
    // repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_top_bar, "field 'commonTopBar'", RelativeLayout.class);
    target.llLeftImg = Utils.findRequiredViewAsType(source, R.id.ll_left_img, "field 'llLeftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zpnum = Utils.findRequiredViewAsType(source, R.id.tv_zpnum, "field 'tv_zpnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zpclear, "field 'iv_zpclear' and method 'onClick'");
    target.iv_zpclear = Utils.castView(view, R.id.iv_zpclear, "field 'iv_zpclear'", ImageView.class);
    zpClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardpwclear, "field 'iv_cardpwclear' and method 'onClick'");
    target.iv_cardpwclear = Utils.castView(view, R.id.iv_cardpwclear, "field 'iv_cardpwclear'", ImageView.class);
    cardPwClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edits in the card number field go to the Old trio of methods, while the card password field
    // below goes to the New trio; each callback passes its arguments through unchanged.
    view = Utils.findRequiredView(source, R.id.et_cardnum, "field 'et_cardnum', method 'beforeTextChangedOld', method 'onTextChangedOld', and method 'afterTextChangedOld'");
    target.et_cardnum = Utils.castView(view, R.id.et_cardnum, "field 'et_cardnum'", EditText.class);
    cardNumView = view;
    cardNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedOld(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOld(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedOld(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_cardpw, "field 'et_cardpw', method 'beforeTextChangedNew', method 'onTextChangedNew', and method 'afterTextChangedNew'");
    target.et_cardpw = Utils.castView(view, R.id.et_cardpw, "field 'et_cardpw'", EditText.class);
    cardPwView = view;
    cardPwWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedNew(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNew(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNew(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardPwWatcher);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btn_enter' and method 'onClick'");
    target.btn_enter = Utils.castView(view, R.id.btn_enter, "field 'btn_enter'", Button.class);
    enterButtonView = view;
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
    BindZupuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so any later call is rejected even though the local
    // copy is still used below.
    this.target = null;

    target.ivRight = null;
    target.commonTopBar = null;
    target.llLeftImg = null;
    target.ll_left = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_zpnum = null;
    target.iv_zpclear = null;
    target.iv_cardpwclear = null;
    target.et_cardnum = null;
    target.et_cardpw = null;
    target.btn_bind = null;
    target.btn_enter = null;

    // Detaching drops the views' references to the anonymous listeners, which hold the activity,
    // so the view tree no longer keeps the activity reachable through them.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    zpClearView.setOnClickListener(null);
    zpClearView = null;
    cardPwClearView.setOnClickListener(null);
    cardPwClearView = null;
    ((TextView) cardNumView).removeTextChangedListener(cardNumWatcher);
    cardNumWatcher = null;
    cardNumView = null;
    ((TextView) cardPwView).removeTextChangedListener(cardPwWatcher);
    cardPwWatcher = null;
    cardPwView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
    enterButtonView.setOnClickListener(null);
    enterButtonView = null;
  }
}
