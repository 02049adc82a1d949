/*
 * Takes a web article link, typed in or taken from the clipboard, and asks the presenter to parse
 * it before handing the parsed result to NewPubTopicActivity. On each resume it reads the
 * clipboard and, if the text passes RegexUtils.isUrl, shows a tappable hint; clipboardUrl carries
 * that text from onResume to the click handler. The confirm tap validates the input, shows a
 * loading dialog and calls loadReprintInfo, and showReprintResult ends that loading. When the
 * publish screen returns RESULT_OK under this screen's request code, RESULT_OK is passed up and
 * this screen closes too.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.ReprintWebTopicContract;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.presenter.topic.ReprintWebTopicPresenter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.umeng.analytics.MobclickAgent;

public class ReprintWebTopicActivity extends BaseMvpActivity<ReprintWebTopicContract.PresenterImpl> implements ReprintWebTopicContract.ViewImpl {
    /**
     * Clipboard text read at the latest onResume; the hint tap copies this stored value, not the
     * clipboard's content at tap time.
     */
    private String clipboardUrl;
    @BindView(R.id.et_url)
    EditText etUrl;
    /**
     * Read from the "family_id" extra, -1 when absent; no check is made here before it is
     * forwarded.
     */
    private int familyId;
    private String familyName;
    @BindView(R.id.tv_content_remind)
    TextView tvContentRemind;
    /**
     * Request code for NewPubTopicActivity. onActivityResult reacts only to this code, so the
     * how-to screen (ACTIVITY_TOPIC_DETAIL) returning never closes this screen.
     */
    private int requestCode = 101;

    // Returns the text of the first clipboard item, or an empty string if there is none.
    private String getClipboardText() {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
        if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip != null) {
                // Only the first clip item is read; any further items are ignored.
                ClipData.Item item = primaryClip.getItemAt(0);
                // getText() is null for an item that holds only a URI or an Intent, which then
                // yields an empty string.
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
                return "";
            }
            return "";
        }
        return "";
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getWindowMode() {
        return BaseMvpActivity.MODE_STATUS_BAR;
    }

    @Override
    protected void initData() {
        this.familyId = getIntent().getIntExtra("family_id", -1);
        this.familyName = getIntent().getStringExtra("family_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_load_web_topic;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_pub_reprint");
    }

    @Override
    public void showReprintResult(ReprintResultEntity result) {
        // Ends the loading dialog shown by the confirm tap, on both the success and the error
        // branch.
        hideLoading();
        // Code 0 is success: the whole entity goes as "topic_data", and the family id is widened
        // to long, as SelectPubTopicTypeActivity also does for NewPubTopicActivity.
        if (result.getCode() == 0) {
            startActivityForResult(new Intent(this, NewPubTopicActivity.class).putExtra("family_id", (long) this.familyId).putExtra("family_name", this.familyName).putExtra("topic_data", result), this.requestCode);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    protected ReprintWebTopicContract.PresenterImpl createPresenter() {
        return new ReprintWebTopicPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode is the fixed 101; a cancelled publish
        // leaves this screen open for another attempt.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // No data is attached; SelectPubTopicTypeActivity adds the "type" itself from its own
            // request code.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offer a quick reprint when the clipboard holds a link
        this.clipboardUrl = getClipboardText();
        // The hint needs text that is non-empty and passes isUrl; otherwise the branch below hides
        // it, so a hint left from an earlier resume goes away once the clipboard changes.
        if (!TextUtils.isEmpty(this.clipboardUrl) && RegexUtils.isUrl(this.clipboardUrl)) {
            this.tvContentRemind.setText("发现文章链接,点击快速转载:" + this.clipboardUrl);
            this.tvContentRemind.setVisibility(View.VISIBLE);
            return;
        }
        this.tvContentRemind.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_how_to_get, R.id.tv_ensure, R.id.tv_content_remind})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_content_remind) {
            // The link only fills the box; the user must still tap confirm, which checks it again.
            this.etUrl.setText(this.clipboardUrl);
            this.tvContentRemind.setVisibility(View.GONE);
        } else if (id == R.id.tv_ensure) {
            String url = this.etUrl.getText().toString();
            // Same check as for the clipboard; on failure a toast is shown and no request is sent.
            if (!TextUtils.isEmpty(url) && RegexUtils.isUrl(url)) {
                showLoading("正在解析文章...");
                getPresenter().loadReprintInfo(url);
                return;
            }
            showToast("请输入正确格式的链接");
        } else if (id != R.id.iv_back) {
            if (id != R.id.tv_how_to_get) {
                return;
            }
            // This screen's result arrives in onActivityResult but is ignored, because its request
            // code differs from 101.
            startActivityForResult(new Intent(this, TopicDetailActivity.class).putExtra("topic_id", 88813L).putExtra("topic_type", "talk"), IntentConstant.ACTIVITY_TOPIC_DETAIL);
        } else {
            // The keyboard is hidden through the input box's window token before the screen
            // closes.
            SoftInPutUtils.getInstance().hideSoftInput(this, this.etUrl.getWindowToken());
            finish();
        }
    }
}
