/*
 * Connects the preview activity to its layout. The constructor looks up the thumbnail strip,
 * pager, count label and checkbox into the activity's fields, and routes clicks on the back and
 * buy views to onViewClicked. unbind clears those fields, detaches both click listeners and drops
 * the activity reference, after which a second unbind throws.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.ViewPagerFixed;

public class ImageBookImageCachePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what detects a repeated call.
   */
  private ImageBookImageCachePreviewActivity target;

  /**
   * Kept only so that unbind can detach this listener later.
   */
  private View viewBack;

  private View viewBuy;

  @UiThread
  public ImageBookImageCachePreviewActivity_ViewBinding(
          final ImageBookImageCachePreviewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the layout lacks this id or the view has a different type.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewBuy = view;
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
    ImageBookImageCachePreviewActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.viewPager = null;
    target.tvSelectCount = null;
    target.cbSelect = null;

    // Removing the listeners releases the views' references to the activity through the anonymous
    // classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
