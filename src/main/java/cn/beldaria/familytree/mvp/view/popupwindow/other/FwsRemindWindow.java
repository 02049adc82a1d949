/*
 * Top-anchored reminder popup about the service-provider contract. showRemind picks one of three
 * message texts from the expiry flags, highlights the day count and the hotline number, loads the
 * QR image and shows the window. Both the cancel and the operate button dismiss it and then call
 * the optional listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FwsRemindWindow extends SdkTopPop {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_connect_phone)
    TextView tvConnectPhone;
    private FwsPopListener listener;

    public FwsRemindWindow(Context context, FwsPopListener listener) {
        initView(context, R.layout.pop_fws_remind);
        this.listener = listener;
    }

    public void showRemind(View anchor, int days, boolean isExpire, boolean isExpire3) {
        if (!isShowing()) {
            String content;
            // When the contract is not expired, isExpire3 is ignored. For example, days 5,
            // isExpire true and isExpire3 false give the short overdue text.
            if (!isExpire) {
                content = String.format("您的服务商合同还有 %s 天到期，到期之后将不能继续享有服务商权益。为避免影响您的正常使用，请及时续费！", days);
            } else if (isExpire3) {
                content = String.format("您的服务商合同已逾期 %s 天，到期之后将不能继续享有服务商权益。为避免影响您的正常使用，请及时续费！", days);
            } else {
                content = String.format("您的服务商合同已逾期 %s 天，请及时续费！", days);
            }

            // days + "" turns the count into the keyword string that gets coloured.
            tvContent.setText(ColorUtil.colorKeyword(content, "#FD605F", days + ""));

            tvConnectPhone.setText(ColorUtil.colorKeyword("续费请联系电话：400-000-0000 或者扫描上方二维码添加客服微信。", "#FD605F", "400-000-0000"));
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, Constants.defaultImageUrl);
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    public interface FwsPopListener {
        void onRemindAction();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_operate})
    public void onViewClicked(View view) {
        // Dismiss comes first, and the listener receives no view, so callers cannot tell which of
        // the two buttons was pressed. A null listener is allowed.
        dismiss();
        if (null != listener) {
            listener.onRemindAction();
        }
    }
}
