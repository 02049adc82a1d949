/*
 * Connects NewsRewardSuccessPopWindow to its layout. It assigns ivAvatar and sends clicks on
 * iv_back through a debouncing listener to target.onViewClicked. The back view is kept so unbind
 * can detach that listener. unbind nulls every reference it set, and it throws if called twice.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NewsRewardSuccessPopWindow_ViewBinding implements Unbinder {
    private NewsRewardSuccessPopWindow target;

    private View viewBack;

    @UiThread
    public NewsRewardSuccessPopWindow_ViewBinding(NewsRewardSuccessPopWindow target, View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Stored so unbind can remove the listener without looking the view up again.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsRewardSuccessPopWindow target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
