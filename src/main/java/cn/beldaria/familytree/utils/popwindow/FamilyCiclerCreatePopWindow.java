/*
 * Popup offering two ways to create a family circle, normal and VIP, plus a cancel button.
 * Choosing either dismisses the popup and then notifies the registered
 * onFamilyCiclerCreatePopClick, while cancel only dismisses.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class FamilyCiclerCreatePopWindow extends SdkTopPop {
    private onFamilyCiclerCreatePopClick listener;

    public void setOnFamilyCiclerCreatePopClick(onFamilyCiclerCreatePopClick listener) {
        this.listener = listener;
    }

    @BindView(R.id.pop_fc_create_hiht1_tv)
    TextView mHihtTv1;
    @BindView(R.id.pop_fc_create_hiht2_tv)
    TextView mHihtTv2;

    @OnClick({R.id.pop_fc_create_normal_rl,R.id.pop_fc_create_vip_rl,R.id.cancle_iv})
    public void onClick(View view){
        // The popup is dismissed before the listener runs, so a listener that opens another screen
        // does so after this one is gone. With no listener set, both choices just close it; any
        // other id falls to default and does nothing.
        switch (view.getId()){
            case R.id.pop_fc_create_normal_rl:
                dismiss();
                if (listener != null) {
                    listener.onNormalClick();
                }
                break;
            case R.id.pop_fc_create_vip_rl:
                dismiss();
                if (listener != null) {
                    listener.onVipClick();
                }
                break;
            case R.id.cancle_iv:
                dismiss();
                break;
            default:
                break;

        }
    }
    public interface onFamilyCiclerCreatePopClick{
        void onVipClick();
        void onNormalClick();
    }

}
