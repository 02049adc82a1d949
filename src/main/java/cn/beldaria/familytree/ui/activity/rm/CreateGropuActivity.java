/*
 * Lets the user pick contacts for a new group chat and submits the picks. The presenter loads the
 * contact list into showFriends. That method fills the contacts list, then asks RongIM for private
 * conversations to build a recent-contacts list from the same contacts. Typing in the search field
 * filters contacts by name into a two-column grid that replaces the recent/contacts panel. The
 * three adapters report taps through onUserAdded and onUserRemoved, which keep selectedIds. The
 * confirm button sends those ids to the presenter, and onGroupCreated closes the screen.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.ui.activity.rm.presenter.CreateGrounpPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.CreateGrounpView;
import cn.beldaria.familytree.ui.adapter.GrounpEntityListAdapter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CreateGropuActivity extends BaseActivity implements CreateGrounpView, GrounpEntityListAdapter.OnUserAddedtoGroupInter {

    @BindView(R.id.toolbar_name)
    TextView mToolbarName;
    @BindView(R.id.creategrounp_search_ed)
    EditText mSearchEd;
    @BindView(R.id.creategrounp_clear_iv)
    ImageView mClearIv;
    @BindView(R.id.creategrounp_choose_rl)
    RelativeLayout mChooseRl;
    @BindView(R.id.creategrounp_search_rl)
    RelativeLayout mSearchRl;
    @BindView(R.id.creategrounp_recently_list)
    RecyclerView mRecentlyList;
    @BindView(R.id.creategrounp_myfriend_list)
    RecyclerView mFriendList;
    @BindView(R.id.creategrounp_search_list)
    RecyclerView mSearchList;
    @BindView(R.id.creategrounp_search_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.creategrounp_search_empty_tv)
    TextView mEmptyTv;

    /**
     * Holds no duplicates, because onUserAdded rejects an id already present. It is emptied when a
     * non-empty search shows results, when the search text becomes empty, and when the clear icon
     * is tapped.
     */
    private ArrayList<String> selectedIds; // 被选中的联系人id
    /**
     * Backing list of searchAdapter. showSearchResults refills this same list in place, so the
     * adapter, built once, keeps seeing the current results.
     */
    private List<NewFriendEntity> searchResults; // 搜索的结果集合
    /**
     * Filled by appending in showFriends. searchFriends scans it for every query.
     */
    private List<NewFriendEntity> friends; // 我的所有联系人

    private GrounpEntityListAdapter recentlyAdapter;
    private GrounpEntityListAdapter friendAdapter;
    private GrounpEntityListAdapter searchAdapter;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData() {
        // The lists are created before the load is requested, so showFriends and the text
        // listeners find them ready when they run.
        selectedIds = new ArrayList<>();
        friends = new ArrayList<>();
        searchResults = new ArrayList<>();
        ((CreateGrounpPresenter) presenter).loadFriends(spConstant.getAccessToken()); // 加载通讯录
    }

    @Override
    public void initViews() {
        // 设置列表 布局
        mFriendList.setLayoutManager(new LinearLayoutManager(this));
        mRecentlyList.setLayoutManager(new LinearLayoutManager(this));
        mSearchList.setLayoutManager(new GridLayoutManager(this, 2));

        mToolbarName.setText("创建群聊");

        // The white bar is paired with dark icons, and both are applied only where dark icons are
        // supported.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }

        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field rather than from s. Empty text drops all picks,
                // hides the clear icon and switches back to the recent/contacts panel.
                String name = mSearchEd.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    mClearIv.setVisibility(View.VISIBLE);
                    searchFriends(name); // 搜索
                } else {
                    selectedIds.clear();
                    mClearIv.setVisibility(View.GONE);
                    mChooseRl.setVisibility(View.VISIBLE);
                    mSearchRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The listener runs for both the key-down and key-up events of the delete key, repeating
        // the search or the reset each time. Returning false leaves the EditText to handle the
        // key, so the character is still deleted.
        mSearchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // 删除键判断
                    String name = mSearchEd.getText().toString();
                    if (name.length() > 0) {

                        searchFriends(name); // 搜索

                    } else {

                        selectedIds.clear();
                        mClearIv.setVisibility(View.GONE);
                        mChooseRl.setVisibility(View.VISIBLE);
                        mSearchRl.setVisibility(View.GONE);

                    }
                }
                return false;
            }
        });

    }


    /**
     * 搜索 亲友
     *
     * @param name 联系人名字
     */
    private void searchFriends(String name) {
        // Case-sensitive substring match over every loaded contact, in load order. For the query
        // "an", a contact named "Joan" matches and one named "Anna" does not. No match gives an
        // empty list, which showSearchResults answers with the empty-state views.
        List<NewFriendEntity> friendEntities = new ArrayList<>();

        for (int i = 0; i < friends.size(); i++) {
            NewFriendEntity friendEntity = friends.get(i);
            if (friendEntity.getName().contains(name)) {
                friendEntities.add(friendEntity);
            }
        }

        showSearchResults(friendEntities);
    }

    @OnClick({R.id.creategrounp_clear_iv, R.id.creategrounp_ok_tv, R.id.toolbar_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            // Picks and panels are reset here, then the field is emptied. That setText also fires
            // onTextChanged, which repeats the same reset.
            case R.id.creategrounp_clear_iv:
                selectedIds.clear();
                mClearIv.setVisibility(View.GONE);
                mChooseRl.setVisibility(View.VISIBLE);
                mSearchRl.setVisibility(View.GONE);

                mSearchEd.setText("");

                break;
            case R.id.creategrounp_ok_tv:
                // At least one contact must be picked. The current user's id is passed separately
                // from the picked ids.
                if (selectedIds.size() > 0) {
                    ((CreateGrounpPresenter) presenter).createGroup(spConstant.getUserId(), selectedIds);
                } else {
                    ToastUtil.showShort(this, "最少选择一位联系人");
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each finger-down outside the search field hides the keyboard. The event is always passed
        // on, so taps still reach the lists and buttons.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mSearchEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mSearchEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creategrounp;
    }

    public CreateGrounpPresenter buildPresenter() {
        return new CreateGrounpPresenter(this, this, this);
    }

    @Override
    public void showMessage(String error) {
        hideLoading();
        ToastUtil.showShort(this, error);
    }

    @Override
    public void showFriends(final List<NewFriendEntity> friendEntities) {
        // Appends to friends, the list that searchFriends filters. The contacts adapter wraps this
        // same list.
        friends.addAll(friendEntities);

        // The "friend", "recently" and "search" tags come back as the type argument of
        // onUserAdded.
        friendAdapter = new GrounpEntityListAdapter(friends, this, this, "friend");
        mFriendList.setAdapter(friendAdapter);

        // Recent contacts come from RongIM's private conversation list, fetched asynchronously
        // after the contacts list is shown. onError does nothing, so on failure the recent list
        // gets no adapter.
        RongIM.getInstance().getRongIMClient().getConversationList(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onConversationsLoaded((List<Conversation>) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            // Keeps each conversation whose target id equals a loaded contact's user id, in
            // conversation order. For conversations with targets A and C and contacts A, B and C,
            // the recent list is A then C. A null list leaves the recent list unset.
            public void onConversationsLoaded(List<Conversation> conversationsList) {
                if (conversationsList != null) {
                    List<NewFriendEntity> recentFriends = new ArrayList<>();

                    for (int i = 0; i < conversationsList.size(); i++) {
                        Conversation conversation = conversationsList.get(i);

                        String targetId = conversation.getTargetId();
                        for (int j = 0; j < friendEntities.size(); j++) {
                            NewFriendEntity friendEntity = friendEntities.get(j);

                            if (friendEntity.getUserId().equals(targetId)){
                                recentFriends.add(friendEntity);
                            }

                        }

                    }

                    recentlyAdapter = new GrounpEntityListAdapter(recentFriends, CreateGropuActivity.this, CreateGropuActivity.this, "recently");
                    mRecentlyList.setAdapter(recentlyAdapter);
                }
            }
        }, Conversation.ConversationType.PRIVATE);


    }

    public void showSearchResults(List<NewFriendEntity> friendEntities) {
        // A non-empty result resets every pick: the contacts and recent adapters are refreshed and
        // selectedIds is cleared before the search panel is shown.
        if (friendEntities != null && friendEntities.size() > 0){

            if (friendAdapter != null){
                friendAdapter.refresh();
            }

            if (recentlyAdapter!= null){
                recentlyAdapter.refresh();
            }

            selectedIds.clear();

            mEmptyIv.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.GONE);
            mSearchList.setVisibility(View.VISIBLE);

            searchResults.clear();
            searchResults.addAll(friendEntities);

            // The search adapter is created on the first non-empty result. After that it is
            // refreshed over the refilled searchResults list.
            if (searchAdapter == null){
                searchAdapter = new GrounpEntityListAdapter(searchResults, this, this , "search");
                mSearchList.setAdapter(searchAdapter);
            } else {
                searchAdapter.refresh();
            }

            mSearchRl.setVisibility(View.VISIBLE);
            mChooseRl.setVisibility(View.GONE);

        } else {
            // No match only swaps the search list for the empty-state views. Picks, panel
            // visibility and the previous results stay as they were.
            mEmptyIv.setVisibility(View.VISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);

            mSearchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGroupCreated() {
        // 群组创建成功
        finish();
    }

    /**
     * Adapters call this when a row is picked, and type is the tag given to that adapter. A
     * repeated id is not added again. Recent or contacts rows still on screen get the unpicked
     * image back. A search row, or an off-screen row whose holder is null, keeps its look. The
     * toast shows for every repeated id.
     */
    @Override
    public void onUserAdded(String userId, String type, int position, NewFriendEntity entity) {
        // 选中
        if (selectedIds.contains(userId)){
            // 已经添加过
            if (type.equals("recently")) { // 最近联系人列表
                RecyclerView.ViewHolder holder = mRecentlyList.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    ImageView checkIv = holder.itemView.findViewById(R.id.item_creategrounp_choose_iv);
                    checkIv.setImageResource(R.drawable.yuan_white);
                }
            }else if (type.equals("friend")) { // 通讯录 列表
                RecyclerView.ViewHolder holder = mFriendList.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    ImageView checkIv = holder.itemView.findViewById(R.id.item_creategrounp_choose_iv);
                    checkIv.setImageResource(R.drawable.yuan_white);
                }
            }

            ToastUtil.showShort(this , "已经添加过了");
            return ;
        }

        selectedIds.add(userId);
    }

    /**
     * Drops the id. An id that was never picked leaves the list unchanged.
     */
    @Override
    public void onUserRemoved(String userId, NewFriendEntity entity) {
        // 取消选中
        selectedIds.remove(userId);
    }

}
