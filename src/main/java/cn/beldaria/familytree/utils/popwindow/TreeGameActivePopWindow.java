/*
 * Shows a full-screen pop-up with a game image, an icon loaded from a URL and a name, and reports
 * the user's choice through a callback. show fills the three views and displays the window at the
 * top of the given view. The two cancel buttons and the share button all go to onClick, which
 * calls the callback and then dismisses the window. Sharing first renders the bound layout into a
 * bitmap and hands that bitmap to onShare.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameActivePopWindow extends SdkTopPop {

    @BindView(R.id.name_tv)
    TextView mNameV;

    @BindView(R.id.icon_iv)
    ImageView mIconIv;

    @BindView(R.id.game_active_iv)
    ImageView mIv;

    @BindView(R.id.game_center_rl)
    RelativeLayout mRl;

    /**
     * Must be set with setCallback before the user taps a button, because onClick calls it
     * directly.
     */
    private GameActivePopShareClaaBack callback;

    public void setCallback(GameActivePopShareClaaBack callback) {
        this.callback = callback;
    }

    public TreeGameActivePopWindow(Context context) {
        super();
        View view = LayoutInflater.from(context).inflate(R.layout.pop_game_active, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setClippingEnabled(false);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface GameActivePopShareClaaBack {
        void onShare(Bitmap bitmap);

        void onCancel();
    }

    @OnClick({R.id.game_active_cancle_iv2, R.id.game_active_cancle_iv, R.id.game_active_share_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_active_cancle_iv2:
            case R.id.game_active_cancle_iv:
                callback.onCancel();
                dismiss();
                break;
            case R.id.game_active_share_iv:
                // The capture runs before dismiss, while mRl is still laid out, so the bitmap has
                // the size the layout is shown at.
                callback.onShare(captureView(mRl));
                dismiss();
                break;
        }
    }

    // Renders the view into a new bitmap of its current size
    private Bitmap captureView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1500 view gives 6,480,000 bytes;
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public void show(Bitmap bmp, String iconUrl, String name, View contentView) {
        mIv.setImageBitmap(bmp);
        ImageLoadMnanger.INSTANCE.loadImage(mIconIv, iconUrl);
        mNameV.setText(name);
        showAtLocation(contentView, Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
