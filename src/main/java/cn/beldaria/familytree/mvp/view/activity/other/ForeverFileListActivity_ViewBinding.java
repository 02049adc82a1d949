/*
 * Connects the view fields of ForeverFileListActivity to the layout and routes clicks on four
 * views to onViewClicked. The constructor looks up each id under source, checks its type and
 * assigns it to the activity field. For clickable views it also keeps the view in its own field,
 * so unbind can detach the listener. unbind clears every field and may be called only once.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForeverFileListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private ForeverFileListActivity target;

  /**
   * Clickable views are held here as well as on target, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View viewAddAlbum;

  private View viewBack;

  private View viewManager;

  private View viewCancel;

  @UiThread
  public ForeverFileListActivity_ViewBinding(final ForeverFileListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rg_types, "field 'rgTypes'", RadioGroup.class);
    target.tvAlbumId = Utils.findRequiredViewAsType(source, R.id.tv_album_id, "field 'tvAlbumId'", TextView.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_album, "field 'ivAddAlbum' and method 'onViewClicked'");
    // iv_add_album is cast to TextView, matching the declared type of the field.
    target.ivAddAlbum = Utils.castView(view, R.id.iv_add_album, "field 'ivAddAlbum'", TextView.class);
    viewAddAlbum = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manager, "field 'ivManager' and method 'onViewClicked'");
    target.ivManager = Utils.castView(view, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_back has no field on the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeverFileListActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTypes = null;
    target.tvAlbumId = null;
    target.rvFiles = null;
    target.ivAddAlbum = null;
    target.ivManager = null;
    target.tvCancel = null;
    target.rlNoData = null;
    target.ivNoData = null;
    target.refreshLayout = null;

    // Removing the listeners drops the references they hold to the activity through target.
    viewAddAlbum.setOnClickListener(null);
    viewAddAlbum = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
