/*
 * Shows a full-screen popup, anchored at the top, offering new folder, image upload and video
 * upload, and reports the choice to an addPopLisenter. The constructor inflates and binds the
 * layout. setListener must be called before any option is tapped, because onClick calls the
 * listener directly. showWithFolder and showWithoutFolder set whether the folder option and its
 * center_view2 companion appear, then show the popup.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ZiLiaoAddPopWindow extends SdkTopPop{

    @BindView(R.id.addpop_folder_tv)
    TextView mFolderTv;
    @BindView(R.id.center_view2)
    View mView;

    /**
     * Set through setListener. Each option tap calls it.
     */
    private addPopLisenter listener;

    public interface addPopLisenter{
        void onAddFolder();
        void onUploadImage();
        void onUploadVideo();
    }

    public ZiLiaoAddPopWindow(Context context) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.pop_ziliao_add, null );
        ButterKnife.bind(this, view);
        setContentView(view);
        // Keeps the popup clipped to the screen bounds.
        setClippingEnabled( true );
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT );
    }

    public void setListener(addPopLisenter listener){
        this.listener=listener;
    }

    /**
     * Visibility is set on every show, because one instance may be shown both with and without the
     * folder option.
     */
    public void showWithFolder(View view){
        mFolderTv.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        this.showAtLocation(view, Gravity.TOP,0,0);
    }

    /**
     * GONE removes the folder option and its companion view from the layout.
     */
    public void showWithoutFolder(View view){
        mFolderTv.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        this.showAtLocation(view, Gravity.TOP,0,0);
    }

    /**
     * Each option dismisses before calling the listener. A tap on the root background only
     * dismisses.
     */
    @OnClick({R.id.newadd_root_rl,R.id.addpop_folder_tv, R.id.upload_image_tv, R.id.upload_video_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addpop_folder_tv:
                dismiss();
                listener.onAddFolder();
                break;
            case R.id.upload_image_tv:
                dismiss();
                listener.onUploadImage();
                break;
            case R.id.upload_video_tv:
                dismiss();
                listener.onUploadVideo();
                break;
            case R.id.newadd_root_rl:
                dismiss();
                break;
        }
    }
}
