/*
 * Fills ZongQinAuthActivity's title, two text inputs, length label and image list fields from
 * their ids. Taps on iv_back and tv_send both go to the single onViewClicked, which branches on
 * the view's id. unbind nulls those fields and detaches both listeners, and throws if it is called
 * twice.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ZongQinAuthActivity_ViewBinding implements Unbinder {
  private ZongQinAuthActivity target;

  /**
   * Click-only views are held here, not in activity fields, so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvSendView;

  @UiThread
  public ZongQinAuthActivity_ViewBinding(final ZongQinAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImg'", RecyclerView.class);
    // iv_back and tv_send have no activity fields and are found only as click targets.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZongQinAuthActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.etJob = null;
    target.tvTextLength = null;
    target.rvImg = null;

    // Listeners are removed through the kept references. Neither view has an activity field that
    // could be used instead.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
