/*
 * Binds the leave-word fragment's RecyclerView and empty-state TextView by id and clears them on
 * unbind. A missing view or one of the wrong type throws during construction. unbind may run once;
 * a second call throws IllegalStateException.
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

public class UserLeaveWordFragment_ViewBinding implements Unbinder {
  private UserLeaveWordFragment target;

  @UiThread
  public UserLeaveWordFragment_ViewBinding(UserLeaveWordFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLeaveWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so repeat unbind calls fail at the check above.
    this.target = null;

    target.rv = null;
    target.tvNoData = null;
  }
}
