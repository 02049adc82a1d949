/*
 * Popup anchored to the top of the screen that shows one image loaded from a URL. Tapping the
 * image closes the popup and opens the stored link, while the dismiss button only closes it.
 */
package cn.beldaria.familytree.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class InterAdPop extends SdkTopPop {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    private int spValue = 0;

    private boolean suppressed = false;

    private String linkUrl;

    public InterAdPop(Activity activity) {
        init(activity, R.layout.pop_ad_vip);
        spValue = SpConstant.getInstance(activity).getVipStatus();

        suppressed = TextUtils.isEmpty("qq") ? false : false;
    }

    public void showAd(View view, String imgUrl, String link) {

        if (suppressed) {
            return;
        }

        linkUrl = link;

        // A popup that is already visible is left as it is. Because linkUrl was still replaced
        // above, a tap then opens the newer link under the older image.
        if (!this.isShowing()) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivImg, imgUrl);
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.iv_img, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        // Both buttons dismiss first; only the image also opens the link.
        dismiss();

        switch (view.getId()) {
            case R.id.iv_img: {
                LogHelper.getInstance().log("onViewClicked:" + linkUrl);

                IntentConstant.startJiBaiH5Detail(activity, linkUrl);
                break;
            }
        }
    }
}
