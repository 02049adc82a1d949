/*
 * Full-screen share popup: each of the two share buttons calls its matching callback method and
 * then closes the popup, while the cancel button and the root layout only close it. show places it
 * at the top of the given view unless it is already visible.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class WebSharePopWindow extends SdkTopPop {


    private WebSharePopCallBack callBack;

    public WebSharePopWindow(Context context, WebSharePopCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_web_share_operate, null);
        // Registers the four click bindings on the inflated view; this class has no bound fields.
        ButterKnife.bind(this, view);
        this.callBack = callBack;
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void show(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * All four ids reach the dismiss at the end; only the two share ids call the callback first,
     * and cancel and root fall straight through the switch.
     */
    @OnClick({R.id.share_wx_tv, R.id.share_wxxcicler_tv, R.id.root_rl, R.id.cancle_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wx_tv:
                callBack.onShareWx();
                break;
            case R.id.share_wxxcicler_tv:
                callBack.onShareWxCircle();
                break;
        }
        dismiss();
    }


    public interface WebSharePopCallBack {
        void onShareWx();

        void onShareWxCircle();
    }
}
