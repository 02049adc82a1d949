/*
 * A binding class for RecommendZupuPopWindow. Its constructor looks up the fav view as a
 * FrameAnimationView, which throws if the view is missing or of another type, and then throws a
 * NullPointerException from throw null. Its unbind method always throws IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;

public class RecommendZupuPopWindow_ViewBinding implements Unbinder {
    @UiThread
    public RecommendZupuPopWindow_ViewBinding(RecommendZupuPopWindow target, View source) {
        FrameAnimationView fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", FrameAnimationView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
