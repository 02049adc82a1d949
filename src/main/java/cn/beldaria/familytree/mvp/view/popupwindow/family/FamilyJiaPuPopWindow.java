/*
 * Full-screen popup that shows a contact number taken from Constants.signKey with that number
 * highlighted, and copies the number to the clipboard when the create button is tapped. The
 * constructor inflates and binds the layout first, because the text setup at its end writes to the
 * bound tvWxNumber field. showPopup makes the window focusable and displays it at the top of the
 * anchor view's window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyJiaPuPopWindow extends SdkTopPop {

    private Context context;
    public FamilyJiaPuPopWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.pop_family_jia_pu,null);
        ButterKnife.bind(this, content);
        setContentView(content);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.context = context;
        setClippingEnabled(false);
        String wx = "请联系微信客服号：" + Constants.signKey;
        // The colored span starts where signKey occurs in the message and runs to its end, so only
        // the appended number is colored and the prefix is not.
        tvWxNumber.setText(ColorUtil.colorSpan(wx,"#FD605F",wx.indexOf(Constants.signKey),wx.length()));
    }

    @BindView(R.id.tv_wx_number)
    TextView tvWxNumber;


    public void showPopup(View view){
        // Focusability is set before showAtLocation because a PopupWindow applies that flag when
        // it is shown.
        setFocusable(true);
        if(!isShowing()){
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }


    @OnClick({R.id.tv_create, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                // The window closes before the copy, so a failed copy is reported by a toast after
                // the popup is gone. Any exception from the clipboard service lookup or the call
                // itself lands in the catch.
                dismiss();
                try{
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", Constants.signKey);
                    clipboardManager.setPrimaryClip(mClipData);
                    ToastUtil.showShortToast(context,"微信号已复制到剪切板");
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShortToast(context,"复制失败");
                }

                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
