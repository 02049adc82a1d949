/*
 * Binds a GroupChatActivity to its layout. The constructor looks up seven required views for the
 * header, avatar row, chat list, refresh layout and background, and stores them in the activity's
 * fields. The back view and the input view each get a debouncing listener, and both send the
 * clicked view to the same onViewClicked, which tells them apart by id. unbind clears every field
 * and both listeners, and can run only once, because it nulls the target and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupChatActivity_ViewBinding implements Unbinder {
  private GroupChatActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvInputView;

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent from source or the view is of another type, so the
    // layout must contain all seven ids.
    target.ivNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_name_icon, "field 'ivNameIcon'", ImageView.class);
    target.tvNameSort = Utils.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
    target.tvNamePopulation = Utils.findRequiredViewAsType(source, R.id.tv_name_population, "field 'tvNamePopulation'", TextView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", RelativeLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.srlChat = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'srlChat'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The local view variable is reused for the second clickable view; its reference was saved
    // first, so the back view is not lost.
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatActivity target = this.target;
    // A null target means unbind has already run, so a repeated call becomes an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNameIcon = null;
    target.tvNameSort = null;
    target.tvNamePopulation = null;
    target.llAvatar = null;
    target.rvChat = null;
    target.srlChat = null;
    target.ivBg = null;

    // Listeners are cleared on the stored views because the target's fields do not include these
    // two views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
  }
}
