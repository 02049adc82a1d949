/*
 * ButterKnife binding for CreateAlbumBookGuidePopWindow that assigns its ViewPager; unbind clears
 * that field.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class CreateAlbumBookGuidePopWindow_ViewBinding implements Unbinder {
  private CreateAlbumBookGuidePopWindow target;

  @UiThread
  public CreateAlbumBookGuidePopWindow_ViewBinding(CreateAlbumBookGuidePopWindow target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming vpGuide if the layout has no ViewPager with this id,
    // before the constructor configures the pager.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlbumBookGuidePopWindow target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
  }
}
