/*
 * Collects text, and for top-level comments up to nine images, then posts a new comment or a reply
 * through the presenter. initData reads ids from the intent: a comment_id marks a reply, and a
 * missing parent_comment_id falls back to it. A comment with images is compressed and uploaded
 * first, and the upload callback joins the returned URLs and posts the comment. A successful post
 * puts the returned data on the launching intent as comment_data and finishes with RESULT_OK for
 * the caller to read. The image list ends with an empty-string entry, which is the add-image slot,
 * whenever fewer than nine images are chosen.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.TopicCommentInputContract;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.userInfo.AnonymousUserEntity;
import cn.beldaria.familytree.mvp.presenter.topic.TopicCommentInputPresenter;
import cn.beldaria.familytree.mvp.view.adapter.topic.TopicCommentImgsAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentInputActivity extends BaseMvpActivity<TopicCommentInputContract.PresenterImpl> implements TopicCommentInputContract.ViewImpl, TopicCommentImgsAdapter.CommentImgListener, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_other_name)
    RelativeLayout rlOtherName;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.et_other_keyword)
    EditText etOtherKeyword;
    private long topicId = -1;
    /**
     * Root comment id for a reply; -1 means a top-level comment.
     */
    private long commentId = -1;
    private boolean newsType = false;
    private String userName = "";
    /**
     * The comment being answered; it defaults to commentId when the intent carries none.
     */
    private long parentCommentId = -1;
    private TopicCommentImgsAdapter imgsAdapter;
    private boolean isReply = false;
    /**
     * Author id sent with each post. It starts as the stored user id and is replaced by an
     * anonymous user's id after a successful tv_exchange lookup.
     */
    private String userId = "";
    private PermissionRemindPopWindow permissionRemindPopWindow;

    @Override
    protected void initData() {
        imgsAdapter = new TopicCommentImgsAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(linearLayoutManager);
        // The empty string is the add-image slot, so the list shows one slot before any image is
        // chosen.
        imgsAdapter.addItem("");
        rvImg.setAdapter(imgsAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getLongExtra("topic_id", -1);
            commentId = intent.getIntExtra("comment_id", -1);
            userName = intent.getStringExtra("user_name");
            parentCommentId = intent.getIntExtra("parent_comment_id", -1);
            newsType = intent.getBooleanExtra("news_type", false);
            // Any text passed in under comment_data prefills the input.
            String commentData = intent.getStringExtra("comment_data");
            if (!TextUtils.isEmpty(commentData)) {
                etInput.setText(commentData);
            }
        }
        if (parentCommentId == -1) {
            parentCommentId = commentId;
        }
        // Replies hide the image row, so only top-level comments can carry images.
        isReply = commentId != -1;
        if (!isReply) {
            etInput.setHint("请输入你的内容");
            rvImg.setVisibility(View.VISIBLE);
        } else {
            etInput.setHint("正在回复@" + userName);
            rvImg.setVisibility(View.GONE);
        }
        userId = spConstant.getUserId();
        // The name-swap row, showing the stored name, appears only when a user is logged in.
        if (Constants.isLoggedIn) {
            rlOtherName.setVisibility(View.VISIBLE);
            tvOtherName.setText("用户名:" + spConstant.getName());
        } else {
            rlOtherName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected TopicCommentInputContract.PresenterImpl createPresenter() {
        return new TopicCommentInputPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etInput.getWindowToken());
                finish();
                break;
            case R.id.tv_finish:
                String content = etInput.getText().toString();
                // Empty means no text and only the add-image slot. One image plus the slot gives
                // two items, so that case passes even with no text.
                if (TextUtils.isEmpty(content) && imgsAdapter.getItemCount() == 1 && TextUtils.isEmpty(imgsAdapter.getItem2(0))) {
                    showToast("内容不能为空");
                    return;
                }
                // A reply sends the prefix 回复, the user name and a colon as its own argument, no
                // images, and both the parent and root ids. newsType selects the edit call instead
                // of the add call.
                if (isReply) {
                    showLoading("回复中...");
                    if (!newsType) {
                        getPresenter().addReply(userId, "回复" + userName + ":", "", content, topicId, parentCommentId, commentId);
                    } else {
                        getPresenter().editReply(userId, "回复" + userName + ":", "", content, topicId, parentCommentId, commentId);
                    }
                } else {
                    showLoading("评论中...");
                    // More than one item means at least one real image. The trailing slot is
                    // dropped from a copy, so the adapter's list is left unchanged before the
                    // upload.
                    if (imgsAdapter.getItemCount() > 1) {
                        List<String> imgList = new ArrayList<>(imgsAdapter.getItems());
                        if (TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                            imgList.remove(imgList.size() - 1);
                        }
                        getPresenter().compressAndUpload(imgList);
                    } else {
                        if (!newsType) {
                            getPresenter().addComment(userId, "", "", content, topicId);
                        } else {
                            getPresenter().editComment(userId, "", "", content, topicId);
                        }
                    }
                }
                break;
            case R.id.tv_exchange:
                String nameKey = etOtherKeyword.getText().toString();
                // Looks up an anonymous user by the typed keyword; the result arrives in
                // onAnonymousUserLoaded.
                getPresenter().fetchAnonymousUser(spConstant.getUserId(), nameKey);
                break;
        }
    }


    public void openImagePicker() {
        if (this.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<String> imgList = imgsAdapter.getItems();
            int maxSelectable = 9;
            int orginSize = imgList.size();
            if (orginSize > 0 && TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                orginSize = orginSize - 1;
            }
            // The cap is nine minus the images already chosen, not counting the trailing slot. For
            // example, three images plus the slot make four items, so six more can be picked.
            maxSelectable = maxSelectable - orginSize;
            // The picker allows images only, with camera capture enabled, and returns under
            // REQUEST_CODE_CHOOSE_PIC.
            Matisse.from(this).choose(MimeType.ofImage(), false).countable(false).capture(true).maxSelectable(maxSelectable).theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true).captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).imageEngine(new MitisseImageEngine()).forResult(REQUEST_CODE_CHOOSE_PIC);
        } else {
            showPermissionRemindPopWindow();
        }

    }


    /**
     * Request code for the image picker, compared in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE_PIC = Constants.MATISSE_CHOOSE;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
            if (data != null) {
                // This edits the adapter's own list: it removes the trailing slot, appends the
                // picked paths, restores the slot only while there are fewer than nine items, then
                // refreshes the whole list.
                List<String> pathList = Matisse.obtainPathResult(data);
                if (pathList != null) {
                    List<String> imgList = imgsAdapter.getItems();
                    if (imgList.size() > 0 && TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                        imgList.remove(imgList.size() - 1);
                    }
                    imgList.addAll(pathList);
                    if (imgList.size() < 9) {
                        imgList.add("");
                    }
                    imgsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is the one used in onConfirm. A grant reopens the picker.
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast(this, "权限被禁止，无法读取文件");
            }
        }
    }

    @Override
    public void onCommentSubmitted(CommentOperateEntity commentOperateEntity) {
        hideLoading();
        if (commentOperateEntity.getCode() == 0) {
            if (isReply) {
                showToast("回复成功");
            } else {
                showToast("评论成功");
            }
            LogHelper.getInstance().log(commentOperateEntity.getData().toString());
            // The returned data goes back on the launching intent under comment_data, where the
            // detail screen casts it to CommentEntity and appends it.
            getIntent().putExtra("comment_data", commentOperateEntity.getData());
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            showToast(commentOperateEntity.getMessage());
        }
    }

    @Override
    public void onImagesUploaded(UpLoadMoreImageEntity upLoadMoreImageEntity) {
        showUploadedImage(upLoadMoreImageEntity);
    }

    @Override
    public void showUploadedImage(UpLoadMoreImageEntity upLoadMoreImageEntity) {
        // Joins the uploaded URLs with commas and trims the trailing comma when the string is
        // longer than two characters. For example, URLs a and b give "a,b," and then "a,b".
        StringBuffer tempStringBuffer = new StringBuffer();
        for (int i = 0; i < upLoadMoreImageEntity.getData().size(); i++) {
            tempStringBuffer.append(upLoadMoreImageEntity.getData().get(i).getImageUrl());
            tempStringBuffer.append(",");
        }
        String imagePath = tempStringBuffer.toString();
        if (imagePath.length() > 2) {
            imagePath = imagePath.substring(0, imagePath.length() - 1);
        }
        // The text is read again here because this post happens only after the upload finishes.
        if (!newsType) {
            getPresenter().addComment(userId, "", imagePath, etInput.getText().toString(), topicId);
        } else {
            getPresenter().editComment(userId, "", imagePath, etInput.getText().toString(), topicId);
        }
    }

    @Override
    public void onAnonymousUserLoaded(AnonymousUserEntity anonymousUserEntity) {
        // A null result or user leaves the shown name and userId unchanged.
        if (anonymousUserEntity != null && anonymousUserEntity.getUser() != null) {
            tvOtherName.setText("用户名:" + anonymousUserEntity.getUser().getName());
            userId = anonymousUserEntity.getUser().getId();
        }
    }

    @Override
    public void onAddImageClick() {
        openImagePicker();
    }

    private void showPermissionRemindPopWindow() {
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            // The pop-up is added to popupWindows only once, when it is first created.
            popupWindows.add(permissionRemindPopWindow);
        }
        // The pop-up is anchored on tvOtherName; confirming it calls onConfirm, which requests the
        // permission.
        permissionRemindPopWindow.showWithMessage(tvOtherName, "读取手机存储权限：选择图片进行话题评论/回复功能，需要您授权您的手机存储。");
    }

    @Override
    public void onConfirm() {
        // This request code is what onRequestPermissionsResult checks before reopening the picker.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
    }
}
