/*
 * Full-screen popup, shown at the top of a parent view, with a QR image, a zupu number highlighted
 * inside a format string, and a line built from Constants.signKey. The constructor inflates and
 * binds its own layout, and both the root view and tv_ok dismiss it. The two show methods fill in
 * the texts and show the window only when it is not already visible. showGeneratingPdf also makes
 * tvTitleContent visible and replaces tvTitle.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ZupuDownloadPopWindow extends SdkTopPop {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_zupu_id)
    TextView tvZupuId;
    @BindView(R.id.tv_zupu_wx_number)
    TextView tvZupuWxNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;

    public ZupuDownloadPopWindow(Context context) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied. MATCH_PARENT width and height are set on the window instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_zupu_download, null);
        // Binding must happen before ivQrCode is used below.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


        // The image loads once, from Constants.defaultImageUrl, and not on each show call.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrCode, Constants.defaultImageUrl);

        // Taps that reach the root dismiss the popup. Child views that consume their own clicks do
        // not pass them up to this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showWithZupuIdNumber(View parent, int zupuIdNumber) {
        // Example: 1024 becomes "1024" and goes through showZupuId.
        showZupuId(parent,"" + zupuIdNumber);
    }

    /**
     * The span runs from data.indexOf(id) to that index plus the id's length. For example, id
     * "1024" colors four characters starting at its first occurrence in data. A null id becomes
     * "null" through string concatenation.
     */
    public void showZupuId(View parent, String zupuIdNumber) {
        // While the popup is showing, this call does nothing, so the texts are not refreshed.
        if (!isShowing()) {
            String data = String.format("并将族谱编号 %s 发送客服", "" + zupuIdNumber);
            tvZupuId.setText(ColorUtil.colorSpan(data, "#b20b30", data.indexOf("" + zupuIdNumber), data.indexOf("" + zupuIdNumber) + ("" + zupuIdNumber).length()));

            String wxNumber = String.format("微信号: %s", "" + Constants.signKey);
            tvZupuWxNumber.setText(wxNumber);
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    public void showGeneratingPdf(View parent, String zupuIdNumber) {
        // Unlike showZupuId, this sets the title and shows tvTitleContent. Nothing here resets
        // them, so a later showZupuId on the same instance keeps this title.
        if (!isShowing()) {
            tvTitleContent.setVisibility(View.VISIBLE);
            tvTitle.setText("正在为您生成PDF文件");
            String data = String.format("并将族谱编号 %s 发送客服", "" + zupuIdNumber);
            tvZupuId.setText(ColorUtil.colorSpan(data, "#b20b30", data.indexOf("" + zupuIdNumber), data.indexOf("" + zupuIdNumber) + ("" + zupuIdNumber).length()));

            String wxNumber = String.format("微信号: %s", "" + Constants.signKey);
            tvZupuWxNumber.setText(wxNumber);
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }
}
