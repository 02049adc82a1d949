/*
 * Connects FriendMsgActivity's bound fields and click handler to its layout. The constructor looks
 * up the list, title and empty-hint views by id, failing with a message naming the field if a view
 * is missing. It then routes clicks on the back and right toolbar views to Click. unbind undoes
 * all of this once.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FriendMsgActivity_ViewBinding implements Unbinder {
  private FriendMsgActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View toolbarBackView;

  private View rightView;

  @UiThread
  public FriendMsgActivity_ViewBinding(final FriendMsgActivity target, View source) {
    this.target = target;

    View view;
    target.listview_contact = Utils.findRequiredViewAsType(source, R.id.listview_friend_msg, "field 'listview_contact'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'tv_title'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.newfriend_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'Click'");
    toolbarBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'Click'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMsgActivity target = this.target;
    // target serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_contact = null;
    target.tv_title = null;
    target.mEmptyTv = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
