/*
 * Screen for composing a family topic, or the content list of an activity, as an ordered list of
 * text and image entries in a RecyclerView wired to an ItemTouchHelper. Entries are seeded from
 * intent extras or reprint data, then added from a text editor screen opened for a result and from
 * the Matisse picker after a storage permission check. The publish button validates the title and
 * entries, then either returns the list to the caller or uploads local images through the
 * presenter, whose result reaches showUploadedImages so submitTopic can build HTML and send it.
 * showPublishResult closes the screen with RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.NewPubTopicContract;
import cn.beldaria.familytree.mvp.model.topic.PubTopicBaseEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicImageEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTextEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.presenter.topic.NewPubTopicPresenter;
import cn.beldaria.familytree.mvp.view.adapter.topic.ItemTouchCallBack;
import cn.beldaria.familytree.mvp.view.adapter.topic.NewPubTopicAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class NewPubTopicActivity extends BaseMvpActivity<NewPubTopicContract.PresenterImpl>
    implements NewPubTopicContract.ViewImpl, NewPubTopicAdapter.PubTopicListener,
    PermissionRemindPopWindow.PermissionRemindClickListener {

  /**
   * Created lazily on the first missing-permission case and reused afterwards; its onConfirm
   * callback comes back to this activity.
   */
  private PermissionRemindPopWindow permissionRemindPopWindow;

  /**
   * 显示权限提示
   */
  private void showStoragePermissionTip(){
    // The null check keeps the popup from being added to popupWindows more than once.
    if(permissionRemindPopWindow==null){
      permissionRemindPopWindow=new PermissionRemindPopWindow(this,this);
      popupWindows.add(permissionRemindPopWindow);
    }
    permissionRemindPopWindow.showWithMessage(tvTitle,"读取手机存储权限：选择图片发布图片话题功能，需要您授权您的手机存储。");
  }

  @Override
  public void onAddPicture() {
    openImagePicker();
  }

  @Override
  public void showPublishResult(FcNormalEntity entity) {
    hideLoading();
    // The launching intent is handed back unchanged as the result data.
    setResult(RESULT_OK, getIntent());
    finish();
  }

  @Override
  public boolean isLightStatusBar() {
    return false;
  }

  @Override
  public int getWindowMode() {
    return MODE_STATUS_BAR;
  }

  @Override
  protected void handleMessage(Message msg) {

  }

  @Override
  @SuppressLint("SetTextI18n")
  protected void initData() {
    // The adapter is the listener for both its own item events and the touch callback, so moves
    // made through the ItemTouchHelper act on the same list that submitTopic later reads.
    adapter = new NewPubTopicAdapter(this, this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rvPubContent.setAdapter(adapter);
    rvPubContent.setLayoutManager(linearLayoutManager);
    itemTouchCallBack = new ItemTouchCallBack();
    itemTouchCallBack.setListener(adapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
    itemTouchHelper.attachToRecyclerView(rvPubContent);
    // familyId and appId default to 0 when missing; topicId defaults to -1, which submitTopic
    // treats as a topic not yet saved and routes to saveTopicDraft instead of publishTopic.
    familyId = getIntent().getLongExtra("family_id", 0);
    appId = getIntent().getLongExtra("app_id", 0);
    topicId = getIntent().getLongExtra("topic_id", -1);
    topicState = getIntent().getStringExtra("topic_state");
    String familyName = getIntent().getStringExtra("family_name");
    //发布话题的类型
    topicType = getIntent().getStringExtra("topic_type");
    if (!TextUtils.isEmpty(topicType)) {
      // Only the activity label switches the screen into activity mode; any other non-empty type
      // still uses the topic layout but is later sent through updateTopic.
      isActivityTopic = topicType.equals("发布活动");
      etPubTitle.setText(topicType);
      // These three types keep the preset title fixed by making the field non-focusable.
      if (topicType.equals("家族源流") || topicType.equals("字辈堂号") || topicType.equals("家族祖训")) {
        etPubTitle.setFocusable(false);
      }
    }
    // In activity mode the title field is hidden, the button reads as save, and any list passed
    // back from an earlier edit is restored as the starting content.
    if (isActivityTopic) {
      etPubTitle.setVisibility(View.GONE);
      tvTitle.setText(topicType);
      tvPub.setText("保存");
      List<PubTopicBaseEntity> items =
          (List<PubTopicBaseEntity>) getIntent().getSerializableExtra("topic_data_list");
      if (items != null && items.size() > 0) {
        adapter.setItems(items);
      }
    } else {
      tvTitle.setText("发布到" + familyName);
      Intent intent = getIntent();
      if (intent != null) {
        reprintResult = (ReprintResultEntity) intent.getSerializableExtra("topic_data");
      }
      // Reprint data, when present, fills the title and converts each entry to a text or image
      // item; entries with an empty text or image list are skipped.
      if (reprintResult != null) {
        etPubTitle.setText(TextUtils.isEmpty(reprintResult.getTitle()) ? "" : reprintResult.getTitle());
        if (reprintResult.getData() != null && reprintResult.getData().size() > 0) {
          for (ReprintResultEntity.DataBean datum : reprintResult.getData()) {
            if (TextUtils.isEmpty(datum.getType())) {
              // An entry with an empty type ends the loop, so entries after it are not added.
              break;
            } else {
              if (datum.getType().equals("text") && !TextUtils.isEmpty(datum.getText())) {
                PubTopicTextEntity topicTextEntity = new PubTopicTextEntity();
                topicTextEntity.setText(datum.getText());
                adapter.addItem(topicTextEntity);
              } else if (datum.getType().equals("image")
                  && datum.getImages() != null
                  && datum.getImages().size() > 0) {
                PubTopicImageEntity topicImageEntity = new PubTopicImageEntity();
                topicImageEntity.getImgList().addAll(datum.getImages());
                adapter.addItem(topicImageEntity);
              }
            }
          }
          // Items are added one by one and the list is refreshed once at the end.
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onAddText() {
    // The edited text comes back in onActivityResult under requestCodeAddText.
    startActivityForResult(
        new Intent(this, ModifyInfoActivity.class).putExtra("title", "编辑文字"), requestCodeAddText);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_pub_topic;
  }

  @Override
  protected void initListener() { }

  @Override
  public void showUploadedImages(UpLoadMoreImageEntity entity) {
    // Reached after the presenter uploads the local images; the upload results let submitTopic
    // swap local paths for server URLs.
    submitTopic(entity.getData());
  }

  @Override
  protected void initViews() {
    rvPubContent = findViewById(R.id.rv_pub_content);
    MobclickAgent.onEvent(this, "page_pub_topic");
  }

  @Override
  protected NewPubTopicContract.PresenterImpl createPresenter() {
    return new NewPubTopicPresenter(this, this);
  }

  ItemTouchCallBack itemTouchCallBack;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_pub)
  TextView tvPub;
  @BindView(R.id.et_pub_title)
  EditText etPubTitle;
  @BindView(R.id.rv_pub_content)
  RecyclerView rvPubContent;

  private NewPubTopicAdapter adapter;

  /**
   * Request codes that onActivityResult uses to tell a new text entry from an edit of an existing
   * one.
   */
  private final int requestCodeAddText = 101;
  private final int requestCodeEditText = 102;

  /**
   * Position of the text item being edited, set in onTextItemClick and read when the edit result
   * returns.
   */
  private int editPosition = -1;

  /**
   * 打开相册
   */
  public void openImagePicker() {
    // Without the read permission the picker is not opened; the tip popup is shown instead and the
    // grant path reopens the picker.
    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
      Matisse.from(this)
          .choose(MimeType.ofImage(), false)
          .countable(false)
          .capture(true)
          .maxSelectable(9)
          .theme(R.style.Matisse_Dracula)
          .showSingleMediaType(true)
          .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
          .gridExpectedSize(
              getResources()
                  .getDimensionPixelSize(R.dimen.grid_expected_size))
          .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
          .imageEngine(new MitisseImageEngine())
          .forResult(Constants.MATISSE_CHOOSE);
    }else{
      showStoragePermissionTip();
    }
  }

  /**
   * 拼接内容并提交话题
   *
   * @param s 上传文件后的结果，没有需要上传的图片时为 null
   */
  public void submitTopic(List<UpLoadMoreImageEntity.DataBean> s) {
    // Each content entry becomes one paragraph; images collects up to three image URLs for the
    // topic's cover list.
    StringBuilder images = new StringBuilder();
    StringBuilder content = new StringBuilder();
    int n = 0;
    // The last adapter position is excluded, so only the entries before it are treated as content.
    for (int i = 0; i < adapter.getItemCount() - 1; i++) {
      content.append("<p>");
      PubTopicBaseEntity pubTopicBaseEntity = adapter.getItem(i);
      if (pubTopicBaseEntity.getType() == 0) {
        PubTopicImageEntity topicImageEntity = (PubTopicImageEntity) pubTopicBaseEntity;
        if (topicImageEntity.getImgList() != null && topicImageEntity.getImgList().size() > 0) {
          for (String imagePath : topicImageEntity.getImgList()) {
            String image = "";
            // A path that is already a URL is used as is; a local path is matched against upload
            // results by file name, and the last match wins, e.g. a path ending in a.jpg with an
            // upload whose file name is a.jpg takes that upload's image URL.
            if (!TextUtils.isEmpty(imagePath) &&RegexUtils.isUrl(imagePath)) {
              image=imagePath;
            }else if(!TextUtils.isEmpty(imagePath) && s!=null&&s.size()>0){
              for (UpLoadMoreImageEntity.DataBean uploaded : s) {
                if (imagePath.contains(uploaded.getFileName())) {
                  image=uploaded.getImageUrl();
                }
              }
            }
            // Images with no URL, such as local paths with no matching upload, are left out of the
            // HTML.
            if(!TextUtils.isEmpty(image)) {
              content.append("<img src=\"").append(TextUtils.htmlEncode(image)).append("\" ")
                  .append("style=\"max-width: 100%;")
                  .append("min-width: 100%;\">");
              // Only the first three images in list order go into the cover list, e.g. five images
              // give "u1,u2,u3" after the trailing comma is trimmed.
              if (n < 3) {
                images.append(image).append(",");
                n++;
              }
            }
          }
        }
      } else if (pubTopicBaseEntity.getType() == 1) {
        String text = ((PubTopicTextEntity) pubTopicBaseEntity).getText();
        if (!TextUtils.isEmpty(text)) {
          content.append(TextUtils.htmlEncode(text));
        }
      }
      content.append("</p>");
    }
    // Removes the trailing comma left by the append loop; an empty builder is left as is.
    if (images.length() > 1) {
      images.setLength(images.length() - 1);
    }

    // Without a topic type, newlines in the encoded text become line breaks, and topicId decides
    // between a new draft saved as published and an update of an existing topic that keeps its
    // state.
    if (TextUtils.isEmpty(topicType)) {
      String addBr = content.toString().replace("\n", "<br/>");
      LogHelper.getInstance().log(addBr);
      if (topicId == -1) {
        getPresenter()
            .saveTopicDraft(
                familyId,
                -1,
                etPubTitle.getText().toString(),
                "talk",
                "published",
                addBr,
                images.toString());
      } else {
        getPresenter()
            .publishTopic(
                familyId,
                topicId,
                etPubTitle.getText().toString(),
                "talk",
                topicState,
                addBr,
                images.toString());
      }
    } else {
      // Typed topics send the app id as a string and the HTML without the newline replacement.
      getPresenter().updateTopic(appId + "", etPubTitle.getText().toString(), content.toString());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The text editor branch only runs for this result code; an empty returned text is rejected
    // with a toast rather than adding or clearing an entry.
    if (resultCode == 10086) {
      if (data != null) {
        String data_back = data.getStringExtra("data");
        if (requestCode == requestCodeAddText) {
          if (!TextUtils.isEmpty(data_back)) {
            PubTopicTextEntity pubTopicTextEntity = new PubTopicTextEntity();
            pubTopicTextEntity.setText(data_back);
            adapter.addItem(pubTopicTextEntity);
          } else {
            showToast("新增失败，文本不能为空");
          }
        } else if (requestCode == requestCodeEditText) {
          if (!TextUtils.isEmpty(data_back)) {
            // editPosition still points at the item whose text was opened, so the text is replaced
            // in place and only that row is redrawn.
            PubTopicTextEntity pubTopicTextEntity =
                (PubTopicTextEntity) adapter.getItem(editPosition);
            pubTopicTextEntity.setText(data_back);
            adapter.notifyItemChanged(editPosition);
          } else {
            showToast("修改失败，文本不能为空");
          }
        }
      }
    } else if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
      List<String> strings = Matisse.obtainPathResult(data);
      if (strings != null && strings.size() > 0) {
        PubTopicImageEntity pubTopicImageEntity = new PubTopicImageEntity();
        pubTopicImageEntity.setImgList(strings);
        adapter.addItem(pubTopicImageEntity);
      }
    }
  }

  private ReprintResultEntity reprintResult;
  private long appId;
  private long familyId;

  /**
   * 用于区分是活动类型还是话题类型
   */
  private String topicType;
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 2 matches the request made in onConfirm; a grant reopens the picker directly.
    if (requestCode == 2) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openImagePicker();
      } else {
        ToastUtil.showToast(this,"权限被禁止，无法选择图片");
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_pub})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_pub:
        // Topics need a title of 1 to 30 characters; every mode needs at least one entry besides
        // the last adapter position.
        if (!isActivityTopic && TextUtils.isEmpty(etPubTitle.getText().toString())) {
          showToast("请输入标题");
        } else if (!isActivityTopic && etPubTitle.getText().toString().length() > 30) {
          showToast("标题最多30个字");
        } else if (adapter.getItemCount() <= 1) {
          showToast("请至少添加一个内容");
        } else {
          showLoading("正在发布");
          if (isActivityTopic) {
            // Activity mode skips uploading and returns a copy of the list in the launching intent
            // for the caller to store.
            ArrayList<PubTopicBaseEntity> items = new ArrayList<>(adapter.getItems());
            getIntent().putExtra("topic_data_list",items);
            setResult(RESULT_OK,getIntent());
            finish();
          } else {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount() - 1; i++) {
              PubTopicBaseEntity child = adapter.getItem(i);
              if (child.getType() == 0) {
                PubTopicImageEntity imageEntity = (PubTopicImageEntity) child;
                if (imageEntity.getImgList() != null && imageEntity.getImgList().size() > 0) {
                  for (String s : imageEntity.getImgList()) {
                    // Only local paths are collected; URLs from reprint data are already hosted
                    // and are used as is by submitTopic.
                    if (!TextUtils.isEmpty(s)&&!RegexUtils.isUrl(s)) {
                      strings.add(s);
                    }
                  }
                }
              }
            }
            // With nothing to upload, submitTopic runs at once with null, which keeps only URL
            // images.
            if (strings.size() > 0) {
              getPresenter().compressAndUpload(strings);
            } else {
              submitTopic(null);
            }
          }
        }
        break;
    }
  }


  @Override
  public void onTextItemClick(int position) {
    PubTopicTextEntity pubTopicTextEntity = (PubTopicTextEntity) adapter.getItem(position);
    // Stored before launching the editor so the result can be written back to the same item.
    editPosition = position;
    startActivityForResult(
        new Intent(this, ModifyInfoActivity.class)
            .putExtra("title", "编辑文字")
            .putExtra("content", pubTopicTextEntity.getText()),
        requestCodeEditText);
  }

  private boolean isActivityTopic;
  private String topicState = "";
  private long topicId = -1;
  @Override
  public void onConfirm() {
    // Runs when the user confirms the permission popup; the answer arrives in
    // onRequestPermissionsResult with code 2.
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},2);
  }
}
