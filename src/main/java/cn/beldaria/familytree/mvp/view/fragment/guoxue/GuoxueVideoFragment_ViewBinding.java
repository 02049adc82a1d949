/*
 * Connects GuoxueVideoFragment to its layout: the constructor finds the four views by id, assigns
 * them to the fragment's fields and routes search button clicks to onViewClicked. unbind clears
 * these fields and the listener, and it may be called only once per binding.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GuoxueVideoFragment_ViewBinding implements Unbinder {
  private GuoxueVideoFragment target;

  /**
   * Holds the search button so unbind can take its listener off again.
   */
  private View viewSearch;

  @UiThread
  public GuoxueVideoFragment_ViewBinding(final GuoxueVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, so a layout mismatch
    // surfaces here rather than as a null field later.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.rvGxVideoType = Utils.findRequiredViewAsType(source, R.id.rv_gx_video_type, "field 'rvGxVideoType'", RecyclerView.class);
    target.rvGxVideoRecommend = Utils.findRequiredViewAsType(source, R.id.rv_gx_video_recommend, "field 'rvGxVideoRecommend'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap starts one
    // search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuoxueVideoFragment target = this.target;
    // Nulling target before anything else makes any later unbind call throw; the fields are then
    // cleared so the fragment no longer keeps its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.rvGxVideoType = null;
    target.rvGxVideoRecommend = null;
    target.etSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
