/*
 * Shows a paged, pull-to-refresh list of incoming contact requests, lets the user act on each one
 * or add the requester, and opens a QR scanner from a popup menu. The presenter loads pages by
 * pageIndex and calls back showRequestList, which replaces the list on page 0 and appends on any
 * later page. Action results come back with the list position, so only that row's state string is
 * changed and redrawn. Scanned codes return through onActivityResult and are routed to a web page,
 * a user page or a toast. ContactHelper handles adding friends and is destroyed with the activity.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.ContactRequestContract;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;
import cn.beldaria.familytree.mvp.presenter.friend.ContactRequestPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactRequestAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.other.ContactFunctionPopWindow;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Locale;

public class ContactsRequestListActivity
		extends BaseMvpActivity<ContactRequestContract.PresenterImpl>
		implements ContactRequestContract.ViewImpl, ContactRequestAdapter.ContactRequestListener, OnRefreshLoadMoreListener, ContactFunctionPopWindow.ContactFunctionListener {
	
	/**
	 * These four views are filled by ContactsRequestListActivity_ViewBinding from the ids in
	 * activity_contact_request_list.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshlayout;
	@BindView(R.id.rv_friends)
	RecyclerView rvFriends;
	@BindView(R.id.iv_no_act)
	ImageView ivNoAct;
	@BindView(R.id.tv_title)
	FriendTitleView tvTitle;
	
	private ContactRequestAdapter adapter;
	/**
	 * Anchored on the title view; it remembers the position of the row it is adding, and
	 * onActivityResult reads that position back.
	 */
	private ContactHelper contactHelper;
	/**
	 * Zero-based page number: refresh resets it to 0 and load more increments it, and
	 * showRequestList uses 0 to choose between replacing and appending.
	 */
	private int pageIndex = 0;
	private ContactFunctionPopWindow functionPopWindow;
	
	@Override
	public void onContactClick(int position) {
		// Opens the fast-contact screen with the requester's user id, not with the request's own
		// id.
		IntentConstant.startContactsFastContact(this, adapter.getItem2(position).getUserId());
	}
	
	@Override
	public void onRefuseRequest(int position) {
		// Sends the request id together with the row position so that showAcceptResult can find
		// the same row again.
		getPresenter().acceptRequest(adapter.getItem2(position).getId(), position);
	}
	
	
	@Override
	public void onScanSelected() {
		// The scanner needs the camera permission. Without it, permission is requested with
		// REQUEST_PERMISSION_CAMERA, and onRequestPermissionsResult opens the scanner once it is granted.
		if (checkPermission("android.permission.CAMERA")) {
			MobclickAgent.onEvent(this, " page_scan_qr_code");
			// 1002 is the request code that onActivityResult matches to read the scanned text.
			startActivityForResult(new Intent(this, CaptureActivity.class), 1002);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, Constants.REQUEST_PERMISSION_CAMERA);
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
	
	}
	
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Returning to page 0 makes showRequestList clear the adapter before it adds the fresh
		// items.
		pageIndex = 0;
		getPresenter().loadRequestList(pageIndex);
	}
	
	@Override
	protected void initView() {
		adapter = new ContactRequestAdapter(this, this);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rvFriends.setAdapter(adapter);
		rvFriends.setLayoutManager(manager);
		contactHelper = new ContactHelper(this, this, tvTitle);
		// The first load uses pageIndex 0, so the adapter starts from an empty list.
		getPresenter().loadRequestList(pageIndex);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact_request_list;
	}
	
	@Override
	protected void initListener() {
	
	}
	
	@Override
	public void showRequestList(ContactRequestListEntity data) {
		// Both indicators are stopped before the null check, so a null response still ends
		// whichever spinner the user started.
		refreshlayout.finishLoadMore();
		refreshlayout.finishRefresh();
		if (data == null) return;
		// For example, after a refresh pageIndex is 0 and the old rows are dropped; after two
		// load-mores it is 2 and the new rows are appended.
		if (pageIndex == 0) {
			adapter.clearItems();
		}
		adapter.addItems(data.getData());
		// The placeholder image shows only when no rows remain after the merge.
		if (adapter.getItemCount() > 0) {
			ivNoAct.setVisibility(View.GONE);
		} else {
			ivNoAct.setVisibility(View.VISIBLE);
		}
		
		// The count comes from the server's total, not from the adapter, so with 20 of 37 rows
		// loaded the title still shows 37.
		tvTitle.setText(String.format("添加人脉 (%s)", String.valueOf(data.getTotal())));
	}
	
	@Override
	public void showAcceptResult(NormalEntity data, int position) {
		showToast(data.getMessage());
		// Marks the row's state as "reject" locally without reloading; this relies on the position
		// still naming the same item when the result arrives.
		adapter.getItem2(position).setState("reject");
		adapter.notifyItemChanged(position);
		
	}
	
	@Override
	protected void initViews() {
		refreshlayout.setRefreshFooter(new ClassicsFooter(this));
		refreshlayout.setRefreshHeader(new ClassicsHeader(this));
		// This activity listens for both refresh and load more; the two handlers differ only in
		// how they set pageIndex.
		refreshlayout.setEnableLoadMore(true);
		refreshlayout.setEnableRefresh(true);
		refreshlayout.setOnLoadMoreListener(this);
		refreshlayout.setOnRefreshListener(this);
		MobclickAgent.onEvent(this, "page_friend_request_list");
	}
	
	@Override
	public void onAgreeRequest(int position) {
		// The result comes back through showRejectResult, which sets that row's state to
		// "accepted".
		getPresenter().rejectRequest(adapter.getItem2(position).getId(), position);
	}
	
	@Override
	public void showRejectResult(NormalEntity data, int position) {
		showToast(data.getMessage());
		adapter.getItem2(position).setState("accepted");
		adapter.notifyItemChanged(position);
	}
	
	@Override
	protected ContactRequestContract.PresenterImpl createPresenter() {
		return new ContactRequestPresenter(this, this);
	}
	
	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The index is raised before the request, so after page 0 the next load asks for page 1.
		pageIndex++;
		getPresenter().loadRequestList(pageIndex);
	}
	
	@Override
	public void onRequestFailed(String message) {
		// Stops the spinners on failure so a failed refresh or load more does not leave them
		// running.
		super.onRequestFailed(message);
		refreshlayout.finishLoadMore();
		refreshlayout.finishRefresh();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan started with code 1002 is handled here; every other result falls
		// through to the friend-apply check below.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			if (null != data) {
				String result = data.getStringExtra("codedContent");
				// Covers both a missing extra and an empty string.
				if (TextUtils.isEmpty(result)) {
					showToast("无效的二维码");
				} else {
					LogHelper.getInstance().log(result);
					if (isSiteUrl(result)) {
						// Only https links get the access token added as a "token" query
						// parameter; http links are opened unchanged.
						String url = "https".equalsIgnoreCase(Uri.parse(result).getScheme()) ? Uri.parse(result).buildUpon().appendQueryParameter("token", spConstant.getAccessToken()).build().toString() : result;
						startActivity(new Intent(ContactsRequestListActivity.this, SearchZuPulActivity.class).putExtra("url", url));
					} else if (result.contains("userId")) {
						// Takes everything after the first "=", so "x?userId=123" gives "123";
						// with no "=", indexOf gives -1 and the whole text is used.
						IntentConstant.startUserMainPage(this, result.substring(result.indexOf("=") + 1, result.length()));
					} else {
						showToast("未知的二维码");
					}
				}
			}
		}
		
		// a request was sent through the contact helper: mark that item as pending
		if (resultCode == RESULT_OK && IntentConstant.ACTIVITY_FRIEND_APPLY == requestCode) {
			// The position is the one that ContactHelper stored when onAddFriend handed it the
			// row.
			adapter.getItem2(contactHelper.getPosition()).setState("pending");
			adapter.notifyItemChanged(contactHelper.getPosition());
		}
	}
	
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
	protected void onDestroy() {
		super.onDestroy();
		// contactHelper is created in initView, and this call assumes it is set.
		contactHelper.destroy();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
			// An empty grant array, as when the request is cancelled, counts as a denial. A
			// granted permission opens the scanner directly, without the analytics event sent from
			// onScanSelected.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivityForResult(new Intent(this, CaptureActivity.class), 1002);
			} else {
				showToast("权限被禁止，无法打开相机");
			}
		}
	}
	
	@OnClick({R.id.iv_back, R.id.tv_more})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_more:
				// The popup is created once, added to the inherited popupWindows list, and reused
				// on later taps.
				if (functionPopWindow == null) {
					functionPopWindow = new ContactFunctionPopWindow(this, this);
					popupWindows.add(functionPopWindow);
				}
				// The popup is shown anchored on the title bar.
				functionPopWindow.show(tvTitle);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onAddFriend(int position) {
		// ContactHelper receives both the row and its position; the position comes back through
		// getPosition when the apply screen returns.
		contactHelper.addFriendFromRequest(adapter.getItem2(position), position);
	}
}
