/*
 * Shows a full-screen top popup with an image and a prompt line that highlights Constants.signKey.
 * The image and text are loaded on each showAtTop call that finds the popup hidden. The dismiss
 * view and the cancel icon both close the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilySignGetRewardWindow extends SdkTopPop {
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.tv_wx_number)
    TextView tvWxNumber;

    private Context context;

    /**
     * No listener is taken, so this popup reports nothing back to the caller.
     */
    public FamilySignGetRewardWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_get_sign_reward, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(-1);
        setWidth(-1);
        this.context = context;
        setClippingEnabled(false);
    }

    public void showAtTop(View view){
        if(!this.isShowing()){
            showAtLocation(view, Gravity.TOP, 0, 0);
            // Loads Constants.defaultImageUrl, with icon_default_img used for both the placeholder
            // and the error image.
            ImageLoadMnanger.INSTANCE.loadImage(ivImage, R.drawable.icon_default_img, R.drawable.icon_default_img, Constants.defaultImageUrl);
            String promptStr = "请联系微信客服号：" + Constants.signKey;
            // colorKeyword highlights the signKey text within the prompt in #b20b30.
            tvWxNumber.setText(ColorUtil.colorKeyword(promptStr, "#b20b30", Constants.signKey));
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Both bound ids only dismiss; the empty default case ignores any other view.
        switch (view.getId()){
            case R.id.iv_cancel:
            case R.id.tv_dismiss:
                dismiss();
                break;
            default:
        }
    }
}
