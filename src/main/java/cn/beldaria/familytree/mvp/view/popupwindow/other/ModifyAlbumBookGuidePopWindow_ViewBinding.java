/*
 * ButterKnife binder that puts the ViewPager with id vp_guide into
 * ModifyAlbumBookGuidePopWindow.vpGuide and clears it again on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ModifyAlbumBookGuidePopWindow_ViewBinding implements Unbinder {
    private ModifyAlbumBookGuidePopWindow target;

    @UiThread
    public ModifyAlbumBookGuidePopWindow_ViewBinding(ModifyAlbumBookGuidePopWindow target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks vp_guide or that view is not a
        // ViewPager, so a mismatched layout fails here at bind time.
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAlbumBookGuidePopWindow target = this.target;
        // The first unbind sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuide = null;
    }
}
