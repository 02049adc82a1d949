/*
 * Displays the service account text and QR image already held in Constants, without loading
 * anything itself. Both values are read once in initView. Tapping the account row copies the
 * current Constants.dictValue to the clipboard.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.base.BaseActivity;

/**
 * Contact the customer service: the service account and its QR image from the "zupu_service"
 * dictionary, which MainActivity loads into Constants.dictValue / dictImage. Tapping the account
 * copies it.
 */
public class ContactCustomerServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected void initView() {
        TextView tvService = findViewById(R.id.tv_service);
        ImageView ivQrcode = findViewById(R.id.iv_qrcode);
        tvService.setText(Constants.dictValue);
        // With no image address the QR view keeps what the layout gives it, instead of loading an
        // empty path.
        if (!TextUtils.isEmpty(Constants.dictImage)) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivQrcode, Constants.dictImage);
        }
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read again at tap time, so the copy follows Constants even if it
                // changed after the text was set. An empty value leaves the clipboard untouched
                // and shows no toast.
                if (TextUtils.isEmpty(Constants.dictValue)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("service", Constants.dictValue));
                showToast("已复制");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
