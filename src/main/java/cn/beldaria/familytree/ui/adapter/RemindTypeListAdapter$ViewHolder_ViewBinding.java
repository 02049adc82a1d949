/*
 * Binds the four views of a remind-type row onto the holder's fields, and clears them again. The
 * constructor finds each view by id in the row and casts it. It throws at once if a view is
 * missing or has another type. unbind() may run only once, because it nulls target first and a
 * second call then throws.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RemindTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RemindTypeListAdapter.ViewHolder target;

  @UiThread
  public RemindTypeListAdapter$ViewHolder_ViewBinding(RemindTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.choose_iv, "field 'mIv'", ImageView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mDeleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind() reach the exception
    // above.
    this.target = null;

    target.mNameTv = null;
    target.mIv = null;
    target.mRootRl = null;
    target.mDeleteIv = null;
  }
}
