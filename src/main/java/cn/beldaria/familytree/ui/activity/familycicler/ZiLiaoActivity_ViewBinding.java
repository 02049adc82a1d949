/*
 * Finds the views of a ZiLiaoActivity inside a source view, stores them in the activity's fields,
 * and sends clicks on six views to the activity's onClick. Of those six clickable views, only
 * close_iv is also stored in a field. The others are kept in this object only so unbind can detach
 * them. The constructor must run before the activity uses its fields. unbind clears the fields and
 * all six listeners, and it throws on a second call.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ZiLiaoActivity_ViewBinding implements Unbinder {
  private ZiLiaoActivity target;

  /**
   * Each of these six references holds a clickable view so that unbind can remove its listener.
   * None of them is exposed to the activity.
   */
  private View closeView;

  private View backView;

  private View uploadView;

  private View uploadMoreView;

  private View cancelView;

  private View allView;

  @UiThread
  public ZiLiaoActivity_ViewBinding(final ZiLiaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type.
    // The quoted text names the field in that error.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTV'", TextView.class);
    target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'mSearchEd'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The requested type is the RefreshLayout interface rather than a concrete view class, so the
    // cast succeeds for any view under refreshLayout that implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.top_choose_rl, "field 'mTopRl'", RelativeLayout.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_choose_rl, "field 'mBottomRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.choose_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPrograssRl = Utils.findRequiredViewAsType(source, R.id.prograss_rl, "field 'mPrograssRl'", RelativeLayout.class);
    target.mPrograssBar = Utils.findRequiredViewAsType(source, R.id.pbr, "field 'mPrograssBar'", ProgressBar.class);
    target.mPrograssTv = Utils.findRequiredViewAsType(source, R.id.prograss_tv, "field 'mPrograssTv'", TextView.class);
    // One lookup fills mCloseIv and also receives a listener, so the field and the clickable view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
    closeView = view;
    // Each debouncing listener filters rapid repeat clicks, so a double tap reaches onClick once.
    // Because all six views share one onClick, the activity has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back, upload, upload-more, cancel and all views only get listeners, so they are looked
    // up without a type cast and stored only in this object.
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_more_iv, "method 'onClick'");
    uploadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored target before anything else means a second unbind sees null and throws
    // IllegalStateException.
    ZiLiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTV = null;
    target.mSearchEd = null;
    target.mRv = null;
    target.refreshLayout = null;
    target.mEmptyTv = null;
    target.toolbar = null;
    target.mTopRl = null;
    target.mBottomRl = null;
    target.mTitleTv = null;
    target.mPrograssRl = null;
    target.mPrograssBar = null;
    target.mPrograssTv = null;
    target.mCloseIv = null;

    // All six listeners are removed so the anonymous classes stop holding the activity. The views
    // are then dropped from this object.
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    uploadMoreView.setOnClickListener(null);
    uploadMoreView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
