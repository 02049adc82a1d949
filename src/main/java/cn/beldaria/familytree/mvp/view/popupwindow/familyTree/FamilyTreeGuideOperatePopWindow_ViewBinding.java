/*
 * Binds ivAvatar and tvName into the guide window. Attaches debounced clicks on tv_jump and
 * rl_user_info that forward to onViewClicked. unbind nulls those fields and listeners and may run
 * only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeGuideOperatePopWindow_ViewBinding implements Unbinder {
  private FamilyTreeGuideOperatePopWindow target;

  private View jumpView;

  private View userInfoView;

  @UiThread
  public FamilyTreeGuideOperatePopWindow_ViewBinding(final FamilyTreeGuideOperatePopWindow target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so layout
    // mismatches fail when bound, not when clicked.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_jump is looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    userInfoView = view;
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
    // The local copy keeps the window reachable for nulling its fields after this.target is
    // cleared.
    FamilyTreeGuideOperatePopWindow target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
