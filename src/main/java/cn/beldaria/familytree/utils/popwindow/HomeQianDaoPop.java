package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Full-screen, unclipped popup that shows an image and an optional message. The message is visible
 * only between showResult (or setQianDaoMode) and the next dismiss.
 */
public class HomeQianDaoPop extends SdkTopPop {
    private QianDaoPopDismissLisenter dismissListener;
    private Context context;
    /**
     * Handed to onConfirm: the ad's link after setData, "" in sign-in mode.
     */
    private String url = "";
    private View.OnClickListener confirmClick;
    @BindView(R.id.pop_iv)
    ImageView mIv;

    @BindView(R.id.close_iv)
    ImageView mCloseIv;

    @BindView(R.id.qd_tv)
    TextView mQdTv;
    public interface QianDaoPopDismissLisenter{
        void dismiss();
        void onConfirm(String s);
    }
    public HomeQianDaoPop(Context context){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_qiandao,null);
        // Binding must run before the listeners below are set, because it fills mCloseIv and
        // mQdTv. The binder throws if any of the three ids is missing from the layout.
        ButterKnife.bind(this, view);
        setContentView(view);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dismissListener!=null){
                    dismissListener.dismiss();
                }
                // The listener is told first, then the popup closes. dismissListener may be null
                // here.
                dismiss();
            }
        });
        confirmClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dismissListener!=null){
                    // onConfirm is given the ad's link, or "" in sign-in mode.
                    dismissListener.onConfirm(url);
                }
                dismiss();
            }
        };
        mQdTv.setOnClickListener(confirmClick);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off, the window may extend beyond the screen bounds.
        setClippingEnabled(false);
        RelativeLayout rootRl = view.findViewById(R.id.root_rl);
        rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A backdrop tap closes the popup without notifying dismissListener.
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // Hiding the message on every close means a reused popup shows no stale text until
        // showResult runs again.
        mQdTv.setVisibility(View.GONE);
        super.dismiss();
    }

    public void setDismissListener(QianDaoPopDismissLisenter l) {
        this.dismissListener = l;
    }

    /**
     *
     * @param resId 显示的图片资源
     * @param infoText 显示的消息
     * @param infoColor 显示消息的字体颜色
     */
    public void showResult(int resId,String infoText,int infoColor){
        mQdTv.setVisibility(View.VISIBLE);
        mQdTv.setText(infoText);
        mQdTv.setTextColor(infoColor);
        mIv.setImageResource(resId);
    }
    /**
     * Ad mode: shows the ad image from img; a tap hands url to onConfirm. The listener adds the
     * access token to the link itself (on the app's own web sites only), so token is not needed here.
     */
    public void setData(String img, String url, String token) {
        this.url = url;
        mQdTv.setVisibility(View.GONE);
        ImageLoadMnanger.INSTANCE.loadImage(mIv, img);
        mIv.setOnClickListener(confirmClick);
    }

    /**
     * Sign-in mode: the sign-in picture with the message button; confirming hands "" to onConfirm.
     */
    public void setQianDaoMode() {
        this.url = "";
        mIv.setImageResource(R.drawable.icon_qiandao);
        mIv.setOnClickListener(null);
        mQdTv.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the picture. The message keeps its current visibility.
     */
    public void setImage(int resId){
        mIv.setImageResource(resId);
    }
}
