/*
 * Binds the reading screen's views into fields of ZupuReadActivity and sends clicks on eight views
 * to its single onViewClicked(View) handler, which has to tell them apart by view id. The
 * constructor looks up every id in the given source view and fails at once if one is missing or
 * has the wrong class. Each clickable view is also kept in a private field here so that unbind()
 * can detach its listener. The constructor runs first, and unbind() may be called only once per
 * instance; a second call throws.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuReadActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). Null here marks the bindings as already
     * released, which is what makes a second unbind() throw.
     */
    private ZupuReadActivity target;

    /**
     * Held only so unbind() can remove their click listeners. Back, share and bookmark have no
     * field in the activity, so these are the only references to those three views here.
     */
    private View viewTvPages;
    private View viewIvFavorite;
    private View viewTvDownload;
    private View viewIvLastPage;
    private View viewIvNextPage;
    private View viewIvBack;
    private View viewIvShare;
    private View viewTvBookMark;

    /**
     * The string passed with each lookup names the field or method that needed the id. It appears
     * in the exception thrown when the view is absent or of another class, so a layout missing any
     * of these ids fails here rather than later.
     */
    @UiThread
    public ZupuReadActivity_ViewBinding(ZupuReadActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vImage = Utils.findRequiredViewAsType(source, R.id.v_image, "field 'vImage'", ViewPager.class);
        // A view that needs both a field and a click binding is looked up once as a plain View and
        // then cast, so one instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_pages, "field 'tvPages' and method 'onViewClicked'");
        target.tvPages = Utils.castView(view, R.id.tv_pages, "field 'tvPages'", TextView.class);
        viewTvPages = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, and
        // that state is shared by all such listeners, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMoveRemind = Utils.findRequiredViewAsType(source, R.id.iv_move_remind, "field 'ivMoveRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'onViewClicked'");
        target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        viewIvFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        viewTvDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_last_page, "field 'ivLastPage' and method 'onViewClicked'");
        target.ivLastPage = Utils.castView(view, R.id.iv_last_page, "field 'ivLastPage'", ImageView.class);
        viewIvLastPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'onViewClicked'");
        target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
        viewIvNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No activity field exists for back, share or bookmark; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_mark, "method 'onViewClicked'");
        viewTvBookMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copying target to a local lets the field be cleared before the work starts, so any later
     * call meets the null check and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZupuReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the layout's views.
        target.tvTitle = null;
        target.vImage = null;
        target.tvPages = null;
        target.ivMoveRemind = null;
        target.ivFavorite = null;
        target.rlTitle = null;
        target.tvDownload = null;
        target.rlBottom = null;
        target.ivLastPage = null;
        target.ivNextPage = null;

        // Each listener is detached before its reference is dropped; otherwise the view would keep
        // a listener that still calls onViewClicked on the activity.
        viewTvPages.setOnClickListener(null);
        viewTvPages = null;
        viewIvFavorite.setOnClickListener(null);
        viewIvFavorite = null;
        viewTvDownload.setOnClickListener(null);
        viewTvDownload = null;
        viewIvLastPage.setOnClickListener(null);
        viewIvLastPage = null;
        viewIvNextPage.setOnClickListener(null);
        viewIvNextPage = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvBookMark.setOnClickListener(null);
        viewTvBookMark = null;
    }
}
