/*
 * Looks up rv_bg in the inflated layout and stores it in the fragment's rvBg field; unbind clears
 * that field once, and a second call throws.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class PubDiaryBgFragment_ViewBinding implements Unbinder {
    private PubDiaryBgFragment target;

    @UiThread
    public PubDiaryBgFragment_ViewBinding(PubDiaryBgFragment target, View source) {
        this.target = target;

        target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PubDiaryBgFragment target = this.target;
        // A null target means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBg = null;
    }
}
