/*
 * Edits the description of a family activity as one text plus up to nine images, then hands the
 * result back to the caller. initData rebuilds the text and the image list from the serialized
 * entries in the intent. While fewer than nine images are present, the image list ends with an
 * empty-string slot that stands for the add button. Picking images needs the storage permission:
 * without it a reminder popup appears, its confirm requests the permission, and a grant reopens
 * the picker, whose results are merged into the list. Finish packs the text and images into new
 * entries, puts them back into the same intent and sets it as the OK result.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicBaseEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicImageEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTextEntity;
import cn.beldaria.familytree.mvp.view.adapter.topic.TopicCommentImgsAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class InputActDetailActivity extends BaseActivity implements TopicCommentImgsAdapter.CommentImgListener, PermissionRemindPopWindow.PermissionRemindClickListener{

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_input)
  EditText etInput;
  @BindView(R.id.rv_img)
  RecyclerView rvImg;
  /**
   * Its items are image paths, with an empty string as the trailing add-slot.
   */
  private TopicCommentImgsAdapter imageAdapter;
  /**
   * Created on first use and registered in popupWindows at that point.
   */
  private PermissionRemindPopWindow permissionRemindPopWindow;

  @Override
  protected void handleMessage(Message msg) {

  }

  @Override
  protected void initData() {

    imageAdapter = new TopicCommentImgsAdapter(this, this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    // Horizontal layout so the image thumbnails form a single row.
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvImg.setLayoutManager(manager);
    rvImg.setAdapter(imageAdapter);
    etInput.setHint("请输入活动说明");
    Intent intent = getIntent();
    if (intent != null) {
      String title = intent.getStringExtra("title");
      if (!TextUtils.isEmpty(title)){
        tvTitle.setText(title);
      }
      // Type 0 entries carry images and type 1 carry text; other types are ignored. Texts are
      // separated by a newline, so two texts "a" and "b" give "a\nb".
      List<PubTopicBaseEntity> datalist = (List<PubTopicBaseEntity>) getIntent().getSerializableExtra("topic_data_list");

      StringBuilder builder = new StringBuilder();

      if (datalist != null && datalist.size() > 0) {
        imageAdapter.clearItems();
        for (PubTopicBaseEntity baseEntity : datalist) {
          if (baseEntity.getType() == 0) {
            imageAdapter.addItems(((PubTopicImageEntity)baseEntity).getImgList());
          }else if (baseEntity.getType() == 1){
            if (builder.length() > 0) {
              builder.append("\n");
            }
            builder.append(((PubTopicTextEntity)baseEntity).getText());
          }
        }
      }

      // The add-slot is appended only while there is room, so a draft with 9 images shows no add
      // button.
      if (imageAdapter.getItemCount() < 9){
        imageAdapter.addItem("");
      }

      // This runs even when no entries were passed, which leaves the input empty.
      etInput.setText(builder.toString());
    }

  }

  /**
   * The popup is anchored at tvTitle; confirming it calls onConfirm.
   */
  private void showPermissionRemind() {
    if (permissionRemindPopWindow == null) {
      permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
      popupWindows.add(permissionRemindPopWindow);
    }

    permissionRemindPopWindow.showWithMessage(tvTitle,
        "读取手机存储权限：选择活动内容相关图片功能，需要您授权您的手机存储。");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_comment_input;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initListener() {

  }

  @Override
  public void onAddImageClick() {
    openImagePicker();
  }

  public void openImagePicker() {
    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      List<String> imgList = imageAdapter.getItems();
      int size = imgList.size();
      // The trailing empty add-slot is not a real image, so it is not counted: with 3 images plus
      // the slot, size drops from 4 to 3 and availableCount becomes 6.
      if (size > 0 && TextUtils.isEmpty(imgList.get(imgList.size() - 1))){
        --size;
      }

      int availableCount = 9 - size;
      Matisse.from(this)
          .choose(MimeType.ofImage() // 选择类型
              , false)
          .countable(false)
          .capture(true)
          .maxSelectable(availableCount) // 上限数量
          .theme(R.style.Matisse_Dracula)
          .showSingleMediaType(true)
          .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
          .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) // 图片显示表格的大小
          .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
          .imageEngine(new MitisseImageEngine()) // 加载引擎
          .forResult(Constants.MATISSE_CHOOSE); // confirm按钮监听事件的requestCode

    } else {
      showPermissionRemind();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Constants.MATISSE_CHOOSE is the request code passed to the picker above.
    if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
      List<String> fileList = Matisse.obtainPathResult(data);
      if (fileList != null) {
        List<String> imgList = imageAdapter.getItems();
        // The add-slot is removed before appending, so new paths follow the existing images. It is
        // added back only if the total is still under 9: 3 images plus 4 picked gives 7 and a new
        // slot, while 3 plus 6 gives 9 and no slot.
        if (imgList.size() > 0 && TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
          imgList.remove(imgList.size() - 1);
        }

        imgList.addAll(fileList);
        if (imgList.size() < 9) {
          imgList.add("");
        }
        // The list returned by getItems was edited directly, so the adapter is told to redraw
        // everything.
        imageAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Constants.REQUEST_PERMISSION_STORAGE is the request code used in onConfirm.
    if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
      // 如果请求被取消，则结果数组为空。
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // 权限被授予
        openImagePicker();
      } else {
        // 权限被拒绝
        showToast("权限被禁止，无法读取文件");
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_finish})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        SoftInPutUtils.getInstance().hideSoftInput(this, etInput.getWindowToken());
        finish();
        break;
      case R.id.tv_finish:
        String content = etInput.getText().toString();
        // An item count of 1 here means only the add-slot remains, so an empty text with no images
        // is rejected.
        if(TextUtils.isEmpty(content) && imageAdapter.getItemCount() == 1){
          showToast("请输入文本或者至少选择一张图片");
          return;
        }

        SoftInPutUtils.getInstance().hideSoftInput(this, etInput.getWindowToken());
        showLoading("正在发布...");
        ArrayList<PubTopicBaseEntity> dataList = new ArrayList<>();

        // The text entry goes first in the returned list, followed by one image entry holding
        // every path.
        if (!TextUtils.isEmpty(content)){
          PubTopicTextEntity textEntity = new PubTopicTextEntity();
          textEntity.setText(content);
          dataList.add(textEntity);
        }

        if (imageAdapter.getItemCount() > 1){
          // Copied so that removing the add-slot leaves the adapter's list alone; the slot is
          // removed only when present, because a full list of 9 has none.
          List<String> imageList = new ArrayList<>(imageAdapter.getItems());
          if (TextUtils.isEmpty(imageList.get(imageList.size() - 1))) {
            imageList.remove(imageList.size() - 1);
          }
          PubTopicImageEntity imageEntity = new PubTopicImageEntity();
          imageEntity.setImgList(imageList);
          dataList.add(imageEntity);
        }

        // The result reuses the launching intent, so its other extras such as title go back as
        // well, and topic_data_list is overwritten.
        getIntent().putExtra("topic_data_list", dataList);
        setResult(RESULT_OK, getIntent());
        finish();

        break;
    }
  }

  @Override
  public void onConfirm() {
    // The result arrives in onRequestPermissionsResult under request code
    // Constants.REQUEST_PERMISSION_STORAGE.
    ActivityCompat.requestPermissions(InputActDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
  }
}
