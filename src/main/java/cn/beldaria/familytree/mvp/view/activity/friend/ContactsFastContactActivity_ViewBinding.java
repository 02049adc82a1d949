/*
 * Connects a ContactsFastContactActivity to its layout. The constructor looks up eight views by id
 * and stores them in the activity's fields, then sends clicks on the back icon and the send text
 * to the activity's onViewClicked. unbind undoes this by clearing those fields and both click
 * listeners, and it may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactsFastContactActivity_ViewBinding implements Unbinder {
  private ContactsFastContactActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener; viewTvSend is kept for the same
   * reason for the send text.
   */
  private View viewIvBack;

  private View viewTvSend;

  /**
   * Must run on the UI thread with a source view that holds every listed id. A missing id or a
   * view of the wrong type makes the lookup throw, so these ids must stay in step with the layout.
   */
  @UiThread
  public ContactsFastContactActivity_ViewBinding(final ContactsFastContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", FrameAnimationView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Both clickable views share one handler, which tells them apart by view id. The debouncing
    // listener drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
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
    ContactsFastContactActivity target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.tvTextLength = null;
    target.fav = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvOtherInfo = null;
    target.tvLeftTime = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
