/*
 * Butter Knife binding that finds the fragment's list, refresh and scroll-to-top views by id when
 * built and stores them in its fields. unbind clears those fields and may run only once; a second
 * call throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // naming the field in its message.
    target.mSquareRecycler = Utils.findRequiredViewAsType(source, R.id.home_square_list, "field 'mSquareRecycler'", RecyclerView.class);
    target.mRefreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv, "field 'mRefreshIv'", ImageView.class);
    target.mToTopIv = Utils.findRequiredViewAsType(source, R.id.scrolltotop_iv, "field 'mToTopIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call throw.
    this.target = null;

    target.mSquareRecycler = null;
    target.mRefreshIv = null;
    target.mToTopIv = null;
  }
}
