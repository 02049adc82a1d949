/*
 * Connects the activity's annotated fields and click handler to views found under a given root
 * view. The constructor looks up each required view and casts it to the field's type. For four ids
 * it also installs a debouncing listener that forwards to onViewClicked. unbind reverses all this
 * once: it nulls the target's fields, detaches the listeners, and rejects a second call.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyPubDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a null here marks the bindings as already
   * released.
   */
  private FamilyPubDynamicActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View viewTvFinish;

  private View viewRlVideo;

  private View viewIvBack;

  private View viewIvDelete;

  @UiThread
  public FamilyPubDynamicActivity_ViewBinding(final FamilyPubDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string appears in the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    // DebouncingOnClickListener drops a repeated click that arrives before its reset runs, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // Back and delete have no field, only the click method, so just the view reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewIvDelete = view;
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
    FamilyPubDynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.etInput = null;
    target.rvImg = null;
    target.rlVideo = null;
    target.ivVideo = null;

    // Removing the listeners stops the views from reaching the activity through their callbacks.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
