/*
 * Shows the user's chat sessions in a list and keeps the list fresh by polling with a growing
 * delay. initData sets up the adapter, loads once and queues the first poll message. Each poll
 * message queues the next one before asking the presenter for the list, so the loop runs on the
 * activity's handler with interval_num as its shared state. Results come back through
 * showFriendList, which resets the delay, and updateSessionList, which does not. Tapping a session
 * opens ChatActivity for that friend, and each resume refreshes the pending friend request count.
 */
package cn.beldaria.familytree.mvp.view.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.chat.SessionListContract;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.presenter.chat.SessionListPresenter;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendApplyActivity;
import cn.beldaria.familytree.mvp.view.adapter.chat.SessionListAdapter;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SessionListActivity extends BaseMvpActivity<SessionListContract.PresenterImpl>
	implements SessionListContract.ViewImpl, SessionListAdapter.ChatListListener {

	@BindView(R.id.rv_chat_list)
	RecyclerView rvChatList;
	@BindView(R.id.tv_title)
	FriendTitleView tvTitle;

	@BindView(R.id.tv_new_friend_count)
	TextView tvNewFriendCount;


	private SessionListAdapter chatListAdapter;

	// polling delays in ms, growing while nothing new arrives
	private int[] intervals = {1000, 5000, 10000, 20000, 40000, 60000, 120000, 240000};
	/**
	 * Index into intervals for the next delay; handleMessage clamps it to the last entry, and a
	 * fresh load or resume sets it back to 0.
	 */
	private int interval_num = 0;

	/**
	 * The what code that marks a poll message; handleMessage ignores every other code.
	 */
	private final int pollMessageWhat = 10085;
	@Override
	protected void initView() {
		tvTitle.setText("消息列表");
		MobclickAgent.onEvent(this, "page_chat_list");
	}

	@Override
	protected void initData() {

		chatListAdapter = new SessionListAdapter(this, this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rvChatList.setAdapter(chatListAdapter);
		rvChatList.setLayoutManager(linearLayoutManager);

		getPresenter().loadSessions();
		// The first poll fires after intervals[0], which is one second.
		handler.sendEmptyMessageDelayed(pollMessageWhat, intervals[interval_num]);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_list;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected SessionListContract.PresenterImpl createPresenter() {
		return new SessionListPresenter(this, this);
	}

	@Override
	public void onSessionClick(int position) {
		// Copies the tapped row's friend id, avatar and name into extras, which the chat screen
		// reads under these keys.
		startActivity(new Intent(this, ChatActivity.class)
			.putExtra("user_id",
				chatListAdapter.getItem(position).getFriendId())
			.putExtra("user_avatar",
				chatListAdapter.getItem(position).getFriendAvatar())
			.putExtra("user_name",
				chatListAdapter.getItem(position).getFriendName()));
	}

	@Override
	public void showFriendList(SessionListEntity result) {
		if (result != null && result.getCode() == 0) {
			if (result.getFriendList() != null) {
				// A loaded list restarts the backoff. Because handleMessage increments before it
				// schedules, the next poll it queues after this uses intervals[1], five seconds.
				interval_num = 0;
				chatListAdapter.setSessions(result.getFriendList());
			} else {
				showToast("暂无数据");
			}
		} else {
			showToast("数据异常");
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onResume() {
		super.onResume();
		// The pending request count comes from the ZPInstance singleton and is read on every
		// resume, so the text is also refreshed on return from FriendApplyActivity.
		if (ZPInstance.getInstance().getCardCount() > 0) {
			tvNewFriendCount.setText("您有" + ZPInstance.getInstance().getCardCount() + "条亲友申请");
		} else {
			tvNewFriendCount.setText("暂无好友申请");
		}
		getPresenter().loadSessions();
		// Returning to the screen also restarts the backoff, just as a loaded list does.
		interval_num = 0;
	}

	@OnClick({R.id.iv_back, R.id.rl_new_friend})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_new_friend:
				// Opened for a result with request code 100; the header count updates again in
				// onResume when this screen comes back.
				startActivityForResult(new Intent(this, FriendApplyActivity.class), 100);
				break;
		}
	}


	@Override
	protected void handleMessage(Message msg) {
		if (msg.what == pollMessageWhat) {
			// Trace: after initData the delays run 1s, 5s, 10s, 20s, 40s, 60s and 120s, then 240s
			// for every later poll, because the index stops at intervals.length - 1.
			if (++interval_num >= intervals.length) {
				interval_num = intervals.length - 1;
			}
			// The next poll is queued before the fetch, so the loop keeps running whatever the
			// fetch does.
			handler.sendEmptyMessageDelayed(pollMessageWhat, intervals[interval_num]);
			getPresenter().fetchSessionList();

		}

	}

	@Override
	public void updateSessionList(List<SessionEntity> sessions) {
		if(chatListAdapter == null){
			return;
		}
		// A null or empty list leaves the current rows in place rather than clearing them.
		if(sessions !=null && sessions.size() > 0){
			chatListAdapter.setSessions(sessions);
		}

	}
}
