/*
 * Connects AlbumSelectActivity's bound fields and click handler to the views inside a given
 * layout, and undoes that on unbind. The constructor looks up the grid and the refresh layout by
 * id. It attaches debounced listeners to back, add and cancel, each forwarding to onViewClicked,
 * and keeps those three views so unbind can detach them.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumSelectActivity_ViewBinding implements Unbinder {
  private AlbumSelectActivity target;

  private View backView;

  private View addView;

  private View cancelView;

  @UiThread
  public AlbumSelectActivity_ViewBinding(final AlbumSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must keep these ids.
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The single local is reused for each clickable view, while a field keeps each one so its
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share one handler, which switches on the view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    AlbumSelectActivity target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fire on any later call.
    this.target = null;

    target.rvMembers = null;
    target.srl = null;

    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
