/*
 * Full-screen share card for a family sign. showSign fills in the day, both dates, title, content,
 * QR code and background. The share and download buttons turn the llRoot layout into a bitmap
 * through captureView and pass it to a FamilySignShareListener. Every bound click dismisses the
 * popup first, then stops early if no listener is set. Because each capture happens at click time,
 * the bitmap reflects what the card shows then.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 家族签分享弹出框
 */
public class FamilySignSharePop extends SdkTopPop {
    private Context context;
    /**
     * May be null; onViewClicked then only dismisses the popup.
     */
    private FamilySignShareListener listener;

    public FamilySignSharePop(Activity activity, FamilySignShareListener listener) {
        this.context = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_family_sign_share, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.context = activity;
        setClippingEnabled(false);
        this.listener = listener;
    }

    /**
     * 截取控件生成bitmap
     */
    private Bitmap captureView(View view) {
        //启用DrawingCache并创建位图
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        //创建一个DrawingCache的拷贝
        Bitmap bitmap = view.getDrawingCache();
        // getDrawingCache can return null, for example for a zero-sized view; in that case null
        // goes straight to the listener.
        if (bitmap != null) {
            // Bitmap.createBitmap builds the returned bitmap from the cache before the cache is
            // disabled on the next line.
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);//禁用DrawingCache
        }
        return bitmap;
    }

    @BindView(R.id.tv_day)
    TextView tvDay;//几号
    @BindView(R.id.tv_lunar)
    TextView tvLunar;//农历
    @BindView(R.id.tv_gregorian)
    TextView tvGregorian;//阳历
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_content)
    TextView tvContent;//内容
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;//二维码
    @BindView(R.id.iv_bg)
    ImageView ivBg;//背景
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;//根容器

    public void showSign(View parent, String day, String gregorian, String lunar, String title,
                         String content, String bgUrl, Bitmap qrCode) {
        // Fields are filled only when the popup opens, right after showAtLocation; a call while it
        // is showing changes nothing.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
            tvDay.setText(day);
            tvGregorian.setText(gregorian);
            tvLunar.setText(lunar);
            tvTitle.setText(title);
            tvContent.setText(content);
            // A null or recycled QR bitmap is skipped, leaving whatever image the view already
            // had.
            if (qrCode != null && !qrCode.isRecycled()) {
                ivQrCode.setImageBitmap(qrCode);
            }
            // Both drawable arguments are the same default background, so that is the only
            // fallback image that can appear around the bgUrl load.
            ImageLoadMnanger
                    .INSTANCE
                    .loadImage(ivBg, R.drawable.bg_family_sign_default, R.drawable.bg_family_sign_default,
                            bgUrl);
        }
    }


    @OnClick({R.id.tv_share_wx, R.id.tv_share_wx_circle, R.id.tv_download, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        // All four buttons dismiss the popup first; the close icon does nothing more, and without
        // a listener nothing else happens.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_wx:
                // Each share or download click captures llRoot again rather than reusing an
                // earlier bitmap.
                listener.onShareWechat(captureView(llRoot));
                break;
            case R.id.tv_share_wx_circle:
                listener.onShareWechatCircle(captureView(llRoot));
                break;
            case R.id.tv_download:
                listener.onDownload(captureView(llRoot));
                break;
            default:
        }
    }

    /**
     * Each callback gets the result of captureView, which can be null.
     */
    public interface FamilySignShareListener {
        void onShareWechat(Bitmap bitmap);

        void onDownload(Bitmap bitmap);

        void onShareWechatCircle(Bitmap captureView);
    }
}
