/*
 * Butter Knife binding for HomeNewsFragment: the constructor looks up the list and the two buttons
 * by id in the given view and assigns them to the fragment, and unbind sets those fields back to
 * null.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomeNewsFragment_ViewBinding implements Unbinder {
    private HomeNewsFragment target;

    @UiThread
    public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw with the field name in
        // the message.
        target.mSquareRecycler = Utils.findRequiredViewAsType(source, R.id.home_square_list, "field 'mSquareRecycler'", RecyclerView.class);
        target.mToTopIv = Utils.findRequiredViewAsType(source, R.id.scrolltotop_iv, "field 'mToTopIv'", ImageView.class);
        target.mRefreshIv = Utils.findRequiredViewAsType(source, R.id.refresh_iv, "field 'mRefreshIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsFragment target = this.target;
        // The first unbind sets target to null, so calling it again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSquareRecycler = null;
        target.mToTopIv = null;
        target.mRefreshIv = null;
    }
}
