/*
 * Connects a TreeGameActivePopWindow to its inflated layout. The constructor looks up four views
 * by id into the window's fields and attaches click listeners to three buttons, all of which
 * forward to the window's onClick. unbind reverses this once, clearing the fields and listeners so
 * the layout no longer refers to the window. ButterKnife.bind in the window's constructor creates
 * this object.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameActivePopWindow_ViewBinding implements Unbinder {
  private TreeGameActivePopWindow target;

  /**
   * Kept so that unbind can remove this view's listener; each of the three click views has its own
   * field.
   */
  private View viewCancel2;

  private View viewCancel;

  private View viewShare;

  @UiThread
  public TreeGameActivePopWindow_ViewBinding(final TreeGameActivePopWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view has another type; the quoted text
    // names the field in that message.
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameV'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.game_active_iv, "field 'mIv'", ImageView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.game_center_rl, "field 'mRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.game_active_cancle_iv2, "method 'onClick'");
    viewCancel2 = view;
    // The debouncing listener ignores further clicks until the main thread loops again, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_active_cancle_iv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_active_share_iv, "method 'onClick'");
    viewShare = view;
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
    TreeGameActivePopWindow target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameV = null;
    target.mIconIv = null;
    target.mIv = null;
    target.mRl = null;

    viewCancel2.setOnClickListener(null);
    viewCancel2 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
