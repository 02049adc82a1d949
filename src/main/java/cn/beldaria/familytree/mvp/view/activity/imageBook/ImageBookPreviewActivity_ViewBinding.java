/*
 * Connects ImageBookPreviewActivity's annotated fields and clicks to its layout. The constructor
 * looks up the thumbnail list, pager, music image and bottom bar. For the buy, back, modify and
 * select-all views it installs debouncing listeners that all call onViewClicked, which tells them
 * apart by view id. unbind clears the fields and listeners and works once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.other.ViewPagerFixed;

public class ImageBookPreviewActivity_ViewBinding implements Unbinder {
    private ImageBookPreviewActivity target;

    /**
     * The four clickable views are kept so that unbind can remove their listeners.
     */
    private View buyView;
    private View backView;
    private View modifyView;
    private View selectAllView;

    @UiThread
    public ImageBookPreviewActivity_ViewBinding(ImageBookPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when source lacks the id, so the layout must contain every bound
        // view.
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", CircleImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // tv_buy is both a field and a click target: it is found once untyped for the listener and
        // then cast to TextView for tvBuy.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        buyView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so near-simultaneous taps reach onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_select_all, "method 'onViewClicked'");
        selectAllView = view;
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
        ImageBookPreviewActivity target = this.target;
        // A cleared target marks the binding as already undone, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImages = null;
        target.viewPager = null;
        target.ivMusic = null;
        target.llBottom = null;
        target.tvBuy = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        buyView.setOnClickListener(null);
        buyView = null;
        backView.setOnClickListener(null);
        backView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
