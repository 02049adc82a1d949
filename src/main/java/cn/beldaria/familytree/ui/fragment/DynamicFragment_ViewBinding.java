/*
 * Binds the fragment's two views: the constructor looks up each required view by id and casts it
 * into the fragment field, failing when a view is missing or of the wrong type. unbind nulls both
 * fields and clears target.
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

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.mSquareRecycler = Utils.findRequiredViewAsType(source, R.id.home_square_list, "field 'mSquareRecycler'", RecyclerView.class);
    target.mToTopIv = Utils.findRequiredViewAsType(source, R.id.scrolltotop_iv, "field 'mToTopIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSquareRecycler = null;
    target.mToTopIv = null;
  }
}
