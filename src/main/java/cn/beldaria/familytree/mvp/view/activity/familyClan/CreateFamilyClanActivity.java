/*
 * Creates a circle of one of two kinds, an interest circle (兴趣圈) or a family circle (家族圈), from a
 * name, an avatar image and, for family circles, a surname and a region. The join-type pop-up
 * decides which input rows are visible. Other pop-ups fill the region, interest-tag and
 * join-permission labels, and onViewClicked reads all of them back from the text views on submit.
 * Submission runs in two presenter steps: the avatar file is uploaded first, then onUploadResult
 * calls createFamilyClan, and onCreateFinished either navigates to the new circle or shows the
 * error. The avatar comes from the image picker, passes through a crop screen, and is received in
 * onActivityResult.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.CreateFamilyClanContract;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.CreateFamilyClanPresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.InterestPointForCreateCirclePopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.common.RoundImageView;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class CreateFamilyClanActivity extends BaseMvpActivity<CreateFamilyClanContract.PresenterImpl> implements CreateFamilyClanContract.ViewImpl, CitySelectPopWindow.CitySelectListener, CommonVerticalSelectPopWindow.ItemClickListener, InterestPointForCreateCirclePopWindow.InterestPointForCreateCIrcleListener, PermissionRemindPopWindow.PermissionRemindClickListener {
	/**
	 * Labels shown in the join-type pop-up; onItemClick, onUploadResult and the submit check
	 * compare the chosen text against these exact strings to decide the circle kind.
	 */
	private final String interestCircleName="兴趣圈";
	private final String familyCircleName="家族圈";
	/**
	 * Tags passed to showWithTag so onItemClick can tell which of the two vertical pop-ups
	 * reported a choice; they serve as switch case labels, so they must stay final with literal
	 * initializers.
	 */
	private final String permissionKey="Permission";
	private final String typeKey="type";
	@BindView(R.id.et_family_clan_name)
	EditText etFamilyClanName;
	@BindView(R.id.iv_family_clan_avatar)
	RoundImageView ivFamilyClanAvatar;
	@BindView(R.id.et_family_first_name)
	EditText etFamilyFirstName;
	@BindView(R.id.tv_family_clan_address)
	TextView tvFamilyClanAddress;
	@BindView(R.id.tv_family_clan_tag)
	TextView tvFamilyClanTag;
	@BindView(R.id.tv_family_clan_join_type)
	TextView tvFamilyClanJoinType;
	@BindView(R.id.iv_family_clan_address)
	ImageView ivFamilyClanAddress;
	@BindView(R.id.tv_family_clan_join_permission)
	TextView tvFamilyClanJoinPermission;
	@BindView(R.id.tv_avatar_title)
	TextView tvAvatarTitle;
	@BindView(R.id.ll_name)
	LinearLayout llName;
	@BindView(R.id.ll_location)
	LinearLayout llLocation;
	@BindView(R.id.ll_interest_tag)
	LinearLayout llInterestTag;
	@BindView(R.id.v_name)
	View vName;
	@BindView(R.id.v_location)
	View vLocation;
	@BindView(R.id.v_interest_tag)
	View vInterestTag;
	@BindView(R.id.ll_info)
	LinearLayout llInfo;
	/**
	 * Recomputed on every submit as whether the permission label reads 需要审核; an empty label or
	 * 无需审核 gives false.
	 */
	private boolean needAudit = false;
	/**
	 * Each pop-up is created on first use and then reused, so its items are set only once.
	 */
	private CitySelectPopWindow citySelectWindow;
	private CommonVerticalSelectPopWindow joinTypeSelectWindow;
	private CommonVerticalSelectPopWindow permissionSelectWindow;
	private InterestPointForCreateCirclePopWindow interestPointWindow;
	/**
	 * Set only by the crop result branch of onActivityResult. While it is null, ensure refuses to
	 * submit.
	 */
	private File avatarFile;//头像url未上传
	private PermissionRemindPopWindow permissionRemindWindow;

	/**
	 * The system permission request is not made here; it happens only if the user confirms this
	 * reminder, in onConfirm.
	 */
	private void showStoragePermissionRemind() {
		if (permissionRemindWindow == null) {
			permissionRemindWindow = new PermissionRemindPopWindow(this, this);
			popupWindows.add(permissionRemindWindow);
		}
		permissionRemindWindow.showWithMessage(tvFamilyClanAddress, "读取手机存储权限：选择图片设置家族圈头像功能，我们需要获取您的手机存储。");
	}

	@Override
	public void showInterestPoints(InterestPointListEntity data) {
		// Null data leaves interestPointWindow null, which the interest-tag click treats as a load
		// failure and answers with a reload. Interests are set only when the window is first
		// built, so a later call with new data does not replace them.
		if (data == null) return;
		if (interestPointWindow == null) {
			interestPointWindow =  new InterestPointForCreateCirclePopWindow(this, this);
			popupWindows.add(interestPointWindow);
			interestPointWindow.setInterests(data.getOnePageContent(), data.getTwoPageContent());
		}

	}

	@Override
	public void onSelectionConfirmed(String selectedItems) {
		// The combined string is later passed unchanged to createFamilyClan.
		tvFamilyClanTag.setText(selectedItems);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onItemClick(String key, int position, String content) {
		// Dispatches on the tag given to showWithTag: typeKey from the join-type pop-up,
		// permissionKey from the permission pop-up.
		switch (key) {
			case typeKey:
				tvFamilyClanJoinType.setText(content);
				// The info block, hidden in initData, appears once any type is picked. An interest
				// circle hides the name and location rows and their divider views and shows the
				// tag row; a family circle does the reverse.
				llInfo.setVisibility(View.VISIBLE);
				if (content.equals(interestCircleName)) {//兴趣圈
					llName.setVisibility(View.GONE);
					llLocation.setVisibility(View.GONE);
					llInterestTag.setVisibility(View.VISIBLE);
					vName.setVisibility(View.GONE);
					vLocation.setVisibility(View.GONE);
					vInterestTag.setVisibility(View.VISIBLE);
					tvAvatarTitle.setText("圈子头像");
				} else if (content.equals(familyCircleName)){
					llName.setVisibility(View.VISIBLE);
					llLocation.setVisibility(View.VISIBLE);
					llInterestTag.setVisibility(View.GONE);
					vName.setVisibility(View.VISIBLE);
					vLocation.setVisibility(View.VISIBLE);
					vInterestTag.setVisibility(View.GONE);
					tvAvatarTitle.setText("家族头像");
				}
				break;
			case permissionKey:
				// Only the label is stored here; needAudit is derived from it at submit time.
				tvFamilyClanJoinPermission.setText(content);
				break;
		}
	}

	@Override
	protected void initData() {
		// Kept hidden until a circle type is chosen, because the visible rows depend on it.
		// Interest points are requested up front so the tag pop-up is ready; the answer arrives in
		// showInterestPoints.
		llInfo.setVisibility(View.GONE);
		getPresenter().loadInterestPoints();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_create_family_clan;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initViews() {
		MobclickAgent.onEvent(this, "page_circle_circle");
	}

	@Override
	public void onCreateFinished(boolean success, String errorMsg, int familyId) {
		// Ends the loading started on submit. On success it opens the new circle by familyId and
		// finishes this screen, so back does not return to the form.
		hideLoading();
		if (success) {
			IntentConstant.startFamilyClanByType(this, false, familyId,"");
			showToast("创建圈子成功");
			finish();
		} else {
			showToast(errorMsg);
		}
	}

	@Override
	public void onUploadResult(String result, String localUrl) {
		// An empty result means the upload failed, so creation is skipped and the loading shown on
		// submit is closed here.
		if (!TextUtils.isEmpty(result)) {
			// Only the 家族圈 label gives 0; an interest circle is sent with -1.
			int type = -1;
			if (tvFamilyClanJoinType.getText().toString().equals("家族圈")){
				type = 0;
			}
			LogHelper.getInstance().log(tvFamilyClanJoinType.getText().toString() + "  " + type);
			// Every value is read from the views now rather than at the click, so edits made
			// during the upload are included. Hidden rows still contribute their text.
			getPresenter().createFamilyClan(etFamilyClanName.getText().toString(), etFamilyFirstName.getText().toString(),
					needAudit, "",result,"",tvFamilyClanAddress.getText().toString(), true, tvFamilyClanTag.getText().toString(), type);
		} else {
			hideLoading();
			showToast("图片上传失败");
		}
	}


	public void chooseAvatar() {
		// If the permission is already held, the picker opens at once; otherwise the picker opens
		// later from onRequestPermissionsResult, and only if the permission is granted.
		if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			openImagePicker();
		} else {
			showStoragePermissionRemind();
		}
	}
	@OnClick({R.id.iv_back, R.id.iv_family_clan_avatar, R.id.iv_family_clan_avatar_arrow, R.id.tv_ensure, R.id.tv_family_clan_address, R.id.iv_family_clan_address,
			R.id.tv_family_clan_join_type, R.id.iv_family_clan_join_type_right_arrow, R.id.tv_family_clan_join_permission, R.id.iv_family_clan_join_permission_right_arrow, R.id.ll_interest_tag})
	public void onViewClicked(View view) {
		// Each label and its arrow icon share a case, so both open the same pop-up.
		switch (view.getId()) {
			case R.id.iv_back:
				SoftInPutUtils.getInstance().hideSoftInput(this, etFamilyClanName.getWindowToken());
				finish();
				break;
			case R.id.iv_family_clan_avatar:
			case R.id.iv_family_clan_avatar_arrow:
				chooseAvatar();
				break;
			case R.id.iv_family_clan_address:
			case R.id.tv_family_clan_address:
				if (citySelectWindow == null)
					citySelectWindow = new CitySelectPopWindow(this, this);
				// The selection comes back through onCitySelected.
				citySelectWindow.showWithPath(tvFamilyClanAddress.getText().toString(), tvFamilyClanAddress);
				break;
			case R.id.iv_family_clan_join_type_right_arrow:
			case R.id.tv_family_clan_join_type:
				if (joinTypeSelectWindow == null) {
					joinTypeSelectWindow = new CommonVerticalSelectPopWindow(this,  this);
					popupWindows.add(joinTypeSelectWindow);
					joinTypeSelectWindow.setItemsArray(interestCircleName,familyCircleName);
				}
				// All pop-ups anchor on the address view; the tag identifies this window to
				// onItemClick.
				joinTypeSelectWindow.showWithTag(tvFamilyClanAddress, typeKey);
				break;
			case R.id.iv_family_clan_join_permission_right_arrow:
			case R.id.tv_family_clan_join_permission:
				if (permissionSelectWindow == null) {
					permissionSelectWindow = new CommonVerticalSelectPopWindow(this,  this);
					popupWindows.add(permissionSelectWindow);
					permissionSelectWindow.setItemsArray( "无需审核", "需要审核");
				}
				permissionSelectWindow.showWithTag(tvFamilyClanAddress, permissionKey);
				break;
			case R.id.ll_interest_tag:
				// Null here means showInterestPoints never received data, so the click shows an
				// error and retries the load instead of opening an empty window.
				if (interestPointWindow == null) {
					showToast("服务异常，请稍后重试");
					getPresenter().loadInterestPoints();
					return;
				}
				interestPointWindow.show(tvFamilyClanAddress);
				break;
			case R.id.tv_ensure:
				// Validation stops at the first missing field with a toast. For example, a family
				// circle with a name and an avatar but an empty surname shows 请输入家族姓氏 and never
				// uploads. The name checks compare against "", so a whitespace-only name passes.
				String joinType = tvFamilyClanJoinType.getText().toString();
				if (TextUtils.isEmpty(joinType)) {
					showToast("请选择圈子类型");
					return;
				}

				// Any type other than 家族圈 is validated as an interest circle, which needs only a
				// name and an avatar.
				if (joinType.equals(familyCircleName)){
					if ("".equals(etFamilyClanName.getText().toString())) {
						showToast("请输入家族名称");
						return;
					}
					if ( avatarFile == null) {
						showToast("请选择家族头像");
						return;
					}
					if ("".equals(etFamilyFirstName.getText().toString())) {
						showToast("请输入家族姓氏");
						return;
					}
					if ("".equals(tvFamilyClanAddress.getText().toString())) {
						showToast("请选择家族所在地区");
						return;
					}
					needAudit = tvFamilyClanJoinPermission.getText().toString().equals("需要审核");
					// The loading stays up through both the upload and the creation;
					// onUploadResult closes it on failure, onCreateFinished otherwise.
					showLoading("正在创建家族圈");
				}else {
					if ("".equals(etFamilyClanName.getText().toString())) {
						showToast("请输入圈子名称");
						return;
					}
					if ( avatarFile == null) {
						showToast("请选择圈子头像");
						return;
					}
					needAudit = tvFamilyClanJoinPermission.getText().toString().equals("需要审核");
					showLoading("正在创建兴趣圈");
				}
				// Only the upload starts here; creation follows in onUploadResult.
				getPresenter().uploadCoverImage(avatarFile.getAbsolutePath());
				break;

		}
	}

	@Override
	protected CreateFamilyClanContract.PresenterImpl createPresenter() {
		return new CreateFamilyClanPresenter(this, this);
	}

	@Override
	public void onRequestFailed(String msg) {
		super.onRequestFailed(msg);
	}

	@Override
	public void showCreateClanResult(boolean isSuccess, String message) {
		// The presenter reports creation through onCreateFinished; this only ends the loading.
		hideLoading();
		if (!isSuccess) {
			showToast(message);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void openImagePicker() {
		// The request code passed last is the one onActivityResult checks to start cropping.
		Matisse.from(this).choose(MimeType.ofImage(), false).countable(true).capture(true).maxSelectable(1).showSingleMediaType(true).theme(R.style.Matisse_Dracula)
				.captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider")).gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).imageEngine(new MitisseImageEngine()).forResult(Constants.MATISSE_CHOOSE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogHelper.getInstance().log(requestCode + "   " + resultCode);

		// Only the first picked path is used. It goes to the crop screen rather than into
		// avatarFile directly.
		if (requestCode == Constants.MATISSE_CHOOSE) {
			if (null != data) {
				List<Uri> uris = Matisse.obtainResult(data);
				List<String> paths = Matisse.obtainPathResult(data);

				if (null != paths && paths.size() > 0) {
					//裁剪图片
					startImageCrop(uris.get(0), paths.get(0));
				}
			}
		} else if (requestCode == 6709) {
			// This branch never assigns avatarFile; it only reloads an existing one into the
			// avatar view.
			if (avatarFile != null && avatarFile.exists()){
				ImageLoadMnanger.INSTANCE.loadDefaultImage(ivFamilyClanAvatar, avatarFile);
			}
		} else if (requestCode == IntentConstant.ACTIVITY_IMAGE_CROP && resultCode == RESULT_OK) {
			// The cropped file's path arrives in the photo_url extra. avatarFile is assigned
			// before the existence check, and that check only governs the preview.
			String filePath = data.getStringExtra("photo_url");
			avatarFile = new File(filePath);
			LogHelper.getInstance().log(filePath);
			if (avatarFile.exists()) {
				ImageLoadMnanger.INSTANCE.loadDefaultImage(ivFamilyClanAvatar, avatarFile);
			}
		}
	}


	public void startImageCrop(Uri uri, String localUri) {
		// uri is unused; only the local path and the two numeric arguments reach the crop screen.
		IntentConstant.startImageCropForResult(this, localUri, 4, 4);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// The request code matches the one sent from onConfirm.
			case Constants.REQUEST_PERMISSION_STORAGE: {
				// An empty grantResults, as when the request is interrupted, counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openImagePicker();
				} else {
					showToast("权限被禁止，无法读取文件");
				}
			}
		}
	}

	@Override
	public void onCitySelected(String countryCode, String provinceCode, String cityCode) {
		// The address text becomes provinceCode alone, and this text is what validation and
		// createFamilyClan read.
		tvFamilyClanAddress.setText(provinceCode);
	}

	@Override
	public void onConfirm() {
		// Runs when the user accepts the reminder pop-up; the answer returns to
		// onRequestPermissionsResult.
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
	}

}
