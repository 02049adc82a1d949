/*
 * Connects AlbumActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor looks up each required view in the source tree by resource id
 * and stores it in the matching field of the activity. It also gives thirteen clickable views a
 * listener that forwards to the activity's single onClick method. Those clickable views are kept
 * in private fields here so unbind can detach their listeners. unbind must run once, after the
 * constructor, and clears the activity's fields, the listeners and this object's own references.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.AlubmCountdownView;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is non-null from construction until unbind, which uses null here as
     * its already-unbound marker.
     */
    private AlbumActivity target;

    /**
     * Each clickable view is kept here as well as on the activity, because several of them have no
     * activity field at all, and unbind needs every one of them to remove its listener.
     */
    private View viewLlImglist;
    private View viewBtnManager;
    private View viewUploadIv;
    private View viewTvUploadNotice;
    private View viewTopBackIv;
    private View viewTvShareNotice;
    private View viewIvBlankStartUpload;
    private View viewTopShareIv;
    private View viewBtUpload;
    private View viewToolbarShareIv;
    private View viewToolbarBackIv;
    private View viewDeleteCancelBtn;
    private View viewDeleteOkBtn;

    /**
     * Runs on the main thread, as the annotation states. Any missing id or wrong view type makes
     * the lookup throw, so the layout and the activity's field types must agree with every id used
     * below.
     */
    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs a listener, whether or not it also gets
        // a field on the activity.
        View view;
        // The string argument only names the field in the exception thrown when the view is absent
        // or of another type.
        target.albumRecycle = Utils.findRequiredViewAsType(source, R.id.album_recycle, "field 'albumRecycle'", RecyclerView.class);
        target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvVistorNum = Utils.findRequiredViewAsType(source, R.id.tv_vistor_num, "field 'tvVistorNum'", TextView.class);
        target.tvMemNum = Utils.findRequiredViewAsType(source, R.id.tv_mem_num, "field 'tvMemNum'", TextView.class);
        // Lookup and cast are split here because the uncast view is still needed for the listener
        // and for viewLlImglist.
        view = Utils.findRequiredView(source, R.id.ll_imglist, "field 'llImglist' and method 'onClick'");
        target.llImglist = Utils.castView(view, R.id.ll_imglist, "field 'llImglist'", LinearLayout.class);
        viewLlImglist = view;
        // Every listener forwards to the same target.onClick, which must tell the sources apart by
        // view id; the debouncing base class drops extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter captured by the anonymous class, not
                // the field, so clearing the field in unbind does not release it; only removing
                // the listener does.
                target.onClick(v);
            }
        });
        target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
        target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'ivCreate'", CircleImageView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
        target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
        target.ivUpdata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'ivUpdata'", CircleImageView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.llBlankAlbum = Utils.findRequiredViewAsType(source, R.id.ll_blank_album, "field 'llBlankAlbum'", LinearLayout.class);
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.textView65, "field 'mIntroTv'", TextView.class);
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.llAlbumNotice = Utils.findRequiredViewAsType(source, R.id.ll_album_notice, "field 'llAlbumNotice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_manager, "field 'ivManager' and method 'onClick'");
        target.ivManager = Utils.castView(view, R.id.btn_manager, "field 'ivManager'", Button.class);
        viewBtnManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llShareNotice = Utils.findRequiredViewAsType(source, R.id.ll_share_notice, "field 'llShareNotice'", LinearLayout.class);
        target.mUpdateLl = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'mUpdateLl'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound with findRequiredView and no cast, so the activity field receives a plain View.
        target.buttonBar = Utils.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBar'");
        view = Utils.findRequiredView(source, R.id.imageView26, "field 'mUplodIv' and method 'onClick'");
        target.mUplodIv = Utils.castView(view, R.id.imageView26, "field 'mUplodIv'", ImageView.class);
        viewUploadIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.countview = Utils.findRequiredViewAsType(source, R.id.upload_count_view, "field 'countview'", AlubmCountdownView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'mLl'", LinearLayout.class);
        // From here on the views are bound only for their clicks: the activity gets no field for
        // them, and the private field here is the binding's only reference to each.
        view = Utils.findRequiredView(source, R.id.tv_upload_notice, "method 'onClick'");
        viewTvUploadNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'onClick'");
        viewTopBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_notice, "method 'onClick'");
        viewTvShareNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_blank_startUpload, "method 'onClick'");
        viewIvBlankStartUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_share_iv, "method 'onClick'");
        viewTopShareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_upload, "method 'onClick'");
        viewBtUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_share_iv, "method 'onClick'");
        viewToolbarShareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "method 'onClick'");
        viewToolbarBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_cancle_btn, "method 'onClick'");
        viewDeleteCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_ok_btn, "method 'onClick'");
        viewDeleteOkBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The null check on target comes first, so a second call fails before touching any views
     * already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlbumActivity target = this.target;
        // A repeated unbind throws rather than passing silently, because the view fields below
        // would already be null and calling setOnClickListener on them would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the layout's views, so they
        // cannot be used after unbinding.
        target.albumRecycle = null;
        target.tvAlbumName = null;
        target.tvCount = null;
        target.tvVistorNum = null;
        target.tvMemNum = null;
        target.llImglist = null;
        target.topIv = null;
        target.ivCreate = null;
        target.tvCreate = null;
        target.tvUpdata = null;
        target.ivUpdata = null;
        target.smartLayout = null;
        target.llBlankAlbum = null;
        target.mIntroTv = null;
        target.mTopToolbar = null;
        target.scrollView = null;
        target.llAlbumNotice = null;
        target.ivManager = null;
        target.llShareNotice = null;
        target.mUpdateLl = null;
        target.toolbar = null;
        target.buttonBar = null;
        target.mUplodIv = null;
        target.countview = null;
        target.mLl = null;

        // Each listener is removed before its reference is dropped; the listeners capture the
        // activity, so a view that outlived the activity would otherwise still reach it.
        viewLlImglist.setOnClickListener(null);
        viewLlImglist = null;
        viewBtnManager.setOnClickListener(null);
        viewBtnManager = null;
        viewUploadIv.setOnClickListener(null);
        viewUploadIv = null;
        viewTvUploadNotice.setOnClickListener(null);
        viewTvUploadNotice = null;
        viewTopBackIv.setOnClickListener(null);
        viewTopBackIv = null;
        viewTvShareNotice.setOnClickListener(null);
        viewTvShareNotice = null;
        viewIvBlankStartUpload.setOnClickListener(null);
        viewIvBlankStartUpload = null;
        viewTopShareIv.setOnClickListener(null);
        viewTopShareIv = null;
        viewBtUpload.setOnClickListener(null);
        viewBtUpload = null;
        viewToolbarShareIv.setOnClickListener(null);
        viewToolbarShareIv = null;
        viewToolbarBackIv.setOnClickListener(null);
        viewToolbarBackIv = null;
        viewDeleteCancelBtn.setOnClickListener(null);
        viewDeleteCancelBtn = null;
        viewDeleteOkBtn.setOnClickListener(null);
        viewDeleteOkBtn = null;
    }
}
