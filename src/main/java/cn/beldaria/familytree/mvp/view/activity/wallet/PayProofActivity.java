/*
 * Shows a transaction proof image whose address arrives in the intent extra "url". initView checks
 * that value with RegexUtils.isUrl and either loads it into the bound image view or closes the
 * screen. The back button also closes it.
 */
package cn.beldaria.familytree.mvp.view.activity.wallet;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

/**
 * 交易凭证
 */
public class PayProofActivity extends BaseActivity {
    @BindView(R.id.iv_pay_proof)
    ImageView ivPayProof;

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        // An extra that is missing or does not pass the URL check shows an error toast and
        // finishes the activity; the return skips the image load.
        if (!RegexUtils.isUrl(url)) {
            showToast("出现未知错误！");
            finish();
            return;
        }
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivPayProof,url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_proof;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Only the back button is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
