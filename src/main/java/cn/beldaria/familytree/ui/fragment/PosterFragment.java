/*
 * Shows an invitation poster and shares a snapshot of it to WeChat. The poster holds the value
 * from getZpNumber, a non-scrolling list of five image URLs and a QR code of the user's invitation
 * link. Tapping save opens a share popup, and this fragment receives its callbacks. Each callback
 * captures rlPoster as a bitmap on the calling thread, then compresses it and sends the image
 * message on a pool thread. The popup is created on first use and dismissed in onStop.
 */
package cn.beldaria.familytree.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.adapter.other.VipPowerAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.utils.QRCodeUtil;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PosterFragment extends Fragment implements WebSharePopWindow.WebSharePopCallBack {

    Unbinder unbinder;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_zupu_number)
    TextView tvZupuNumber;
    @BindView(R.id.rv_vip_list)
    RecyclerView rvVipList;
    @BindView(R.id.rl_poster)
    RelativeLayout rlPoster;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private WebSharePopWindow sharePopWindow;
    private VipPowerAdapter vipAdapter;

    /**
     * Copies the drawing cache so the returned bitmap stays valid after the cache is disabled.
     * Returns null if no cache could be built.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    private void shareBitmap(String title, Bitmap bitmap, boolean isTimeline) {
        // A null capture sends nothing.
        if (bitmap == null) {
            return;
        }

        Runnable callable = new Runnable() {
            @Override
            public void run() {
                // The full bitmap is sent as the image; only the thumbnail is compressed below.
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.title = title;
                //压缩图片,缩略图不大于32kb
                try {
                    // The first JPEG is made at quality 100. While it exceeds 32 KB, quality drops
                    // to 75, 70 and so on, and the stream is reset before each retry. Example: 100
                    // gives 50 KB and 75 gives 30 KB, so the thumbnail is the quality-75 version.
                    // If quality reaches 0, the loop stops right after a reset and thumbData is
                    // empty.
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    int options = 80;
                    while (output.toByteArray().length / 1024f > 32f) {
                        options -= 5;
                        output.reset();
                        if (options <= 0) {
                            break;
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
                    }
                    output.close();
                    msg.thumbData = output.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //发送
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = msg;
                // isTimeline chooses the timeline scene, otherwise a chat session.
                req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                // sendReq reports whether the request was passed to WeChat; the result is only
                // logged.
                Boolean result = WeChat.getWXApi(getContext(), "YOUR_WECHAT_APP_ID").sendReq(req);

                LogHelper.getInstance().log("result=>"+result);
            }
        };
        // Compression and sending run on the pool, off the calling thread.
        ThreadPoolProxyFactory.getInstance().execute(callable);
    }

    @Override
    public void onShareWxCircle() {
        Bitmap bitmap = captureView(rlPoster);
        shareBitmap("示例网", bitmap, true);
    }

    @Override
    public void onShareWx() {
        Bitmap bitmap = captureView(rlPoster);
        shareBitmap("示例网", bitmap, false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster, container, false);
        unbinder = ButterKnife.bind(this, view);
        vipAdapter = new VipPowerAdapter(getContext());
        // Disabling vertical scrolling lets the list move with the surrounding NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvVipList.setAdapter(vipAdapter);
        rvVipList.setLayoutManager(layoutManager);
        tvZupuNumber.setText("族谱号" + ":" + SpConstant.getInstance(getContext()).getZpNumber());

        List<String> imgList = new ArrayList<>();
        imgList.add("https://imgs0.sample.example/photos/common/20211117/c0d10cbe-6e9e-40cb-859e-19c72010c2ac.png");
        imgList.add("https://imgs0.sample.example/photos/common/20211117/37c59340-a70a-4c89-944f-4bc41feb2189.png");
        imgList.add("https://imgs0.sample.example/photos/common/20211117/14a07916-1567-424e-963f-323cfb98a295.png");
        imgList.add("https://imgs0.sample.example/photos/common/20211117/ec52e95d-2adf-491c-91bd-d20420beac62.png");
        imgList.add("https://imgs0.sample.example/photos/common/20211117/ac5f2e43-ae59-4280-9f97-5e2a5ad11612.png");
        vipAdapter.setItems(imgList);
        String shareUrl = "https://m.sample.example/invitation?userId=" + SpConstant.getInstance(getContext()).getUserId();
        LogHelper.getInstance().log(shareUrl);
        try {
            // Makes a 300x300 QR code of the invitation link. On failure the error is printed and
            // the image is left unset.
            Bitmap qrcode = QRCodeUtil.createQRCode(shareUrl, 300, 300);
            ivQrCode.setImageBitmap(qrcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the poster at the top.
        nsv.scrollTo(0, 0);
        return view;
    }

    @OnClick({R.id.tv_save_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_poster:
                // Created once and reused; this fragment gets the share callbacks.
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(getContext(), this);
                }
                // Anchored to tvZupuNumber.
                sharePopWindow.showAt(tvZupuNumber);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the popup so it does not stay open once the fragment is stopped.
        if (sharePopWindow != null) {
            if (sharePopWindow.isShowing()) {
                sharePopWindow.dismiss();
            }
        }
    }
}
