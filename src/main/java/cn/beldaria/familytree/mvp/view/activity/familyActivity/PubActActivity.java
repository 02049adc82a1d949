/*
 * Screen for creating or editing a family activity. initData reads the family id and an optional
 * existing activity from the intent. In edit mode it fills the form and rebuilds topicList from
 * the stored content JSON. Content blocks are edited in InputActDetailActivity, and the returned
 * list is rendered into the WebView by buildContentHtml. On confirm, onViewClicked validates the
 * form and has the presenter compress and upload local images, then calls back showUploadedImages.
 * That leads to submitActivity, then publishActivity, and the result arrives in showPublishResult.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyActivity.PubActivityContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicAddEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicBaseEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicImageEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTextEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.presenter.familyActivity.PubActivityPresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.TimeSelectPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PubActActivity extends BaseMvpActivity<PubActivityContract.PresenterImpl> implements PubActivityContract.ViewImpl, TimeSelectPopWindow.TimeSelectListener {

    @BindView(R.id.et_input_act_title)
    EditText etInputActTitle;
    @BindView(R.id.wv_act_content)
    WebView wvActContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.et_max_apply_count)
    EditText etMaxApplyCount; //报名人数
    @BindView(R.id.tv_input_act_title_length)
    TextView tvInputActTitleLength;

    /**
     * Request code for the content editor; onActivityResult only accepts results that carry this
     * code.
     */
    private final int requestCode = 200;
    /**
     * Stays -1 when the intent has no family id; the value is passed unchanged to the editor and
     * to the publish call.
     */
    private int familyId = -1;
    private ActBeanEntity actData; // 上一级页面传递过来的活动实体类
    private TimeSelectPopWindow timeSelectPopWindow;
    /**
     * Chosen times as "yyyy-MM-dd HH:mm" strings. Empty means not chosen yet, which blocks
     * submission and skips the cross-check in onTimeSelected.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Keys passed to the time picker and handed back to onTimeSelected to tell which field was
     * picked.
     */
    private final String TIME_START_KEY = "time_start";
    private final String TIME_END_KEY = "time_end";
    /**
     * Ordered content blocks, either text or image, shared by the editor screen, the HTML preview
     * and submission. It is created in initData, so initData must run before any other use.
     */
    private List<PubTopicBaseEntity> topicList;
    /**
     * Sent as the activity id to publishActivity: 0 for a new activity, or the existing id when
     * editing.
     */
    private int actId = 0;//新建0;更新最新id

    public PubActActivity() {

    }

    @Override
    protected PubActivityContract.PresenterImpl createPresenter() {
        return new PubActivityPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Picker callback. The new value is checked against the other time only when the other time is
     * already set. On a failed check a toast is shown and the old value stays. Example: with end
     * at 18:00, picking a start of 19:00 gives endTimeStamp < timeStamp, so the start is rejected.
     */
    @Override
    public void onTimeSelected(String key, String time) {
        if (!TextUtils.isEmpty(key) && key.equals(TIME_START_KEY)) { //开始时间
            if (!TextUtils.isEmpty(endTime)) {
                long endTimeStamp = TimeUtil.parseTime(endTime, "yyyy-MM-dd HH:mm");
                long timeStamp = TimeUtil.parseTime(time, "yyyy-MM-dd HH:mm");
                if (endTimeStamp < timeStamp) {
                    showToast("开始时间不能小于结束时间");
                    return;
                }

                // This comparison with the current time sits inside the end-time check, so a start
                // picked while end is empty is not compared with now.
                if (timeStamp < System.currentTimeMillis()) {
                    showToast("开始时间不能小于当前时间");
                    return;
                }
            }


            startTime = time;
            tvStartTime.setText(time);
        } else if (!TextUtils.isEmpty(key) && key.equals(TIME_END_KEY)) { //结束时间
            if (!TextUtils.isEmpty(startTime)) {
                long timeStamp = TimeUtil.parseTime(time, "yyyy-MM-dd HH:mm");
                long startTimeStamp = TimeUtil.parseTime(startTime, "yyyy-MM-dd HH:mm");
                if (timeStamp < startTimeStamp) {
                    showToast("开始时间不能小于结束时间");
                    return;
                }

                if (timeStamp < System.currentTimeMillis()) {
                    showToast("结束时间不能小于当前时间");
                    return;
                }
            }

            endTime = time;
            tvEndTime.setText(time);
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            familyId = intent.getIntExtra("family_id", -1);
            actData = (ActBeanEntity) intent.getSerializableExtra("act_data");
        }
        topicList = new ArrayList<>();

        if (actData != null) { // 修改
            // Stored times are parsed and reformatted to minute precision so they match the picker
            // format and the ":00" suffix appended on submit.
            startTime = TimeUtil.formatTime(TimeUtil.parseTime(actData.getStartTime()), "yyyy-MM-dd HH:mm");
            endTime = TimeUtil.formatTime(TimeUtil.parseTime(actData.getEndTime()), "yyyy-MM-dd HH:mm");

            etInputActTitle.setText(actData.getTitle());
            tvInputActTitleLength.setText(etInputActTitle.getText().toString().length() + "/20");
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
            etMaxApplyCount.setText(actData.getEnrollmentLimit() + "");

            // The stored HTML is shown as it is; the topicList built below is what gets
            // resubmitted.
            wvActContent.loadDataWithBaseURL(null, actData.getContent(), "text/html", "utf-8", null);
            actId = actData.getId();
            tvEnsure.setText("确认修改");

            // 初始化topic
            List<ReprintResultEntity.DataBean> listData = null;
            // Malformed JSON is only logged. listData stays null, and topicList ends up holding
            // just the add entry.
            try {
                listData = new Gson().fromJson(actData.getContentJson(), new TypeToken<List<ReprintResultEntity.DataBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (listData != null && listData.size() > 0) {
                for (ReprintResultEntity.DataBean dataBean : listData) {
                    // An entry with no type ends the loop, so every later entry is dropped, not
                    // just this one.
                    if (TextUtils.isEmpty(dataBean.getType())) {
                        break;
                    }

                    if (dataBean.getType().equals("text") && !TextUtils.isEmpty(dataBean.getText())) { //文字类型
                        PubTopicTextEntity textEntity = new PubTopicTextEntity();
                        textEntity.setText(dataBean.getText());
                        topicList.add(textEntity);
                    } else if (dataBean.getType().equals("image") && dataBean.getImages() != null && dataBean.getImages().size() > 0) {
                        PubTopicImageEntity imageEntity = new PubTopicImageEntity();
                        imageEntity.getImgList().addAll(dataBean.getImages());
                        topicList.add(imageEntity);
                    }
                }
            }
            // The trailing add entry is neither type 0 nor type 1, so submitActivity and
            // buildContentHtml skip it.
            topicList.add(new PubTopicAddEntity());
        } else { // 新建

            actId = 0;
        }

        // In edit mode the list holds at least the add entry, so the preview is shown. In create
        // mode the list is empty and the hint is shown instead.
        if (topicList.size() > 0) {
            findViewById(R.id.nsv_web).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_input_act_info_remind).setVisibility(View.GONE);
        } else {
            findViewById(R.id.nsv_web).setVisibility(View.GONE);
            findViewById(R.id.tv_input_act_info_remind).setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_activity;
    }

    @Override
    protected void initListeners() {
        etInputActTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 20; it does not limit input.
                tvInputActTitleLength.setText(editable.toString().length() + "/20");
            }
        });


    }

    /**
     * Presenter callback after local images are uploaded; the returned entries map local file
     * names to remote URLs.
     */
    @Override
    public void showUploadedImages(UpLoadMoreImageEntity uploadEntity) {
        submitActivity(uploadEntity.getData());
    }

    @Override
    protected void initViews() {
        WebSettings ws = wvActContent.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setAllowUniversalAccessFromFileURLs(false);//禁止文件URL跨域访问
        ws.setAllowFileAccess(true);//设置可以访问文件
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setDisplayZoomControls(false);//不显示缩放按钮
        wvActContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvActContent.getSettings().setDomStorageEnabled(true);
        wvActContent.getSettings().setBlockNetworkImage(false);
        wvActContent.getSettings().setSupportZoom(true);
        wvActContent.getSettings().setBuiltInZoomControls(true);
        wvActContent.setDrawingCacheEnabled(true);
        // Records a page-view event with the analytics SDK.
        MobclickAgent.onEvent(this, "page_pub_activity");

    }

    /**
     * 提交活动
     */
    public void submitActivity(List<UpLoadMoreImageEntity.DataBean> uploadList) {

        // Converts topicList to the stored content format: text blocks keep their text, and image
        // blocks list one URL per image. Remote URLs pass through unchanged. A local path takes
        // the imageUrl of the upload entry whose fileName it contains, and the last match wins. If
        // nothing matches, or uploadList is null, the path becomes "", so image positions are
        // kept.
        List<ReprintResultEntity.DataBean> conList = new ArrayList<>();
        for (int i = 0; i < topicList.size(); i++) {
            PubTopicBaseEntity baseEntity = topicList.get(i);
            if (baseEntity.getType() == 0) { //图片
                List<String> imgList = new ArrayList<>();
                PubTopicImageEntity imageEntity = (PubTopicImageEntity) baseEntity;
                if (imageEntity.getImgList() != null && imageEntity.getImgList().size() > 0) {
                    for (String imgUrl : imageEntity.getImgList()) {
                        String item = "";
                        if (!TextUtils.isEmpty(imgUrl) && RegexUtils.isUrl(imgUrl)) {
                            item = imgUrl;
                        } else if (!TextUtils.isEmpty(imgUrl) && uploadList != null && uploadList.size() > 0) {
                            for (UpLoadMoreImageEntity.DataBean dataBean : uploadList) {
                                if (imgUrl.contains(dataBean.getFileName())) {
                                    item = dataBean.getImageUrl();
                                }
                            }
                        }

                        imgList.add(item);
                    }
                }

                ReprintResultEntity.DataBean dataBean = new ReprintResultEntity.DataBean();
                dataBean.setType("image");
                dataBean.setImages(imgList);
                conList.add(dataBean);
            } else if (baseEntity.getType() == 1) { // 文字

                PubTopicTextEntity textEntity = (PubTopicTextEntity) baseEntity;
                String text = textEntity.getText();
                ReprintResultEntity.DataBean dataBean = new ReprintResultEntity.DataBean();
                dataBean.setType("text");
                dataBean.setText(text);
                conList.add(dataBean);
            }
        }

        // The cover image is the first image of the last image block that has any; it stays empty
        // when there are none.
        String imgUrl = "";
        for (int i = 0; i < conList.size(); i++) {
            ReprintResultEntity.DataBean dataBean = conList.get(i);
            if (dataBean.getType().equals("image") && dataBean.getImages() != null && dataBean.getImages().size() > 0) {
                imgUrl = dataBean.getImages().get(0);
            }
        }

        // Serialized in the same DataBean shape that initData parses back in edit mode.
        String contentJson = new Gson().toJson(conList);
        // Times gain ":00" to reach seconds precision, so "HH:mm" becomes "HH:mm:00". The content
        // type and "familyClan" arguments are fixed.
        getPresenter().publishActivity((long) actId,etInputActTitle.getText().toString(), imgUrl, familyId, "familyClan", contentJson, "0", startTime + ":00", endTime + ":00", Integer.parseInt(etMaxApplyCount.getText().toString()));
    }

    /**
     * Builds the preview HTML from topicList. Each block is wrapped in a paragraph, images become
     * width-limited img tags, and text is followed by spaces and two line breaks.
     */
    public String buildContentHtml() {

        StringBuilder content = new StringBuilder();
        content.append("<p>");
        for (int i = 0; i < topicList.size(); i++) {
            content.append("<p>");
            PubTopicBaseEntity baseEntity = topicList.get(i);
            if (baseEntity.getType() == 0) { //图片
                PubTopicImageEntity imageEntity = (PubTopicImageEntity) baseEntity;
                if (imageEntity.getImgList() != null && imageEntity.getImgList().size() > 0) {
                    for (String imgUrl : imageEntity.getImgList()) {
                        if (!TextUtils.isEmpty(imgUrl) && !RegexUtils.isUrl(imgUrl)) {
                            imgUrl = "file://" + imgUrl;
                        } else if (!RegexUtils.isUrl(imgUrl)) {
                            imgUrl = "";
                        }

                        if (!TextUtils.isEmpty(imgUrl)) {
                            content.append("<img src=\"");
                            content.append(imgUrl);
                            content.append("\" style=\"max-width: 100%;\">");
                            content.append("<br/>");
                        }
                    }
                }
            } else if (baseEntity.getType() == 1) { // 文字

                PubTopicTextEntity textEntity = (PubTopicTextEntity) baseEntity;
                String text = textEntity.getText();
                if (!TextUtils.isEmpty(text)) {
                    content.append(text);
                    content.append("&nbsp;&nbsp;&nbsp;");
                    content.append("<br/><br/>");
                }
            }
            content.append("</p>");
        }

        content.append("</p>");

        return content.toString();
    }


    @OnClick({R.id.iv_back, R.id.rl_start_time, R.id.rl_end_time, R.id.tv_ensure, R.id.rl_max_apply_count, R.id.tv_input_act_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etInputActTitle.getWindowToken());
                finish();
                break;
            case R.id.rl_start_time:
                // Once anyone has enrolled, the start time is locked; the end time stays editable.
                if (actData != null && actData.getEnrollment() > 0) {
                    showToast("已有人报名，不能修改开始时间");
                    return;
                }
                // The picker is created lazily and shared by both time fields; the key decides
                // which field onTimeSelected updates.
                if (timeSelectPopWindow == null) {
                    timeSelectPopWindow = new TimeSelectPopWindow(this, this);
                }
                timeSelectPopWindow.showAtTime(TIME_START_KEY, startTime, tvEndTime);
                break;
            case R.id.rl_end_time:
                if (timeSelectPopWindow == null) {
                    timeSelectPopWindow = new TimeSelectPopWindow(this, this);
                }
                timeSelectPopWindow.showAtTime(TIME_END_KEY, endTime, tvEndTime);
                break;
            case R.id.rl_max_apply_count:
                if (!etMaxApplyCount.hasFocus()) {
                    etMaxApplyCount.requestFocus();
                }
                break;
            case R.id.tv_ensure:
                if (TextUtils.isEmpty(etInputActTitle.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    showToast("请选择正确的开始时间和结束时间");
                    return;
                }

                // Non-numeric input leaves -1, which fails the positive check below.
                int maxCount = -1;
                try {
                    maxCount = Integer.parseInt(etMaxApplyCount.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (maxCount <= 0) {
                    showToast("请选择正确的报名人数");
                    return;
                }

                // Only an empty list is refused; in edit mode the add entry from initData counts
                // toward the size.
                if (topicList.size() <= 0) {
                    showToast("请输入活动声明");
                    return;
                }
                // A limit below the current enrollment is refused.
                if (actData != null && maxCount < actData.getEnrollment()) {
                    showToast("报名人数不能低于当前已报名人数 ");
                    return;
                }

                // Collects local (non-URL) image paths. If there are any, they are compressed and
                // uploaded first and submission continues in showUploadedImages; otherwise the
                // activity is submitted directly.
                List<String> compressList = new ArrayList<>();

                for (int i = 0; i < topicList.size(); i++) {
                    PubTopicBaseEntity baseEntity = topicList.get(i);
                    if (baseEntity.getType() == 0) { //图片
                        PubTopicImageEntity imageEntity = (PubTopicImageEntity) baseEntity;
                        if (imageEntity.getImgList() != null && imageEntity.getImgList().size() > 0) {
                            for (String imgUrl : imageEntity.getImgList()) {
                                if (!TextUtils.isEmpty(imgUrl) && !RegexUtils.isUrl(imgUrl)) {
                                    LogHelper.getInstance().log(imgUrl);
                                    compressList.add(imgUrl);
                                }
                            }
                        }

                    }
                }


                // The loading indicator is cleared in showPublishResult.
                showLoading("正在创建活动");
                // 压缩图片


                if (compressList.size() > 0) {

                    getPresenter().compressAndUpload(compressList);
                } else {

                    submitActivity(null);
                }

                break;
            case R.id.tv_input_act_info:
                // Opens the content editor with the current list; the edited list comes back under
                // the same key in onActivityResult.
                startActivityForResult(new Intent(this, InputActDetailActivity.class)
                        .putExtra("family_id", (long) familyId)
                        .putExtra("title", "活动说明")
                        .putExtra("topic_data_list", (Serializable) topicList), requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replaces topicList with the editor's list and redraws the preview from it. The hint is
        // hidden even when the returned list is empty.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            topicList.clear();
            topicList.addAll((Collection<? extends PubTopicBaseEntity>) data.getSerializableExtra("topic_data_list")); // topic list
            if (topicList.size() > 0) {
                findViewById(R.id.nsv_web).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.nsv_web).setVisibility(View.GONE);
            }
            String content = buildContentHtml();
            wvActContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            findViewById(R.id.tv_input_act_info_remind).setVisibility(View.GONE);
        }
    }

    @Override
    public void showPublishResult(NormalEntity data) {
        hideLoading();
        // Code 0 is success: the toast depends on create or edit mode, RESULT_OK is returned to
        // the caller, and the screen closes. Otherwise the server message is shown and the screen
        // stays open.
        if (data.getCode() == 0) { // 创建成功
            if (actData == null) {
                showToast("创建成功");
            } else {
                showToast("修改成功");
            }
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(data.getMessage());
        }
    }
}
