/*
 * Binds the vvp field of a DiaryFastPreviewActivity to the VerticalViewPager with id vvp in the
 * given source view, and clears it again on unbind. The constructor runs on the UI thread after
 * the layout is inflated. unbind may run only once; a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.VerticalViewPager;

@SuppressWarnings({"ButterKnifeInternal", "deprecation"})
public class DiaryFastPreviewActivity_ViewBinding implements Unbinder {
  private DiaryFastPreviewActivity target;

  @UiThread
  public DiaryFastPreviewActivity_ViewBinding(DiaryFastPreviewActivity target, View source) {
    this.target = target;

    target.vvp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvp'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryFastPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvp = null;
  }
}
