/*
 * Connects ChatActivity to its layout as a ButterKnife Unbinder. The constructor finds each
 * required view under the source root, stores the typed views into the activity's fields, and
 * sends clicks on five views to the activity's one onViewClicked handler. The clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. unbind
 * may run only once, and after it the activity's view fields and this object's references are
 * null.
 */
package cn.beldaria.familytree.mvp.view.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private ChatActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners;
   * they are separate from the activity's own fields.
   */
  private View viewFunction;

  private View viewEmojiKeyboard;

  private View viewSend;

  private View viewBack;

  private View viewMore;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field or method in the error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji_keyboard, "field 'ivEmojiKeyboard' and method 'onViewClicked'");
    target.ivEmojiKeyboard = Utils.castView(view, R.id.iv_emoji_keyboard, "field 'ivEmojiKeyboard'", ImageView.class);
    viewEmojiKeyboard = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_function, "field 'ivFunction' and method 'onViewClicked'");
    target.ivFunction = Utils.castView(view, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    viewFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rtInput = Utils.findRequiredViewAsType(source, R.id.rt_input, "field 'rtInput'", EditText.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.flFunction = Utils.findRequiredViewAsType(source, R.id.fl_function, "field 'flFunction'", FrameLayout.class);
    target.srlChat = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'srlChat'", SwipeRefreshLayout.class);
    // Back and more are bound for clicks only; the activity holds no field for either of them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewMore = view;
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
    ChatActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields before the listeners means its view references are gone even
    // if a later step throws.
    target.tvUserName = null;
    target.ivEmojiKeyboard = null;
    target.ivFunction = null;
    target.tvSend = null;
    target.rtInput = null;
    target.rvChat = null;
    target.flFunction = null;
    target.srlChat = null;

    // Each anonymous listener captured the activity, so removing it drops the view's path back to
    // the activity.
    viewEmojiKeyboard.setOnClickListener(null);
    viewEmojiKeyboard = null;
    viewFunction.setOnClickListener(null);
    viewFunction = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
