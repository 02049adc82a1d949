/*
 * Connects DiaryTagListActivity to its layout: the constructor stores the recycler, avatar row and
 * count text on the activity and sends back-button taps to onViewClicked. unbind nulls those
 * fields, removes the listener and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryTagListActivity_ViewBinding implements Unbinder {
  private DiaryTagListActivity target;

  private View viewBack;

  @UiThread
  public DiaryTagListActivity_ViewBinding(final DiaryTagListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if any of these ids is missing or has the wrong type.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.llJoinAvatar = Utils.findRequiredViewAsType(source, R.id.ll_join_avatar, "field 'llJoinAvatar'", LinearLayout.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so a quick double tap on back calls onViewClicked once.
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
    DiaryTagListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTag = null;
    target.llJoinAvatar = null;
    target.tvJoinCount = null;

    // Removing the listener stops the button from reaching the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
