/*
 * Shows a full-screen popup, inflated from pop_create_album, through one shared instance.
 * createPopup binds the view fields with ButterKnife, passes upload and share clicks to the
 * listener, and dismisses the popup on the cancel icon or rl_create. It also registers a lifecycle
 * callback that clears the fields when the given Activity is destroyed. dismiss and
 * showCreatedTitle rely on fields set by the last createPopup call.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;

public class CreateAlbumPop {
    private static CreateAlbumPop instance;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.textView46)
    TextView mTilte;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.bt_share)
    Button btShare;
    @BindView(R.id.bt_upload)
    Button btUpload;

    private PopupWindow popupWindow;

    /**
     * The single instance is created on first call and kept in a static field.
     */
    public static CreateAlbumPop getInstance(){
        if (instance == null){
            instance  = new CreateAlbumPop();
        }

        return instance;
    }
    /**
     * Every call rebinds the fields and replaces popupWindow, so the instance always refers to the
     * most recent popup; a null listener throws when upload or share is clicked.
     */
    public PopupWindow createPopup(Activity context, final ImageSelectShowLisenter listener){

        View view = context.getLayoutInflater().inflate(R.layout.pop_create_album, null);
        ButterKnife.bind(this,view);

        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUploadClick();
            }
        });
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The last argument makes the popup focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 0xffffff has a zero alpha byte, so the background draws fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        releaseOnDestroy(context);
        return popupWindow;
    }

    /**
     * Each createPopup call registers its own callback, and that callback unregisters itself when
     * its Activity is destroyed.
     */
    private void releaseOnDestroy(final Activity context){
        context.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override
            public void onActivityStarted(Activity activity) {}
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivityStopped(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != context) return;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The context check keeps a destroyed earlier Activity from clearing views that a
                // later createPopup bound from another Activity; after clearing, dismiss and
                // showCreatedTitle throw NullPointerException.
                if (rlCreate != null && rlCreate.getContext() == context) {
                    rlCreate = null;
                    mTilte = null;
                    ivCancle = null;
                    btShare = null;
                    btUpload = null;
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * Requires createPopup to have run first in a live Activity, or popupWindow is null.
     */
    public void dismiss(){
        popupWindow.dismiss();
    }

    public void showCreatedTitle(String title){
        // Wraps the title in 《》 and appends 创建完成.
        mTilte.setText("《"+title+"》创建完成");
    }

    public interface ImageSelectShowLisenter{

        /**
         * 上传按钮被点击
         */
        void onUploadClick();

        /**
         * 分享按钮被点击
         */
        void onShareClick();
    }
}
