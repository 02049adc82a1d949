/*
 * ButterKnife binding that assigns the required tv_reward TextView to the target and sets it back
 * to null on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PubDiaryRewardPopWindow_ViewBinding implements Unbinder {
  private PubDiaryRewardPopWindow target;

  @UiThread
  public PubDiaryRewardPopWindow_ViewBinding(PubDiaryRewardPopWindow target, View source) {
    this.target = target;

    // Throws if the layout has no tv_reward view or if that view is not a TextView.
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubDiaryRewardPopWindow target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReward = null;
  }
}
