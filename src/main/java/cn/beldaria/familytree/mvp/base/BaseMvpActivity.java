package cn.beldaria.familytree.mvp.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.WeChat;

import java.util.Map;

/**
 * base activity for mvp model; the lifecycle glue is in BaseActivity
 *
 * @param <T> presenter
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenterImpl> extends BaseActivity {

    /**
     * 初始化 presenter
     *
     * @return Presenter 对象
     */
    @Override
    protected abstract T createPresenter();

    /**
     * @return 当前的 presenter 对象
     */
    @SuppressWarnings("unchecked")
    public T getPresenter() {
        return (T) presenter();
    }

    public void initSocialSdk(String appId) {
        SocialSDK.init(appId, "", "", "");
    }

    /**
     * Starts the payment the server ordered: WeChat (app pay, or the mini program when pay_url is
     * set) or Alipay (SDK, or the Alipay app when pay_url is set). The Alipay SDK result comes
     * back through handler as what == 1 with the result map in obj.
     */
    public void startPay(String payType, NormalEntity normalEntity) {
        Gson gson = new Gson();
        if ("wx".equals(payType)) {
            WxPayEntity wxPayEntity = gson.fromJson(gson.toJson(normalEntity.getData()), WxPayEntity.class);
            if (TextUtils.isEmpty(wxPayEntity.getPay_url())) {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = wxPayEntity.getPartnerid();
                request.prepayId = wxPayEntity.getPrepayid();
                request.nonceStr = wxPayEntity.getNoncestr();
                request.timeStamp = wxPayEntity.getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = wxPayEntity.getSign();
                WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(request);
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/index/index?qrCode=" + wxPayEntity.getPay_url();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(req);
            }
        } else {
            ZfbEntity.DataBean alipayEntity = gson.fromJson(gson.toJson(normalEntity.getData()), ZfbEntity.DataBean.class);
            if (TextUtils.isEmpty(alipayEntity.getPay_url())) {
                final String payInfo = alipayEntity.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(BaseMvpActivity.this).payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }).start();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index?qrCode=" + alipayEntity.getPay_url())));
            }
        }
    }
}
