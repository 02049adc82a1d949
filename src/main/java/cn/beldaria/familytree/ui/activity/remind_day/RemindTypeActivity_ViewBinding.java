/*
 * Connects RemindTypeActivity's annotated fields and its onClick method to the views inside
 * source, and unbind undoes that. Each lookup requires the view to exist and to have the declared
 * type, so a layout without one of these ids fails during construction. Three click listeners
 * forward to target.onClick through DebouncingOnClickListener. Their views are kept in fields so
 * that unbind can detach them.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RemindTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private RemindTypeActivity target;

  private View rightTvView;

  private View addIvView;

  private View backIvView;

  @UiThread
  public RemindTypeActivity_ViewBinding(final RemindTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mRootVg = Utils.findRequiredViewAsType(source, R.id.root_vg, "field 'mRootVg'", LinearLayout.class);
    target.mTypeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mTypeList'", RecyclerView.class);
    target.mEd = Utils.findRequiredViewAsType(source, R.id.add_type_ed, "field 'mEd'", EditText.class);
    target.mAddRl = Utils.findRequiredViewAsType(source, R.id.add_rl, "field 'mAddRl'", RelativeLayout.class);
    // tv_right is used both as a field and as a click source, so it is looked up once, cast
    // separately and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.tv_right, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'mAddIv' and method 'onClick'");
    target.mAddIv = Utils.castView(view, R.id.add_iv, "field 'mAddIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_iv has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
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
    RemindTypeActivity target = this.target;
    // A second unbind throws instead of doing nothing. The fields are then nulled so the activity
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootVg = null;
    target.mTypeList = null;
    target.mEd = null;
    target.mAddRl = null;
    target.mRightTv = null;
    target.mAddIv = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
