/*
 * Full-screen window that describes one item from a CangKuEntity.DataBean and offers a use or
 * exchange action. showGoods fills the views, records the item type and shows the window at the
 * top. onClick later reads that type to decide which callback on the optional listener fires. The
 * constructor's binding must run before showGoods touches the views.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 物品介绍
 */
public class TreeGameGoosPopWindow extends SdkTopPop {

    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.des_tv)
    TextView mDesTv;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.use_iv)
    ImageView mUseIv;
    @BindView(R.id.get_iv)
    ImageView mGetIv;
    /**
     * Written by showGoods and read by onClick; only the value 1 is treated specially.
     */
    private int goodsType;
    private onShowGoodsDismissLisenter dismissListener;

    public void setDismissListener(onShowGoodsDismissLisenter dismissListener) {
        this.dismissListener = dismissListener;
    }

    public TreeGameGoosPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_game_goos_intro, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
    }

    public void showGoods(int type, View view, CangKuEntity.DataBean data) {
        goodsType = type;
        // Type 1 shows the handle-into icon and the get image; any other type shows the exchange
        // icon and removes the get image from the layout.
        if (type == 1) {
            mUseIv.setImageResource(R.drawable.goos_handle_into_icon);
            mGetIv.setVisibility(View.VISIBLE);
        } else {
            mUseIv.setImageResource(R.drawable.exchange);
            mGetIv.setVisibility(View.GONE);
        }
        ImageLoadMnanger.INSTANCE.loadImage(mIv, data.getGoodAvatar());
        mNameTv.setText(data.getGoodName());
        mDesTv.setText(data.getRemark());
        // data must be non-null, since each getter is called on it directly.
        mTimeTv.setText("有效期:" + data.getExpireTime());
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    @OnClick({R.id.use_iv, R.id.close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Closing reports the type before dismissing; the listener is optional and is
                // skipped when null.
                if (dismissListener != null) {
                    dismissListener.onGoodsClosed(goodsType);
                }
                dismiss();
                break;
            case R.id.use_iv:
                dismiss();
                // Example: for type 1 the use button only closes the window; for type 2 it closes
                // the window and then calls onGoodsUsed.
                if (goodsType != 1 && dismissListener != null) {
                    dismissListener.onGoodsUsed();
                }
                break;
        }
    }

    public interface onShowGoodsDismissLisenter {
        void onGoodsClosed(int type);

        void onGoodsUsed();
    }
}
