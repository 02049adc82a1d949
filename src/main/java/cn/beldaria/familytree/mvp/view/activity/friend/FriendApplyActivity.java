/*
 * Shows incoming friend applications in a single list loaded all at once, with pass and refuse
 * actions and the same scan-from-popup flow as the contact request list. Each action shows a
 * loading dialog and asks the presenter, which reports back with the row position. Both result
 * handlers hide the dialog, show the server message and remove the row. The pass path also sends a
 * greeting chat message to the applicant before the row is removed.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.FriendApplyContract;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.presenter.friend.FriendApplyPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.FriendApplyAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.other.ContactFunctionPopWindow;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;

import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;
import java.util.Locale;

public class FriendApplyActivity
		extends BaseMvpActivity<FriendApplyContract.PresenterImpl>
		implements FriendApplyContract.ViewImpl, FriendApplyAdapter.FriendApplyClickListener, ContactFunctionPopWindow.ContactFunctionListener {
	
	@BindView(R.id.rv_apply_list)
	RecyclerView rvApplyList;
	
	private ContactFunctionPopWindow functionPopWindow;
	
	/**
	 * Replaced in full by each call to showApplyList; rows are removed one by one as they are
	 * handled.
	 */
	private FriendApplyAdapter adapter;
	
	// posts a local greeting into the chat with the newly accepted friend
	private void sendWelcomeMessage(String friendId) {
		// The message is built from the signed-in user's id and avatar stored in spConstant and is
		// stamped with the current time.
		long now = System.currentTimeMillis();
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setMsgType(spConstant.getUserId(), 0);
		entity.setContent("已通过好友申请，开始聊天吧");
		entity.setSendTime(now);
		entity.setId(-1);
		entity.setUserId(spConstant.getUserId());
		entity.setFriendId(friendId);
		entity.setSendAvatar(spConstant.getUserHead());
		entity.setMsgType(spConstant.getUserId());
		// The activity does not wait for or read the outcome of sending this message.
		getPresenter().sendApplyMessage(entity);
	}
	
	/**
	 * Same rules as isSiteUrl in ContactsRequestListActivity: http or https only, any path on the
	 * memorial host, and only /tree/ or /park/ paths on the genealogy host.
	 */
	private static boolean isSiteUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		if (host.equals("m.memorial.example") || host.endsWith(".m.memorial.example")) {
			return true;
		}
		String path = uri.getPath();
		return (host.equals("genealogy.example") || host.endsWith(".genealogy.example"))
				&& path != null && (path.startsWith("/tree/") || path.startsWith("/park/"));
	}
	
	@Override
	public void onRefuse(int position) {
		showLoading();
		// The loading dialog is hidden again in showAcceptResult.
		getPresenter().acceptApply(adapter.getItem2(position).getId(), position);
	}
	
	
	@Override
	public void onScanSelected() {
		if (checkPermission("android.permission.CAMERA")) {
			MobclickAgent.onEvent(this, " page_scan_qr_code");
			startActivityForResult(new Intent(this, CaptureActivity.class), 1002);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, Constants.REQUEST_PERMISSION_CAMERA);
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	protected void initView() {
		adapter = new FriendApplyAdapter(this, this);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rvApplyList.setAdapter(adapter);
		rvApplyList.setLayoutManager(manager);
		// Loads the full list once; this screen has no refresh or paging.
		getPresenter().loadApplyList();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_friend_apply;
	}
	
	@Override
	protected void initListener() {
	
	}
	
	@Override
	public void showAcceptResult(NormalEntity data, int position) {
		hideLoading();
		// A null result still hides the dialog but leaves the row in place.
		if (data == null) return;
		showToast(data.getMessage());
		// The handled row is removed, so its position is never reused for this request.
		adapter.removeItem(position);
	}
	
	@Override
	protected void initViews() {
	
	}
	
	@Override
	public void showApplyList(NormalEntity<List<NewAddFriendEntity>> data) {
		// A null response keeps whatever list is already shown.
		if (data == null || data.getData() == null) return;
		adapter.setItems(data.getData());
		if (adapter.getItemCount() > 0) {
			// The empty-state view is not bound as a field, so it is looked up by id on every
			// update.
			findViewById(R.id.tv_no_data).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected FriendApplyContract.PresenterImpl createPresenter() {
		return new FriendApplyPresenter(this, this);
	}
	
	@Override
	public void onPass(int position) {
		showLoading();
		// The result comes back through showRejectResult, which also sends the greeting.
		getPresenter().rejectApply(adapter.getItem2(position).getId(), position);
	}
	
	@Override
	public void showRejectResult(NormalEntity data, int position) {
		hideLoading();
		if (data == null) return;
		showToast(data.getMessage());
		// The applicant's id must be read before removeItem; after removal the position would name
		// the next row.
		sendWelcomeMessage(adapter.getItem2(position).getUserId());
		adapter.removeItem(position);
	}
	
	@Override
	public void onItemClick(String type, int position) {
		// The type argument is ignored, and every tap opens the applicant's main page.
		IntentConstant.startUserMainPage(this, adapter.getItem2(position).getUserId());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles scans the same way as ContactsRequestListActivity, but has no friend-apply
		// branch afterwards.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			if (null != data) {
				String result = data.getStringExtra("codedContent");
				if (TextUtils.isEmpty(result)) {
					showToast("无效的二维码");
				} else {
					LogHelper.getInstance().log(result);
					if (isSiteUrl(result)) {
						String url = "https".equalsIgnoreCase(Uri.parse(result).getScheme()) ? Uri.parse(result).buildUpon().appendQueryParameter("token", spConstant.getAccessToken()).build().toString() : result;
						startActivity(new Intent(FriendApplyActivity.this, SearchZuPulActivity.class).putExtra("url", url));
					} else if (result.contains("userId")) {
						IntentConstant.startUserMainPage(this, result.substring(result.indexOf("=") + 1, result.length()));
					} else {
						showToast("未知的二维码");
					}
				}
			}
		}
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
			// An empty grant array, as when the request is cancelled, falls to the denial toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivityForResult(new Intent(this, CaptureActivity.class), 1002);
			} else {
				showToast("权限被禁止，无法打开相机");
			}
		}
	}
	
	@OnClick({R.id.iv_back, R.id.iv_more})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_more:
				// The popup is created once, registered in the inherited popupWindows list and
				// shown anchored on the list.
				if (functionPopWindow == null) {
					functionPopWindow = new ContactFunctionPopWindow(this, this);
					popupWindows.add(functionPopWindow);
				}
				functionPopWindow.show(rvApplyList);
				break;
			default:
				break;
		}
	}
}
