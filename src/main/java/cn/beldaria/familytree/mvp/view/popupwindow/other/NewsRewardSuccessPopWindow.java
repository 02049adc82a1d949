/*
 * Full-screen confirmation window. When shown, it sits at the top of the parent and loads a fixed
 * avatar image into ivAvatar. Its only bound action, the back button, dismisses it. The class has
 * no listener, so a caller gets no notice of the close.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class NewsRewardSuccessPopWindow extends SdkTopPop {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    public NewsRewardSuccessPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_news_reward_success, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show(View parent){
        // The guard makes repeated show calls harmless and loads the avatar only when the window
        // opens.
        if(!this.isShowing()){
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, "https://images.example/photos/common/20210903/71ed74ca-9551-4d33-913e-aed4f1956e48.jpg");
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // dismiss runs before the switch, so the window closes on any click routed here.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }
}
