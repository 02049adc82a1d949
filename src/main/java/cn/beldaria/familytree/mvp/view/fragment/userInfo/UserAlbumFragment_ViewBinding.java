/*
 * Binds UserAlbumFragment's rv and tvNoData fields to views found by id in source, requiring each
 * to exist with the stated type. unbind nulls both fields and throws IllegalStateException once
 * the bindings are already cleared.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class UserAlbumFragment_ViewBinding implements Unbinder {
  private UserAlbumFragment target;

  @UiThread
  public UserAlbumFragment_ViewBinding(UserAlbumFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here makes a second unbind call throw.
    this.target = null;

    target.rv = null;
    target.tvNoData = null;
  }
}
