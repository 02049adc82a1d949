/*
 * Attaches click listeners on the tv_photo and tv_camera views under the given root to
 * ChatFunctionFragment.onViewClicked, and binds no fields. Either view missing from the layout
 * makes findRequiredView throw. unbind removes both listeners and clears the stored views; calling
 * it twice throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View viewPhoto;

  private View viewCamera;

  @UiThread
  public ChatFunctionFragment_ViewBinding(final ChatFunctionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    viewPhoto = view;
    // Rapid repeat clicks are dropped before the fragment sees the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check.
    this.target = null;

    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
