/*
 * Looks up rv_diary in the inflated layout and stores it in the fragment's rvDiary field; unbind
 * clears that field and throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryTagFragment_ViewBinding implements Unbinder {
    private DiaryTagFragment target;

    @UiThread
    public DiaryTagFragment_ViewBinding(DiaryTagFragment target, View source) {
        this.target = target;

        target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiaryTagFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDiary = null;
    }
}
