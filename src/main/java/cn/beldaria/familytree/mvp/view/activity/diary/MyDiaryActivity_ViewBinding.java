/*
 * Connects MyDiaryActivity to its layout: the constructor stores refreshlayout and sends
 * back-button taps to the no-argument onViewClicked. unbind reverses both and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiaryActivity_ViewBinding implements Unbinder {
  private MyDiaryActivity target;

  private View viewBack;

  @UiThread
  public MyDiaryActivity_ViewBinding(final MyDiaryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if refreshlayout is missing from source or is not a SmartRefreshLayout.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so rapid repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;

    // Removing the listener drops the button's path back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
