/*
 * Connects a DiaryHotPopWindow to its layout. The constructor stores the ViewPager in vpDiary and
 * attaches a debouncing listener to the start text. That listener calls the target's no-argument
 * onViewClicked. unbind clears the field and the listener, and throws if the bindings were already
 * cleared.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryHotPopWindow_ViewBinding implements Unbinder {
  private DiaryHotPopWindow target;

  private View viewStart;

  @UiThread
  public DiaryHotPopWindow_ViewBinding(DiaryHotPopWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a ViewPager.
    target.vpDiary = Utils.findRequiredViewAsType(source, R.id.vp_diary, "field 'vpDiary'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryHotPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDiary = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
