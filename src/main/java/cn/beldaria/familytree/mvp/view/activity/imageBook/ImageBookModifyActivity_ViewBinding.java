/*
 * Binds ImageBookModifyActivity's views and clicks in the ButterKnife style. The constructor finds
 * each required view in source, fills the activity's four view fields, and routes taps on the two
 * page buttons, back, more and preview to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the activity's fields and every listener, and it may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.album.AlbumThumbnailView;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingView;

/**
 * binder绑定类，用于控件和成员变量的绑定
 */
public class ImageBookModifyActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private ImageBookModifyActivity target;
    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    private View viewLastPage;
    private View viewNextPage;
    private View viewBack;
    private View viewMore;
    private View viewPreview;

    @UiThread
    public ImageBookModifyActivity_ViewBinding(final ImageBookModifyActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is absent or the view has another type, and the quoted text names the
        // field in the error.
        target.isvModify = Utils.findRequiredViewAsType(source, R.id.isv_modify, "field 'isvModify'", ImageSplicingView.class);
        target.atvPreview = Utils.findRequiredViewAsType(source, R.id.atv_preview, "field 'atvPreview'", AlbumThumbnailView.class);
        // The page buttons are found once, stored in the activity and also given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_last_page, "field 'tvLastPage' and method 'onViewClicked'");
        target.tvLastPage = Utils.castView(view, R.id.tv_last_page, "field 'tvLastPage'", TextView.class);
        viewLastPage = view;
        // The debouncing listener drops taps that arrive right after another one before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
        target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
        viewNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back, more and preview have no field in the activity; only their listener is kept here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_preview, "method 'onViewClicked'");
        viewPreview = view;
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
        ImageBookModifyActivity target = this.target;
        // A second unbind throws rather than clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.isvModify = null;
        target.atvPreview = null;
        target.tvLastPage = null;
        target.tvNextPage = null;

        // Listeners are removed so the views no longer call into the released activity.
        viewLastPage.setOnClickListener(null);
        viewLastPage = null;
        viewNextPage.setOnClickListener(null);
        viewNextPage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewPreview.setOnClickListener(null);
        viewPreview = null;
    }
}
