/*
 * Collects an authentication request made of a description, a job title and up to three images,
 * and submits it through the presenter. The adapter's list holds the chosen image paths and, while
 * fewer than three are chosen, a trailing empty-string placeholder. selectImages and
 * onActivityResult both keep that placeholder at the end. Images are picked with Matisse, but only
 * once storage read permission is granted. On send, the inputs are checked and the local images
 * are uploaded. showUploadedImages then swaps each local path for its returned URL before calling
 * submitAuth, and showAuthResult closes the screen when the code is 0.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.ZongQinAuthContract;
import cn.beldaria.familytree.mvp.presenter.other.ZongQinAuthPresenter;
import cn.beldaria.familytree.mvp.view.adapter.other.ZongQinAuthImgAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :宗亲会认证
 */
public class ZongQinAuthActivity extends BaseMvpActivity<ZongQinAuthContract.PresenterImpl>
	implements ZongQinAuthContract.ViewImpl, ZongQinAuthImgAdapter.CommentImgListener,
	PermissionRemindPopWindow.PermissionRemindClickListener {
	@BindView(R.id.tv_title)
	FriendTitleView tvTitle;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.et_job)
	EditText etJob;
	@BindView(R.id.tv_text_length)
	TextView tvTextLength;
	@BindView(R.id.rv_imgs)
	RecyclerView rvImg;
	/**
	 * Its item list holds picked paths, plus the trailing empty placeholder while fewer than three
	 * images are chosen.
	 */
	private ZongQinAuthImgAdapter imgAdapter;
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	protected void initData() {
		imgAdapter = new ZongQinAuthImgAdapter(ZongQinAuthActivity.this, this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvImg.setLayoutManager(layoutManager);
		rvImg.setAdapter(imgAdapter);
		// The list starts with only the placeholder, so the first picker call allows 3 images.
		imgAdapter.addItem("");
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_zongqin_auth;
	}
	
	@Override
	protected void initListener() {
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Recounts the whole text on every edit; for example, 12 characters show as
				// "（12/50）".
				tvTextLength.setText("（" + s.toString().length() + "/50）");
			}
		});
	}
	
	@Override
	protected void initViews() {
		tvTitle.setText("宗亲会认证");
	}
	
	@Override
	public void onImageAddClick() {
		selectImages();
	}
	
	@Override
	protected ZongQinAuthContract.PresenterImpl createPresenter() {
		return new ZongQinAuthPresenter(ZongQinAuthActivity.this, this);
	}
	
	public void selectImages() {
		// Without the permission, the reminder popup is shown instead. Its onConfirm requests the
		// permission, and a grant comes back through onRequestPermissionsResult, which calls this
		// method again.
		if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			showPermissionRemind();
			return;
		}
		List<String> imgPaths = imgAdapter.getItems();
		int count = imgPaths.size();
		// Example: items ["a", ""] give count 2. The placeholder is not counted, which makes it 1,
		// and 3 - 1 leaves 2 more selectable.
		if (count > 0 && TextUtils.isEmpty(imgPaths.get(imgPaths.size() - 1))) {
			count = count - 1;
		}
		count = 3 - count;
		// The request code at the end of this chain must match the one checked in
		// onActivityResult.
		Matisse.from(ZongQinAuthActivity.this)
			.choose(MimeType.ofImage(), false)
			.countable(false)
			.capture(true)
			.maxSelectable(count)
			.theme(R.style.Matisse_Dracula)
			.showSingleMediaType(true)
			.captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
			.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
			.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			.imageEngine(new MitisseImageEngine())
			.forResult(Constants.MATISSE_CHOOSE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.MATISSE_CHOOSE) {
			// Null result data leaves the list unchanged.
			if (data == null) {
				return;
			}
			List<String> paths = Matisse.obtainPathResult(data);
			if (paths != null) {
				for (String path : paths) {
					LogHelper.getInstance().log(path);
				}
				List<String> sources = imgAdapter.getItems();
				// The placeholder is dropped before appending, so new paths follow the existing
				// ones. It is re-added only while the total is under 3. Example: ["a", ""] plus
				// two picks gives ["a", "b", "c"] with no placeholder.
				if (sources.size() > 0 && TextUtils.isEmpty(sources.get(sources.size() - 1))) {
					sources.remove(sources.size() - 1);
				}
				sources.addAll(paths);
				if (sources.size() < 3) {
					sources.add("");
				}
				imgAdapter.notifyDataSetChanged();
			}
			
		}
	}
	@OnClick({R.id.iv_back, R.id.tv_send})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_send:
				// Checks run in this order: description, then job, then images. The first one that
				// fails shows its toast and stops the send.
				if (TextUtils.isEmpty(etContent.getText().toString())) {
					showToast("请输入宗亲会认证信息");
					return;
				}
				if (TextUtils.isEmpty(etJob.getText().toString())) {
					showToast("请输入宗亲会职务");
					return;
				}
				List<String> imgPaths = imgAdapter.getItems();
				//除去新增状态时的图片和网络图片
				List<String> uploadImgs = new ArrayList<>();
				for (int i = 0; i < imgPaths.size(); i++) {
					String path = imgPaths.get(i);
					if ((!TextUtils.isEmpty(path)) && (!RegexUtils.isUrl(path))) {
						uploadImgs.add(path);
					}
				}
			 	// Entries that are URLs do not count here, so at least one local image is needed
			 	// to send.
			 	if(uploadImgs.size() == 0){
					showToast("请上传认证图片");
					return;
				}
				showLoading("正在发布...");
				getPresenter().uploadImages(uploadImgs);
				
				break;
		}
	}

//********************************图片选择和上传

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code matches the one passed in onConfirm.
		if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
			// An empty grantResults array is treated the same as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				selectImages();
			} else {
				ToastUtil.showToast(this, "权限被禁止，无法读取文件");
			}
		}

	}

	@Override
	public void showUploadedImages(UpLoadMoreImageEntity upLoadMoreImageEntity) {
		String urls = "";
		// With a null response or null data, submitAuth is not run and the loading closes.
		if(upLoadMoreImageEntity == null || upLoadMoreImageEntity.getData() == null){
			onRequestFailed("上传失败，请稍后再试");
			return;
		}else {
			StringBuffer stringBuffer = new StringBuffer();

			// Items are walked in adapter order, so the joined string keeps the on-screen order.
			// The empty placeholder is skipped by the check below.
			if (imgAdapter.getItemCount() > 0) {
				List<UpLoadMoreImageEntity.DataBean> dataBeanList = upLoadMoreImageEntity.getData();
				for (int i = 0; i < imgAdapter.getItemCount(); i++) {
					String path = imgAdapter.getItem2(i);
					if (!TextUtils.isEmpty(path)) {
						//本地图片替换为上传后的地址，网络图片保持不变
						if (TextUtils.isEmpty(path) || !RegexUtils.isUrl(path)) {
							if (!TextUtils.isEmpty(path) && (dataBeanList != null) && (dataBeanList.size() > 0)) {
								String uploadedUrl = "";
								for (UpLoadMoreImageEntity.DataBean imgBean : dataBeanList) {
									// A local path takes an uploaded entry's URL when the path
									// contains that entry's file name. If several entries match,
									// the last one wins. If none match, the path becomes empty and
									// an empty entry is still appended between commas.
									if (path.contains(imgBean.getFileName())) {
										uploadedUrl = imgBean.getImageUrl();
									}
								}
								path = uploadedUrl;
							} else {
								path = "";
							}
						}
						stringBuffer.append(path);
						stringBuffer.append(",");
					}
				}
				urls = stringBuffer.toString();
			}
		}

		// Only the final trailing comma is removed; for example, "u1,u2," becomes "u1,u2".
		if (!TextUtils.isEmpty(urls)) {
			if (urls.endsWith(",")) {
				urls = urls.substring(0, urls.length() - 1);
			}
		}
		// Arguments go in this order: job title, description, then the joined URLs.
		getPresenter().submitAuth(etJob.getText().toString(),etContent.getText().toString(),urls);
	}

//******************************权限申请

	private PermissionRemindPopWindow permissionPopWindow;

	private void showPermissionRemind() {
		// The popup is built once and added to popupWindows, then reused each time permission is
		// missing.
		if (permissionPopWindow == null) {
			permissionPopWindow = new PermissionRemindPopWindow(this, this);
			popupWindows.add(permissionPopWindow);
		}
		permissionPopWindow.showWithMessage(tvTitle, "读取手机存储权限："
			+ "选择图片进行宗亲认证功能，需要您授权您的手机存储。");
	}

	@Override
	public void onConfirm() {
		// Requests storage read permission with the request code that onRequestPermissionsResult
		// checks.
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
	}

	@Override
	public void showAuthResult(NormalEntity data){
		// A null result is ignored and the screen stays open. Otherwise the result's message is
		// toasted, and only code 0 closes the screen.
		if(data == null){
			return;
		}
		showToast(data.getMessage());
		if(data.getCode() == 0){
			finish();
		}
	}
}
