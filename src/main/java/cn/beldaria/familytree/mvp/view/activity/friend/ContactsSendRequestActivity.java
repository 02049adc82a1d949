/*
 * Screen for sending a contact request to the user whose id arrives in the "user_id" extra.
 * initView checks the id, shows a profile fragment and asks the presenter for the request status.
 * showCommonContact then fills the fragment and builds contactEntity for the send button. Tapping
 * send passes contactEntity to ContactHelper, which calls back onFriendApplyPending to send the
 * typed message. showErrorMessage ends the screen with RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.ContactSendRequestContract;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.presenter.friend.ContactSendRequestPresenter;
import cn.beldaria.familytree.mvp.view.fragment.contact.ContactBaseInfoFragment;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

public class ContactsSendRequestActivity
		extends BaseMvpActivity<ContactSendRequestContract.PresenterImpl>
		implements ContactSendRequestContract.ViewImpl, ContactHelper.ContactHelperListener {
	
	@BindView(R.id.tv_title)
	FriendTitleView tvTitle;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.tv_text_length)
	TextView tvTextLength;
	
	/**
	 * Replaced in initView; the empty default never reaches the presenter because an empty id
	 * closes the screen.
	 */
	private String userId = "";
	private ContactBaseInfoFragment infoFragment;
	private ContactHelper contactHelper;
	/**
	 * Stays null until showCommonContact runs, so a send tap before then passes null to the
	 * helper.
	 */
	private ContactNewEntity contactEntity;
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	protected void initView() {
		userId = getIntent().getStringExtra("user_id");
		// TextUtils.isEmpty covers both a missing extra and an empty one. The return stops
		// everything else from being set up, which is why onDestroy checks contactHelper for null.
		if (TextUtils.isEmpty(userId)) {
			showToast("参数异常");
			finish();
			return;
		}
		infoFragment = new ContactBaseInfoFragment();
		switchFragment(R.id.fl_user_info, infoFragment);
		contactHelper = new ContactHelper(this, this, tvTitle);
		// Registering this activity sends the helper's callbacks, such as onFriendApplyPending,
		// back here.
		contactHelper.setListener(this);
		getPresenter().checkRequestStatus(userId);
	}
	
	@Override
	public void onQuickContactAllowed() {
	
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact_add_request;
	}
	
	@Override
	public void showErrorMessage(String msg) {
		hideLoading();
		// Hides the loading dialog, shows the sent-and-waiting toast and closes with RESULT_OK.
		showToast("发送成功，请等待对方通过");
		setResult(RESULT_OK);
		finish();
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
				String content = s.toString();
				// Shows the current length against 50, for example 12 characters gives "（12/50）";
				// this listener does not limit the length.
				tvTextLength.setText("（" + content.length() + "/50）");
			}
		});
	}
	
	@Override
	public void showSendResult(SendMsgResultEntity data) {
	
	}
	
	@Override
	protected void initViews() {
		tvTitle.setText("发送申请");
		MobclickAgent.onEvent(this, "page_friend_send_request");
	}
	
	@Override
	public void onFriendApplyPending() {
		showLoading("正在发送申请...");
		// The message is read when the helper calls back, so any edit made before that is
		// included.
		getPresenter().sendFriendRequest(userId, etContent.getText().toString());
	}
	
	@Override
	protected ContactSendRequestContract.PresenterImpl createPresenter() {
		return new ContactSendRequestPresenter(this, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is null when initView closed the screen early.
		if (contactHelper != null) {
			contactHelper.destroy();
		}
	}
	
	@Override
	public void showContactHome(ContactHomeEntity data) {
	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Hides the keyboard whenever the screen leaves the foreground.
		SoftInPutUtils.getInstance().hideSoftInput(this, etContent.getWindowToken());
	}
	
	@OnClick({R.id.iv_back, R.id.tv_send, R.id.rl_fast_contact})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_send:
				// Passes -1 as the position because this screen has no list.
				contactHelper.addFriendFromNew(contactEntity, -1);
				break;
			case R.id.rl_fast_contact:
				IntentConstant.startContactsFastContact(this, userId);
				// The screen closes after opening fast contact, so it is not left under the new
				// screen.
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void showCommonContact(ContactCommonEntity data) {
		// A null result shows a toast and closes the screen, because nothing can be sent without
		// contactEntity.
		if (data == null) {
			showToast("服务异常");
			finish();
			return;
		}
		infoFragment.bindContactInfo(data);
		// The converted entity is what the send button later hands to ContactHelper.
		contactEntity = ContactNewEntity.convertEntity(data);
	}
}
