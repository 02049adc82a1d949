/*
 * Shows a member's contact name card. It reads a user id from the launching intent and asks the
 * presenter to load the card. It then fills the header lines, the job and education lists and the
 * add-friend button from the entities the presenter passes back through the ViewImpl callbacks.
 * The card area hosts one of two style fragments that share the same user info, and the style
 * button swaps them. Saving renders the card container to a bitmap after a storage-permission
 * check, while sharing sends a web page link through WxShareUtils.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.NameCardContract;
import cn.beldaria.familytree.mvp.presenter.friend.NameCardPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.EduUserDetailAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.JobNameCardAdapter;
import cn.beldaria.familytree.mvp.view.fragment.contact.NameCardStyle1Fragment;
import cn.beldaria.familytree.mvp.view.fragment.contact.NameCardStyle2Fragment;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.friend.NameCardSaveWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the presenter's view and as the listener for both the share popup and the save popup, so
 * their results come back into this activity.
 */
public class ContactsNameCardActivity extends BaseMvpActivity<NameCardContract.PresenterImpl>
	implements NameCardContract.ViewImpl, WebSharePopWindow.WebSharePopCallBack,
	NameCardSaveWindow.SaveNameCardListener {
	@BindView(R.id.tv_title)
	FriendTitleView tvTitle;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_get_phone)
	TextView tvGetPhone;
	@BindView(R.id.tv_job)
	TextView tvJob;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_origin_address)
	TextView tvOriginAddress;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.rv_jobs)
	RecyclerView rvJobs;
	@BindView(R.id.rv_edu)
	RecyclerView rvEdu;
	@BindView(R.id.ll_job)
	LinearLayout llJob;
	@BindView(R.id.ll_edu)
	LinearLayout llEdu;
	@BindView(R.id.rl_bottom)
	LinearLayout rlBottom;
	@BindView(R.id.tv_add_friend)
	TextView tvAddFriend;

	/**
	 * Both style fragments are created once in initData and kept, so switching style reuses the
	 * same instances.
	 */
	private NameCardStyle1Fragment style1Fragment;
	private NameCardStyle2Fragment style2Fragment;

	private EduUserDetailAdapter eduAdapter;
	private JobNameCardAdapter jobAdapter;
	private ContactHelper contactHelper;
	private WebSharePopWindow sharePopWindow;
	private NameCardSaveWindow saveWindow;
	/**
	 * Null until showUserInfo receives a non-null entity; the two share handlers return early
	 * while it is still null.
	 */
	private UserInfoEntity userInfo;
	/**
	 * Id of the user whose card is shown, taken from the "user_id" extra and compared with the
	 * signed-in id to decide whether the bottom bar appears.
	 */
	private String userId = "";
	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact_name_card;
	}

	@Override
	protected void initView() {
		tvTitle.setText("人脉名片");
		MobclickAgent.onEvent(this, "page_contact_name_card");
	}

	@Override
	protected NameCardContract.PresenterImpl createPresenter() {
		return new NameCardPresenter(this, this);
	}

	@Override
	protected void initData() {
		// getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
		// and "" alike, so either case shows a toast and finishes before adapters, fragments or
		// the load request are set up.
		userId = getIntent().getStringExtra("user_id");
		if (TextUtils.isEmpty(userId)) {
			showToast("参数异常");
			finish();
			return;
		}
		jobAdapter = new JobNameCardAdapter(this);
		// Vertical scrolling is turned off so the list does not scroll on its own; the education
		// list below is set up the same way.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvJobs.setAdapter(jobAdapter);
		rvJobs.setLayoutManager(linearLayoutManager);

		eduAdapter = new EduUserDetailAdapter(this);
		LinearLayoutManager eduLinearLayoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvEdu.setAdapter(eduAdapter);
		rvEdu.setLayoutManager(eduLinearLayoutManager);

		// When the shown id equals the signed-in user's id, the bottom bar with the add-friend
		// button is hidden.
		if (spConstant.getUserId().equals(userId)) {
			rlBottom.setVisibility(View.GONE);
		} else {
			rlBottom.setVisibility(View.VISIBLE);
		}

		style1Fragment = new NameCardStyle1Fragment();
		style2Fragment = new NameCardStyle2Fragment();
		// Style 1 is the first card placed in fl_name_card; the style toggle later checks which
		// fragment sits there.
		switchFragment(R.id.fl_name_card, style1Fragment);

		// The helper is given tvAddress and is released in onDestroy.
		contactHelper = new ContactHelper(this, this, tvAddress);
		// Results come back through the ViewImpl callbacks such as showUserInfo.
		getPresenter().loadNameCard(userId);
	}

	@Override
	public void showCurriculumVitae(CurriculumVitaeEntity curriculumVitaeEntity) {
		// A null entity or null data list leaves the job section as it was, neither shown nor
		// hidden.
		if (curriculumVitaeEntity == null || curriculumVitaeEntity.getData() == null) {
			return;
		}
		jobAdapter.setItems(curriculumVitaeEntity.getData());
		// Visibility follows the adapter count after setItems, so an empty list hides the whole
		// job block, header included.
		if (jobAdapter.getItemCount() > 0) {
			llJob.setVisibility(View.VISIBLE);
		} else {
			llJob.setVisibility(View.GONE);
		}
	}

	@Override
	public void showEditedCurriculumVitae(CurriculumVitaeEntity curriculumVitaeEntity) {
		// Same pattern as showCurriculumVitae, but it fills the education adapter and toggles the
		// education block.
		if (curriculumVitaeEntity == null || curriculumVitaeEntity.getData() == null) {
			return;
		}
		eduAdapter.setItems(curriculumVitaeEntity.getData());
		if (eduAdapter.getItemCount() > 0) {
			llEdu.setVisibility(View.VISIBLE);
		} else {
			llEdu.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void showUserInfo(UserInfoEntity userInfoEntity) {
		// A null entity counts as a service failure: a toast is shown and the screen closes.
		if (userInfoEntity == null) {
			showToast("服务异常");
			finish();
			return;
		}

		this.userInfo = userInfoEntity;
		// Both fragments receive the data even though only one is attached, so a later style
		// switch shows current data without another load.
		style1Fragment.setUserInfo(userInfoEntity);
		style2Fragment.setUserInfo(userInfoEntity);

		// Each line is label, two spaces, value, and ColorUtil styles the label keyword with
		// "#333333" at size 15; an occupation "教师" gives "行业  教师" with "行业" styled.
		String jobString = "行业" + "  " + userInfoEntity.getOccupation();
		tvJob.setText(ColorUtil.colorKeywordWithSize(jobString, "#333333", "行业", 15, true));
		String addressStr = "现居地" + "  " + userInfoEntity.getAddress();
		tvAddress.setText(ColorUtil.colorKeywordWithSize(addressStr, "#333333", "现居地", 15, true));
		String oringinAddress = "祖籍地" + "  " + userInfoEntity.getOriginAddress();
		tvOriginAddress.setText(ColorUtil.colorKeywordWithSize(oringinAddress, "#333333", "祖籍地", 15, true));
		tvPhone.setText(userInfoEntity.getMobile());
		// INVISIBLE rather than GONE keeps the get-phone button's space in the layout when there
		// is no mobile number.
		if (TextUtils.isEmpty(userInfoEntity.getMobile())) {
			tvGetPhone.setVisibility(View.INVISIBLE);
		} else {
			tvGetPhone.setVisibility(View.VISIBLE);
		}

		// Friend state picks the button: "pending" gives a disabled "待通过" in the dark style,
		// "accepted" enables "发消息", and any other value, null included, offers "加好友".
		if ("pending".equals(userInfoEntity.getState())) {
			tvAddFriend.setBackgroundResource(R.drawable.shape_rect_color_3d3d3d_radius_26);
			tvAddFriend.setText("待通过");
			tvAddFriend.setVisibility(View.VISIBLE);
			tvAddFriend.setEnabled(false);
		} else if ("accepted".equals(userInfoEntity.getState())) {
			tvAddFriend.setBackgroundResource(R.drawable.selector_rect_color_b20b30_radius_26);
			tvAddFriend.setText("发消息");
			tvAddFriend.setVisibility(View.VISIBLE);
			tvAddFriend.setEnabled(true);
		} else {
			tvAddFriend.setBackgroundResource(R.drawable.selector_rect_color_b20b30_radius_26);
			tvAddFriend.setText("加好友");
			tvAddFriend.setVisibility(View.VISIBLE);
			tvAddFriend.setEnabled(true);
		}

		tvDesc.setText(userInfoEntity.getIntroduction());
		// These two requests are chained here, so they run only after user info has been received.
		getPresenter().loadCurriculumVitae(userId);
		getPresenter().shareNameCard(userId);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// contactHelper is still null if initData finished early on a missing user id.
		if (contactHelper != null) {
			contactHelper.destroy();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code must match the code passed to requestPermissions in the save-card dialog.
		if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
			// An empty grantResults array counts as a denial, as happens when the request is
			// interrupted.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				saveNameCard();
			} else {
				ToastUtil.showShortToast(this, "权限被禁止!");
			}
		}
	}

	private void saveNameCard() {
		// The save window is created on first use and added to popupWindows, so later saves reuse
		// the same window.
		if (saveWindow == null) {
			saveWindow = new NameCardSaveWindow(this, this);
			popupWindows.add(saveWindow);
		}
		// 生成bitmap
		View nameCardView = findViewById(R.id.fl_name_card);
		Bitmap bitmap = ViewUtil.createViewBitmap(nameCardView);
		// The bitmap comes from the card container, so it captures whichever style fragment is
		// showing; tvAddFriend serves as the window's anchor.
		saveWindow.showWindow(tvAddFriend, bitmap, userId, userInfo.getUserId(), userInfo.getName());
	}

	@Override
	public void onSaveStart() {
		// Paired with onSaveResult, which hides this loading indicator when the save window
		// reports back.
		showLoading("正在保存");
	}

	@Override
	public void onSaveResult(String result) {
		showToast(result);
		hideLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The empty check skips a reload when initData is closing the screen; otherwise the card
		// reloads on every resume, including right after initData on first start.
		if (getPresenter() != null) {
			if (!TextUtils.isEmpty(userId)) {
				getPresenter().loadNameCard(userId);
			}
		}
	}

	@Override
	public void onShareWxCircle() {
		if (userInfo == null) {
			return;
		}
		// The card page URL gets the viewer's own id first and the shown user's id second, in the
		// placeholder order of H5Constants.cardInfoUrl.
		String url = String.format(H5Constants.cardInfoUrl, spConstant.getUserId(), userId);
		// The final flag is the only difference from onShareWx: false here, true there.
		WxShareUtils.shareWebPage(this,
			userInfo.getName() + "的人脉名片", "快来查看宗亲人脉",
			"https://img.cardshare.example/photos/common/20220922/a389e864-7f94-449c-978c-03481fec4ce4.png",
			url, false);
		// User info is requested again after each share.
		getPresenter().loadUserInfo(userId);
	}

	@Override
	public void onShareWx() {
		if (userInfo == null) {
			return;
		}
		String url = String.format(H5Constants.cardInfoUrl, spConstant.getUserId(), userId);
		WxShareUtils.shareWebPage(this,
			userInfo.getName() + "的人脉名片", "快来查看宗亲人脉",
			"https://img.cardshare.example/photos/common/20220922/a389e864-7f94-449c-978c-03481fec4ce4.png",
			url, true);
		getPresenter().loadUserInfo(userId);
	}

	/**
	 * One handler serves all five clickable views, each wired to it by the binding class.
	 */
	@OnClick({R.id.iv_back, R.id.tv_save_name_card, R.id.iv_share, R.id.tv_add_friend, R.id.tv_exchange_name_card_style})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_save_name_card:
				// Without storage permission, an explanation dialog comes first. The system
				// request is made only if the user taps "同意".
				if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					saveNameCard();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("存储权限请求");
					builder.setMessage("保存名片需要获取存储权限以保存到本地!");
					builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// The answer arrives in onRequestPermissionsResult under this same
							// request code.
							ActivityCompat.requestPermissions(ContactsNameCardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
				break;
			case R.id.iv_share:
				if (sharePopWindow == null) {
					sharePopWindow = new WebSharePopWindow(this, this);
					popupWindows.add(sharePopWindow);
				}
				// The share popup is created once, registered in popupWindows like the save
				// window, and anchored to the add-friend button.
				sharePopWindow.showAt(tvAddFriend);
				break;
			case R.id.tv_add_friend:
				// Uses the same "accepted" check as showUserInfo: it opens a chat titled with
				// family name plus name, and otherwise opens the friend request screen.
				if ("accepted".equals(userInfo.getState())) {
					IntentConstant.startChat(this, userInfo.getUserId(), userInfo.getFamilyName() + userInfo.getName(), userInfo.getAvatar_url());
					return;
				}
				IntentConstant.startContactsSendRequest(this, userInfo.getUserId());
				break;
			case R.id.tv_exchange_name_card_style:
				// Any fragment other than style 1 in fl_name_card switches back to style 1.
				if (findFragment(R.id.fl_name_card) instanceof NameCardStyle1Fragment) {
					switchFragment(R.id.fl_name_card, style2Fragment);
				} else {
					switchFragment(R.id.fl_name_card, style1Fragment);
				}
				break;
		}
	}
}
