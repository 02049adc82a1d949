/*
 * Finds rv and tvNoData in UserTimeRecordFragment's layout, failing if either is missing or has
 * another type. unbind nulls both fields and throws if it is called a second time, because the
 * first call clears target.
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

public class UserTimeRecordFragment_ViewBinding implements Unbinder {
  private UserTimeRecordFragment target;

  @UiThread
  public UserTimeRecordFragment_ViewBinding(UserTimeRecordFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTimeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvNoData = null;
  }
}
