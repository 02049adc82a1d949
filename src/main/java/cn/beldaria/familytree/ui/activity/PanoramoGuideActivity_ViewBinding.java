/*
 * Looks up the six views of PanoramoGuideActivity by id in the given root view and stores them in
 * its fields. unbind clears the target reference and sets those fields back to null. It can run
 * only once per binding.
 */
package cn.beldaria.familytree.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PanoramoGuideActivity_ViewBinding implements Unbinder {
  private PanoramoGuideActivity target;

  @UiThread
  public PanoramoGuideActivity_ViewBinding(PanoramoGuideActivity target, View source) {
    this.target = target;

    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", Button.class);
    target.mWelcomeIv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'mWelcomeIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mNameTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramoGuideActivity target = this.target;
    // A second unbind throws here. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.btn_enter = null;
    target.mWelcomeIv = null;
    target.toolbar = null;
    target.mNameTv = null;
    target.mBackIv = null;
  }
}
