/*
 * Shows a full-screen pop-up with two tabs, one listing family members who can help on the tree
 * and one listing history records, each in its own paged RecyclerView inside a SmartRefreshLayout.
 * Data is never loaded here. The owner passes a MoneyTreeDtPopInterface through setListener and
 * receives loadMoreFriends, loadMoreHistory and changeTimeFilter calls. It answers by feeding
 * pages to addFriends and addHistory, which append to the lists the adapters share and update the
 * empty-state views for whichever tab tabType marks as current. Tab and filter clicks arrive
 * through onClick, while row taps come back from the adapters through onActionClick and
 * onUserClick, which start closing the pop-up and forward to the listener.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.ui.adapter.GameDtFriendAdapter;
import cn.beldaria.familytree.ui.adapter.GameDtHistoryAdapter;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for both adapters, so taps on list rows land in onActionClick and
 * onUserClick below.
 */
public class TreeGameDtPopWindow extends SdkTopPop
        implements GameDtFriendAdapter.GameFriendDtInterface, GameDtHistoryAdapter.GameHisDtInterFace {
    @BindView(R.id.game_dt_history_rv)
    RecyclerView mHistoryRv;
    @BindView(R.id.game_dt_friend_rv)
    RecyclerView mFriendRv;
    @BindView(R.id.game_dt_hiht_tv)
    TextView mHihtTv;
    @BindView(R.id.game_dt_addmember_iv)
    ImageView mAddIv;
    @BindView(R.id.game_dt_addmember_iv2)
    ImageView mAddIv2;
    @BindView(R.id.game_dt_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.game_dt_timetype_rg)
    RadioGroup mTimeRg;
    @BindView(R.id.dt_rl)
    RelativeLayout mRl;
    @BindView(R.id.pop_dt_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.history_refresh)
    SmartRefreshLayout mHistoryRefresh;
    @BindView(R.id.friend_refresh)
    SmartRefreshLayout mFriendRefresh;
    @BindView(R.id.dt_hiht_iv)
    ImageView mDtHihtIv;
    /**
     * Each insert position records the old list size before a page is appended, and that becomes
     * the start index passed to notifyItemRangeInserted.
     */
    private int historyInsertPos = 0;
    private int friendInsertPos = 0;
    /**
     * Decides which tab addFriends and addHistory treat as visible: 1 is the member list and 2 is
     * history. It starts at 1, and only onClick changes it.
     */
    private int tabType = 1;//1 friend  2 history

    /**
     * Created once in the constructor and passed to the adapters; the add, clear and filter paths
     * mutate these lists in place and then call the matching adapter's notify method.
     */
    private List<MoneyMemberStatus.DataBean> friendList;
    private List<MoneyTreeStatus.DataBean> historyList;

    private GameDtFriendAdapter friendAdapter;
    private GameDtHistoryAdapter historyAdapter;

    /**
     * Each animation is built lazily on the first show or dismiss and reused on every later call.
     */
    private TranslateAnimation showAnim;
    private TranslateAnimation dismissAnim;

    public void setListener(MoneyTreeDtPopInterface listener) {
        this.listener = listener;
    }

    /**
     * Set through setListener; the load-more, time-filter and add-member paths skip their call
     * while it is null.
     */
    private MoneyTreeDtPopInterface listener;

    /**
     * Current time range for the member list: one of "all", "today", "week" or "month". It starts
     * as "all" and is compared before each change, so clicking the range that is already selected
     * sends no reload.
     */
    private String timeFilter;

    public TreeGameDtPopWindow(final Context context) {
        //设置Contentview
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pop_game_dt, null);
        // Must run before any @BindView field is touched, since this call fills those fields from
        // the inflated view and wires the @OnClick method onClick.
        ButterKnife.bind(this, view);
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Lets the full-size window extend past the screen edges instead of being clipped to the
        // visible area.
        setClippingEnabled(false);

        mHistoryRv.setLayoutManager(new LinearLayoutManager(context));
        mFriendRv.setLayoutManager(new LinearLayoutManager(context));

        friendList = new ArrayList<>();
        historyList = new ArrayList<>();
        timeFilter = "all";
        // The red span from offset 26 to 41 covers the whole second line. The first line plus its
        // newline fills offsets 0 to 25, and the string ends at 41. Editing the text means
        // recomputing both numbers, because setSpan rejects an end beyond the text length.
        SpannableStringBuilder builder = new SpannableStringBuilder("在我的家庭中添加家庭成员，对方即可协助您浇水、除虫\n家庭成员越多摇钱树成长越快哦～");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 26, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHihtTv.setText(builder);

        //修改rl的padding值
        int statusHeight = Utilities.getNavigationBarHeight(context);
        // Adds the navigation bar height plus 15 pixels to the bottom padding, or only the 15 when
        // the reported height is zero or less. For example, a 96-pixel bar raises the bottom
        // padding by 111.
        if (statusHeight > 0) {
            mRl.setPadding(mRl.getPaddingLeft(), mRl.getPaddingTop(), mRl.getPaddingRight(),
                    mRl.getPaddingBottom() + statusHeight + 15);
        } else {
            mRl.setPadding(mRl.getPaddingLeft(), mRl.getPaddingTop(), mRl.getPaddingRight(),
                    mRl.getPaddingBottom() + 15);
        }

        friendAdapter = new GameDtFriendAdapter(friendList, context, this);
        historyAdapter = new GameDtHistoryAdapter(historyList, context, this);

        mFriendRv.setAdapter(friendAdapter);
        mHistoryRv.setAdapter(historyAdapter);

        // Paging is pull-driven: reaching the end of either list asks the owner for the next page.
        // The matching add method then ends the loading state with finishLoadMore.
        mFriendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.loadMoreFriends();
                }
            }
        });
        mHistoryRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.loadMoreHistory();
                }
            }
        });
    }

    /**
     * Appends a page of members and, while the member tab is current, shows either the empty
     * message with the large add button or just the small add button. Example: with 10 members
     * listed and 5 arriving, friendInsertPos becomes 10 and rows 10 to 14 are announced as
     * inserted. A null or empty page adds nothing but still refreshes the empty state and finishes
     * load-more.
     */
    public void addFriends(List<MoneyMemberStatus.DataBean> beans) {
        if (beans != null && beans.size() != 0) {
            friendInsertPos = friendList.size();
            friendList.addAll(beans);
            friendAdapter.notifyItemRangeInserted(friendInsertPos, beans.size());
        }

        if (tabType == 1) {
            if (friendList.size() <= 0) {
                mEmptyTv.setText("暂无可协作家庭成员");
                mEmptyTv.setVisibility(View.VISIBLE);
                mAddIv.setVisibility(View.VISIBLE);
                mAddIv2.setVisibility(View.GONE);
            } else {
                mAddIv2.setVisibility(View.VISIBLE);
                mEmptyTv.setVisibility(View.GONE);
                mAddIv.setVisibility(View.GONE);
            }
        }
        // Runs on every call, including empty or null pages, so the load-more footer stops even
        // when nothing new arrived.
        mFriendRefresh.finishLoadMore();
    }

    /**
     * Appends a page of history records. While the history tab is current, it toggles the
     * no-records message and keeps the large add button hidden.
     */
    public void addHistory(List<MoneyTreeStatus.DataBean> beans) {
        if (beans != null && beans.size() != 0) {
            // While the member tab is open, a page whose first item has state "new" turns on the
            // hint icon. Only the first item of each non-empty page is checked, and the icon is
            // cleared when the history tab is opened.
            if (tabType == 1 && mDtHihtIv.getVisibility() == View.GONE && beans.get(0).getState().equals("new")) {
                mDtHihtIv.setVisibility(View.VISIBLE);
            }
            historyInsertPos = historyList.size();
            historyList.addAll(beans);
            historyAdapter.notifyItemRangeInserted(historyInsertPos, beans.size());
        }
        if (tabType == 2) {
            if (historyList.size() > 0) {
                if (mEmptyTv.getVisibility() == View.VISIBLE) {
                    mEmptyTv.setVisibility(View.GONE);
                }
            } else {
                mEmptyTv.setText("暂无记录");
                mEmptyTv.setVisibility(View.VISIBLE);
            }
            if (mAddIv.getVisibility() == View.VISIBLE) {
                mAddIv.setVisibility(View.GONE);
            }
        }
        mHistoryRefresh.finishLoadMore();
    }

    /**
     * Empties both lists without resetting tabType, timeFilter or the empty-state views; those
     * update on the next add call or tab switch.
     */
    public void clearData() {
        friendList.clear();
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        friendAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.pop_dt_close_iv, R.id.game_dt_history_rb, R.id.game_dt_people_rb, R.id.game_dt_all_rb,
            R.id.game_dt_day_rb, R.id.game_dt_week_rb, R.id.game_dt_month_rb, R.id.game_dt_addmember_iv,
            R.id.game_dt_addmember_iv2})
    public void onClick(View view) {
        // Handles the close button, both tab buttons, the four time-range buttons and both add
        // buttons. The range buttons affect only the member list.
        switch (view.getId()) {
            case R.id.pop_dt_close_iv:
                dismissWithAnimation();
                break;
            // Switching to history hides the time filter and clears the new-record hint icon. The
            // hint text becomes INVISIBLE rather than GONE, so it still takes up its space.
            case R.id.game_dt_history_rb:
                if (mDtHihtIv.getVisibility() == View.VISIBLE) {
                    mDtHihtIv.setVisibility(View.GONE);
                }
                tabType = 2;
                mTimeRg.setVisibility(View.GONE);
                mHihtTv.setVisibility(View.INVISIBLE);
                mFriendRefresh.setVisibility(View.GONE);
                mHistoryRefresh.setVisibility(View.VISIBLE);

                mAddIv.setVisibility(View.GONE);
                if (historyList.size() > 0) {
                    mEmptyTv.setVisibility(View.GONE);
                } else {
                    mEmptyTv.setText("暂无记录");
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
                mAddIv.setVisibility(View.GONE);
                mAddIv2.setVisibility(View.GONE);
                break;
            // Returning to the members tab re-shows the filter and hint text and recomputes the
            // empty state from friendList, the same way addFriends does.
            case R.id.game_dt_people_rb:
                tabType = 1;
                mTimeRg.setVisibility(View.VISIBLE);
                mHihtTv.setVisibility(View.VISIBLE);
                mFriendRefresh.setVisibility(View.VISIBLE);
                mHistoryRefresh.setVisibility(View.INVISIBLE);
                if (friendList.size() <= 0) {
                    mEmptyTv.setText("暂无可协作家庭成员");
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mAddIv.setVisibility(View.VISIBLE);
                    mAddIv2.setVisibility(View.GONE);
                } else {
                    mEmptyTv.setVisibility(View.GONE);
                    mAddIv.setVisibility(View.GONE);
                    mAddIv2.setVisibility(View.VISIBLE);
                }
                break;
            // Each range button empties the member list at once and asks the owner to reload it
            // for the new range. Nothing happens when that range is already selected or no
            // listener is set, so the stored filter and the list stay as they were.
            case R.id.game_dt_all_rb:
                if (listener != null) {
                    if (!timeFilter.equals("all")) {
                        friendList.clear();
                        timeFilter = "all";
                        friendAdapter.notifyDataSetChanged();
                        listener.changeTimeFilter(timeFilter);
                    }
                }
                break;
            case R.id.game_dt_day_rb:
                if (listener != null) {
                    if (!timeFilter.equals("today")) {
                        friendList.clear();
                        timeFilter = "today";
                        friendAdapter.notifyDataSetChanged();
                        listener.changeTimeFilter(timeFilter);
                    }
                }
                break;
            case R.id.game_dt_week_rb:
                if (listener != null) {
                    if (!timeFilter.equals("week")) {
                        friendList.clear();
                        timeFilter = "week";
                        friendAdapter.notifyDataSetChanged();
                        listener.changeTimeFilter(timeFilter);
                    }
                }
                break;
            case R.id.game_dt_month_rb:
                if (listener != null) {
                    if (!timeFilter.equals("month")) {
                        friendList.clear();
                        timeFilter = "month";
                        friendAdapter.notifyDataSetChanged();
                        listener.changeTimeFilter(timeFilter);
                    }
                }
                break;
            // Both add buttons forward to the owner first and then start closing the pop-up.
            case R.id.game_dt_addmember_iv:
            case R.id.game_dt_addmember_iv2:
                //跳转添加家庭成员
                if (listener != null) {
                    listener.onAddMemberClick();
                }
                dismissWithAnimation();
                break;
        }
    }

    /**
     * Creates the dismiss animation once, with a listener that closes the window only when the
     * animation ends, so the content stays visible while it moves out. The same animation object
     * is attached to the layout and the close button and started once, which keeps both in step.
     */
    public void dismissWithAnimation() {
        if (dismissAnim == null) {
            dismissAnim = AnimationUtils.getDismissAnimation();
            dismissAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    TreeGameDtPopWindow.this.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mRl.clearAnimation();
        mRl.setAnimation(dismissAnim);
        mCloseIv.clearAnimation();
        mCloseIv.setAnimation(dismissAnim);
        dismissAnim.start();
    }

    /**
     * Puts the window on screen first, at offset 0,0 with no gravity, then attaches the lazily
     * built show animation to the layout and close button and starts it.
     */
    public void showWithAnimation(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

        if (showAnim == null) {
            showAnim = AnimationUtils.getShowAnimation();
        }

        mRl.clearAnimation();
        mRl.setAnimation(showAnim);

        mCloseIv.clearAnimation();
        mCloseIv.setAnimation(showAnim);

        showAnim.start();
    }


    /**
     * Row tap from the history adapter: starts the close animation and passes the row's
     * identifiers to the owner right away, without waiting for the animation to finish.
     */
    @Override
    public void onActionClick(int objectType, long templateId, long objectId, String state) {
        dismissWithAnimation();
        listener.onHistoryItemClick(objectType, templateId, objectId, state);
    }

    /**
     * Row tap from the member adapter: starts the close animation and passes the member's title
     * and id to the owner right away.
     */
    @Override
    public void onUserClick(String title, long id) {
        dismissWithAnimation();
        listener.onFriendItemClick(title, id);
    }

    /**
     * Callbacks the owner implements to supply data and handle navigation. The loadMore methods
     * and changeTimeFilter expect a later addFriends or addHistory call in reply.
     */
    public interface MoneyTreeDtPopInterface {
        void onHistoryItemClick(int objectType, long templateId, long objectId, String state);

        void onFriendItemClick(String title, long id);

        void changeTimeFilter(String timeFilter);

        void loadMoreFriends();

        void loadMoreHistory();

        void onAddMemberClick();
    }
}
