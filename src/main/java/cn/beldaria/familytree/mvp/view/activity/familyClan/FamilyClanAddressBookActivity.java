/*
 * Shows the members of one family or circle as a paged list that can be searched and sorted, keyed
 * by the family_id extra. Every reload path (first load, search, sort change, clearing the search,
 * an OK result from another screen) sets pageIndex to 0 and calls loadMembers with the shared
 * keyword, sortType, pageIndex and pageSize fields. Load-more increments pageIndex and sets
 * loadingMore, and onMembersLoaded or onRequestFailed steps the page back if that request failed.
 * A page-0 result replaces the list and later pages append to it. Tapping the friend button stores
 * friendPosition, and the popup confirmation and the add-friend result both read that position
 * back.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanAddressBookContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanMembersEntity;
import cn.beldaria.familytree.mvp.model.familyClan.RoleEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanAddressBookPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanMemberAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.other.AddFriendPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 家族、圈子通讯录
 */
public class FamilyClanAddressBookActivity extends BaseMvpActivity<FamilyClanAddressBookContract.PresenterImpl>
        implements FamilyClanAddressBookContract.ViewImpl, OnLoadMoreListener, FamilyClanMemberAdapter.FamilyClanMemberClickListener, AddFriendPopWindow.AddFriendListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search_name)
    EditText etSearchName;
    @BindView(R.id.rv_family_clan_member)
    RecyclerView rvFamilyClanMember;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_title_search)
    ImageView ivTitleSearch;
    @BindView(R.id.rg_show_type)
    RadioGroup rgShowType;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    /**
     * -1 marks a missing family_id extra; initData returns before creating the adapter or loading
     * anything.
     */
    private long familyId = -1;
    private String keyword = "";
    /**
     * Zero-based page number; page 0 makes onMembersLoaded replace the list instead of appending.
     */
    private int pageIndex = 0;
    /**
     * Number of members asked for per request.
     */
    private int pageSize = 5;
    /**
     * True only between onLoadMore and the next result or failure, so only a failed load-more
     * steps pageIndex back.
     */
    private boolean loadingMore = false;
    /**
     * Vertical delta of the most recent onScrolled call; a negative value means the last movement
     * was upward.
     */
    private int scrollDy = 0;
    private FamilyClanMemberAdapter memberAdapter;
    private boolean circleType;
    // 排序方式: active, manager, consecrateValue
    private String sortType = "consecrateValue";
    /**
     * Created on the first friend click that needs it, then reused.
     */
    private AddFriendPopWindow friendPopWindow;
    /**
     * Adapter position of the member whose friend button was tapped last; the confirmation and
     * result callbacks read it.
     */
    private int friendPosition = 0;


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        familyId = getIntent().getLongExtra("family_id", -1);
        String familyName = getIntent().getStringExtra("family_name");
        String permission = getIntent().getStringExtra("permission");
        circleType = getIntent().getBooleanExtra("circle_type", false);

        // With no family id, nothing is fetched and the adapter is never built.
        if (familyId == -1) {
            showToast("参数异常");
            return;
        }
        if (circleType) {
            tvTitle.setText("圈子通讯录");
        } else {
            tvTitle.setText("家族宗亲录");
        }
        // Null or empty permission gives false; otherwise removal is allowed only when the string
        // contains this token.
        boolean canRemove = !TextUtils.isEmpty(permission) && permission.contains("jitang_remove");
        // The adapter is given the current user id along with the removal flag.
        memberAdapter = new FamilyClanMemberAdapter(this, this, canRemove, spConstant.getUserId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyClanMember.setLayoutManager(layoutManager);
        rvFamilyClanMember.setAdapter(memberAdapter);
        memberAdapter.setLoading(spConstant.isTextSizeLarge());
        // First request: page 0, empty keyword, contribution sort.
        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_address_book;
    }


    @Override
    protected void initListeners() {

        etSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key is accepted as well as the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = etSearchName.getText().toString();
                    // Removing spaces rejects space-only input: "   " becomes "", so the field is
                    // cleared and a toast is shown instead of searching.
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.replace(" ", ""))) {
                        // A new search restarts at page 0 so its results replace the current list.
                        pageIndex = 0;
                        keyword = content;
                        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
                        SoftInPutUtils.getInstance().hideSoftInput(FamilyClanAddressBookActivity.this.getBaseContext(), etSearchName.getWindowToken());//隐藏软键盘
                    } else {
                        etSearchName.setText("");
                        showToast("输入框不能为空");
                    }

                    // The action is consumed in both branches, so the editor does not handle the
                    // search key itself.
                    return true;
                }
                return false;
            }
        });

        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClearInput.setVisibility(View.GONE);
                } else {
                    ivClearInput.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides the search bar on downward scrolls and shows it again when scrolling stops at the
        // top after an upward movement.
        rvFamilyClanMember.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // The bar is restored only when the first item is visible and the last delta
                    // was negative, e.g. dy = -12.
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                        if (scrollDy < 0) {
                            if (rlSearch.getVisibility() != View.VISIBLE) {
                                rlSearch.setVisibility(View.VISIBLE);
                                ivTitleSearch.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                // The 5 px threshold ignores small movements: dy = 3 leaves the bar alone, dy = 8
                // hides it and shows the title search icon.
                if (dy > 5) {
                    if (rlSearch.getVisibility() != View.GONE) {
                        rlSearch.setVisibility(View.GONE);
                        ivTitleSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rgShowType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice sets a new sort, resets to page 0 and reloads with the current
                // keyword kept.
                switch (i) {
                    case R.id.rb_recent:
                        //最近联系
                        sortType = "active";
                        pageIndex = 0;
                        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
                        break;
                    case R.id.rb_contribute_rank:
                        //贡献排行
                        sortType = "consecrateValue";
                        pageIndex = 0;
                        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
                        break;
                    case R.id.rb_manager:
                        //管理者
                        sortType = "manager";
                        pageIndex = 0;
                        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        RoleEntity familyClanMembersEntity = memberAdapter.getItem2(position);
        String userId = familyClanMembersEntity.getUserId();
        // Entries with no user id are ignored, and so is the current user's own entry.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(spConstant.getUserId())) {
            return;
        }
        IntentConstant.startUserMainPage(this, familyClanMembersEntity.getUserId());
    }

    @Override
    protected void initView() {
        // Only pull-up loading is enabled; onLoadMore on this activity drives it.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this, "page_circle_member_address");
    }

    @Override
    public void onMembersLoaded(FamilyClanMembersEntity membersEntity) {
        // Stops the footer spinner whatever the outcome.
        refreshLayout.finishLoadMore();
        // A failed load-more is rolled back: if page 2 returns null or a non-zero code, pageIndex
        // returns to 1, so the next pull asks for page 2 again. The pageIndex > 0 check keeps it
        // from going negative.
        if (loadingMore && (membersEntity == null || membersEntity.getCode() != 0) && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        // The title total is updated whenever an entity arrives, even if its code is non-zero.
        if (membersEntity != null) {
            if (circleType) {
                tvTitle.setText(String.format("圈子成员(%s)", membersEntity.getTotal()));
            } else {
                tvTitle.setText("家族宗亲录");
                tvTitle.setText(String.format("家族宗亲录(%s)", membersEntity.getTotal()));
            }
        }

        if (membersEntity != null && membersEntity.getCode() == 0) {
            if (membersEntity.getContent() != null) {
                // On page 0 the adapter gets the current sort and is emptied. Under contribution
                // sort, the role entry is then added ahead of the page content.
                if (pageIndex == 0) {
                    memberAdapter.setSortType(sortType);
                    memberAdapter.clearItems();
                    if (sortType.equals("consecrateValue") && membersEntity.getRole() != null) {
                        memberAdapter.addItem(membersEntity.getRole());
                    }
                }
                // On later pages the content is appended after the existing items.
                memberAdapter.addItems(membersEntity.getContent());
            }
        }
        // The role entry counts as an item, so the empty view stays hidden when only that entry is
        // present.
        if (memberAdapter.getItemCount() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        refreshLayout.finishLoadMore();
        // Same rollback as in onMembersLoaded, for requests that fail outright.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result, including request 205 from
        // onModifyClick, reloads page 0.
        if (resultCode == RESULT_OK) {
            LogHelper.getInstance().log("update");
            pageIndex = 0;
            getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.iv_title_search, R.id.iv_back, R.id.iv_clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_input:
                // Setting empty text also makes afterTextChanged hide the clear button.
                etSearchName.setText("");
                keyword = "";
                pageIndex = 0;
                // Reloads from page 0 with no keyword, so the full list returns in the current
                // sort.
                getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);
                break;
            case R.id.iv_title_search:
                // Shows the search bar again after scrolling has hidden it.
                rlSearch.setVisibility(View.VISIBLE);
                ivTitleSearch.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; the result or failure callbacks undo this if
        // the request fails.
        pageIndex++;
        loadingMore = true;
        getPresenter().loadMembers(familyId, keyword, sortType, pageIndex, pageSize);

    }

    @Override
    protected FamilyClanAddressBookContract.PresenterImpl createPresenter() {
        return new FamilyClanAddressBookPresenter(this, this);
    }

    @Override
    public void onFriendClick(int position) {
        friendPosition = position;
        RoleEntity item = memberAdapter.getItem2(position);
        // "accepted" opens a chat, "pending" only shows a toast, and any other value, including
        // null, opens the add-friend popup.
        boolean isFriend = !TextUtils.isEmpty(item.getIsFriend()) && item.getIsFriend().equals("accepted");
        if (isFriend) {
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("user_id", item.getUserId())
                    .putExtra("user_avatar", item.getAvatar())
                    .putExtra("user_name", item.getUsername()));
        } else if (!TextUtils.isEmpty(item.getIsFriend()) && item.getIsFriend().equals("pending")) {
            showToast("好友申请已发送,请等待对方通过");
        } else {
            if (friendPopWindow == null) {
                friendPopWindow = new AddFriendPopWindow(this, this);
                // Added to the inherited popupWindows list.
                popupWindows.add(friendPopWindow);
            }
            // Anchored to the title view and prefilled with the current user's name.
            friendPopWindow.showWithName(tvTitle, spConstant.getName());
        }
    }

    @Override
    public void onAddFriendResult(boolean apiSuccess, String errorMsg) {
        hideLoading();
        if (apiSuccess) {
            showToast("好友申请已发送,请等待对方通过");
            // Marks the in-memory item as pending, so a later tap on the same member shows the
            // toast instead of the popup.
            RoleEntity item = memberAdapter.getItem2(friendPosition);
            item.setIsFriend("pending");
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onModifyClick() {
        Intent intent = new Intent(this, ModifyUserInfoActivity.class);
        // Request code 205; an OK result comes back through onActivityResult and reloads page 0.
        startActivityForResult(intent, 205);
    }

    @Override
    public void onFriendNameConfirmed(String friendName) {
        // Uses the position stored by the last onFriendClick to decide who receives the request.
        RoleEntity friend = memberAdapter.getItem2(friendPosition);
        getPresenter().sendClanRequest(friend.getUserId(), friendName);
    }
}
