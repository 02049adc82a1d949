/*
 * Connects ConversationInfoActivity's annotated fields and handlers to the views inside a given
 * source view. The constructor looks up each required id, casts it into the matching field, and
 * attaches listeners that forward to the activity's onClick or onCheckedChanged, keeping every
 * listened view in a field of its own. unbind reverses this by nulling the activity fields and
 * detaching every listener, and may run only once.
 */
package cn.beldaria.familytree.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.MyGridView;

public class ConversationInfoActivity_ViewBinding implements Unbinder {
  private ConversationInfoActivity target;

  /**
   * Hold the views that got listeners so unbind can detach them after the activity's fields are
   * nulled; viewRight is the only reference kept to ll_right, which has no activity field.
   */
  private View viewLeft;
  private View viewGroupName;
  private View viewAddBlack;
  private View viewModifyHead;
  private View viewClear;
  private View viewCheckboxTop;
  private View viewExit;
  private View viewRight;

  @UiThread
  public ConversationInfoActivity_ViewBinding(ConversationInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the source view,
    // so every id bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onClick'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    viewLeft = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the shared
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no handlers, so a typed lookup suffices and no separate view reference is
    // kept.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_groupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_groupname'", TextView.class);
    target.gridview_grouphead = Utils.findRequiredViewAsType(source, R.id.gridview_grouphead, "field 'gridview_grouphead'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_groupname, "field 'rl_groupname' and method 'onClick'");
    target.rl_groupname = Utils.castView(view, R.id.rl_groupname, "field 'rl_groupname'", RelativeLayout.class);
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_chattotop = Utils.findRequiredViewAsType(source, R.id.rl_chattotop, "field 'rl_chattotop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_addblack, "field 'rl_addblack' and method 'onClick'");
    target.rl_addblack = Utils.castView(view, R.id.rl_addblack, "field 'rl_addblack'", RelativeLayout.class);
    viewAddBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modifyhead, "field 'rl_modifyhead' and method 'onClick'");
    target.rl_modifyhead = Utils.castView(view, R.id.rl_modifyhead, "field 'rl_modifyhead'", RelativeLayout.class);
    viewModifyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rl_clear' and method 'onClick'");
    target.rl_clear = Utils.castView(view, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_top, "field 'checkbox_top' and method 'onCheckedChanged'");
    target.checkbox_top = Utils.castView(view, R.id.checkbox_top, "field 'checkbox_top'", CheckBox.class);
    viewCheckboxTop = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onClick'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_right is only a click target: it must exist in the layout but is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    viewRight = view;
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
    ConversationInfoActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left = null;
    target.tv_title = null;
    target.tv_groupname = null;
    target.gridview_grouphead = null;
    target.rl_groupname = null;
    target.rl_chattotop = null;
    target.rl_addblack = null;
    target.rl_modifyhead = null;
    target.rl_clear = null;
    target.checkbox_top = null;
    target.btn_exit = null;

    // Clearing the listeners drops the anonymous listeners, which hold references back to the
    // activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewAddBlack.setOnClickListener(null);
    viewAddBlack = null;
    viewModifyHead.setOnClickListener(null);
    viewModifyHead = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    ((CompoundButton) viewCheckboxTop).setOnCheckedChangeListener(null);
    viewCheckboxTop = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
