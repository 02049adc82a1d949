/*
 * The constructor looks up the required tv_diary_days TextView and then throws a
 * NullPointerException, so it never returns an instance. unbind throws IllegalStateException on
 * every call.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryWriteRemindPopWindow_ViewBinding implements Unbinder {
  @UiThread
  public DiaryWriteRemindPopWindow_ViewBinding(DiaryWriteRemindPopWindow target, View source) {
    TextView tvDiaryDays = Utils.findRequiredViewAsType(source, R.id.tv_diary_days, "field 'tvDiaryDays'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
