/*
 * Wires HallOfFrameActivity's views to its fields and routes taps on the back arrow, search icon
 * and search text to the activity's onViewClicked. The constructor fills fifteen fields and
 * attaches three click listeners. unbind() clears those fields, detaches the listeners and marks
 * the binding as used, so a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.gifView.GifView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HallOfFrameActivity_ViewBinding implements Unbinder {
  private HallOfFrameActivity target;

  /**
   * The search icon is also stored on the activity, but it is kept here as well so unbind() can
   * detach its listener after the activity field has been cleared.
   */
  private View searchIconView;

  private View backView;

  private View searchTextView;

  @UiThread
  public HallOfFrameActivity_ViewBinding(final HallOfFrameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or not of the stated class; the quoted description
    // names the field in that error.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", GifView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rlNameInfo = Utils.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rlNameInfo'", RelativeLayout.class);
    target.tvHotRecommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_recommend, "field 'tvHotRecommend'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rvPersons = Utils.findRequiredViewAsType(source, R.id.rv_persons, "field 'rvPersons'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search icon is both a field and a click target, so it is found once and then cast for
    // the field. The same view object then receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchIconView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id.
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFamilyBt = Utils.findRequiredViewAsType(source, R.id.ll_family_bt, "field 'llFamilyBt'", RelativeLayout.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    target.rgTagList = Utils.findRequiredViewAsType(source, R.id.rg_tag_list, "field 'rgTagList'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchTextView = view;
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
    HallOfFrameActivity target = this.target;
    // Guards against a second unbind(): target is cleared just below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.tvSort = null;
    target.gifView = null;
    target.vpBanner = null;
    target.llPoints = null;
    target.rlNameInfo = null;
    target.tvHotRecommend = null;
    target.rvRecommend = null;
    target.appbarLayout = null;
    target.rvPersons = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llFamilyBt = null;
    target.hsv = null;
    target.rgTagList = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listener classes, and nulling the fields releases the views from this binding.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
