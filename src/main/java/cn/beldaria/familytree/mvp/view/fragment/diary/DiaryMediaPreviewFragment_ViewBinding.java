/*
 * Sets DiaryMediaPreviewFragment's image and video fields to the views with ids iv_img and
 * vv_video under the given root. Each lookup is required and type-checked, and unbind sets both
 * fields back to null.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.pili.pldroid.player.widget.PLVideoView;

public class DiaryMediaPreviewFragment_ViewBinding implements Unbinder {
  private DiaryMediaPreviewFragment target;

  @UiThread
  public DiaryMediaPreviewFragment_ViewBinding(DiaryMediaPreviewFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", PLVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMediaPreviewFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.vvVideo = null;
  }
}
