/*
 * Shows a promotion leaderboard with two tabs, weekly ("weekList") and overall ("overall"), each
 * made of a three-person podium, a paged ListView for the remaining rows and the signed-in user's
 * own rank. initData creates the caches and asks the presenter for the weekly first page and the
 * user's rank; the presenter answers through showRankList for the rank, showRankListMore for rows
 * and showMessage for failures. Each tab keeps its own row cache, podium, page counter and own
 * rank, while displayedList is the single list behind the adapter and is refilled from whichever
 * tab rankType selects. Tab taps reuse a tab's cache when it is complete, and otherwise request
 * that tab again.
 */
package cn.beldaria.familytree.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;
import cn.beldaria.familytree.ui.adapter.WalletRankListAdapter;
import cn.beldaria.familytree.ui.presenter.RankIistPresenter;
import cn.beldaria.familytree.ui.view.RankListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class RankingListFragment extends BaseFragment<BaseView, RankIistPresenter> implements View.OnClickListener, RankListView {

    @BindView(R.id.wallet_rank_week_tv)
    TextView mWeekTv;
    @BindView(R.id.wallet_rank_all_tv)
    TextView mAllTv;
    @BindView(R.id.wallet_rank_week_view)
    View mWeekView;
    @BindView(R.id.wallet_rank_all_view)
    View mAllView;
    @BindView(R.id.wallet_rank_list)
    ListView mList;
    @BindView(R.id.wallet_rank1_iv)
    ImageView mRank1Iv;
    @BindView(R.id.wallet_rank2_iv)
    ImageView mRank2Iv;
    @BindView(R.id.wallet_rank3_iv)
    ImageView mRank3Iv;
    //排行榜第一
    @BindView(R.id.walletrank_1_tv)
    TextView mRank1Tv;
    @BindView(R.id.walletrank_2_tv)
    TextView mRank2Tv;
    @BindView(R.id.walletrank_3_tv)
    TextView mRank3Tv;
    @BindView(R.id.rank_myrank_tv)
    TextView mRankMyTv;
    @BindView(R.id.rank_myrank_hihttv)
    TextView mHihtTv;
    @BindView(R.id.rank_myname_tv)
    TextView mMyNameTv;
    @BindView(R.id.rank_myicon_iv)
    ImageView mUserIconIv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefresh;
    @BindView(R.id.rank_root_rl)
    RelativeLayout mRootRl;
    /**
     * Rows below the podium for each tab, accumulated page by page; extractTopThree removes the
     * first three rows of a first page.
     */
    private List<TuiGuangRankEntity> weekRankList;
    private List<TuiGuangRankEntity> overallRankList;
    /**
     * The same list instance is handed to the adapter, so it is always cleared and refilled rather
     * than reassigned.
     */
    private List<TuiGuangRankEntity> displayedList;
    /**
     * The podium entries for each tab, kept apart so switching tabs can redraw the podium without
     * reloading.
     */
    private List<TuiGuangRankEntity> weekTopThree;
    private List<TuiGuangRankEntity> overallTopThree;
    /**
     * Page counters start at 1, and load-more increments the counter before requesting. For
     * example, after the first weekly page, weekPage becomes 2 and page 2 is requested.
     * showMessage steps the counter back when that request fails.
     */
    private int overallPage = 1;
    private int pageSize = 10;
    /**
     * This is either "weekList" or "overall". Every check compares it with "overall", so any other
     * value is treated as the weekly tab.
     */
    private String rankType = "weekList";
    private WalletRankListAdapter adapter;
    private int weekPage = 1;
    /**
     * A value of -1 means the user's rank for that tab is unknown, and onClick then shows the hint
     * view instead of a number.
     */
    private int weekMyRank = -1;
    private int overallMyRank = -1;
    /**
     * Set by pull-to-refresh so the next weekly response is handled as a first page, with the
     * podium extracted. Only the weekly branch of showRankListMore reads and resets it.
     */
    private boolean refreshing;

    @Override
    public void initViews() {
        // The dialog stays up until showRankListMore or showMessage dismisses it.
        showDialog("加载中", true);
        mRootRl.setVisibility(View.VISIBLE);
        mWeekTv.setOnClickListener(this);
        mAllTv.setOnClickListener(this);
        mRank1Iv.setOnClickListener(this);
        mRank2Iv.setOnClickListener(this);
        mRank3Iv.setOnClickListener(this);
        mMyNameTv.setText(spConstant.getName());
        ImageLoadMnanger.INSTANCE.loadImage(mUserIconIv, R.drawable.default_man_head, R.drawable.default_man_head,
                spConstant.getUserHead());
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (rankType.equals("overall")) {
                    overallPage++;
                    presenter.loadRankList(rankType, overallPage, pageSize);
                } else {
                    weekPage++;
                    presenter.loadRankList(rankType, weekPage, pageSize);
                }
            }
        });

        // Pull-to-refresh empties both tabs and resets both pages, but it reloads only the
        // selected tab. The other tab finds its cache empty when next selected and requests itself
        // again.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefresh.setNoMoreData(false);
                refreshing = true;
                overallPage = 1;
                weekPage = 1;
                // These lists are created in initData, so this handler relies on initData having
                // run.
                weekRankList.clear();
                overallRankList.clear();
                displayedList.clear();
                weekTopThree.clear();
                overallTopThree.clear();
                weekMyRank = -1;
                overallMyRank = -1;
                presenter.loadRankByParam(spConstant.getUserId(), rankType);
                // overallPage is passed even on the weekly tab; it was just set to 1, the same as
                // weekPage.
                presenter.loadRankList(rankType, overallPage, pageSize);
            }
        });
    }


    @Override
    public RankIistPresenter createPresenter() {
        // The fragment is passed both as the presenter's view and as the callback target for its
        // results.
        return new RankIistPresenter(this, getContext(), this);
    }

    /**
     * Moves the first three rows into the podium list of the list's own tab, and shows them while
     * that tab is selected, so the ListView starts at rank four. For example, 10 rows leave 3 on
     * the podium and 7 in the list. With 3 or fewer rows the list is left untouched and the podium
     * is not updated.
     */
    public void extractTopThree(List<TuiGuangRankEntity> list) {
        if (list.size() > 3) {
            // The tab is decided by identity with overallRankList, so any other list passed in
            // fills the weekly podium.
            if (list == overallRankList) {
                overallTopThree.clear();
                overallTopThree.add(list.get(0));
                overallTopThree.add(list.get(1));
                overallTopThree.add(list.get(2));
                if (rankType.equals("overall"))
                    bindTopThree(overallTopThree);
            } else {
                weekTopThree.clear();
                weekTopThree.add(list.get(0));
                weekTopThree.add(list.get(1));
                weekTopThree.add(list.get(2));
                if (!rankType.equals("overall"))
                    bindTopThree(weekTopThree);
            }
            // Each remove(0) shifts the rest left, so three calls drop the original rows 0, 1 and
            // 2.
            list.remove(0);
            list.remove(0);
            list.remove(0);
        }
    }

    /**
     * Expects at least three entries and reads indexes 0 to 2. Its callers ensure this, either
     * through extractTopThree's size check or through onClick's size() >= 3 test.
     */
    public void bindTopThree(List<TuiGuangRankEntity> list) {
        mRank1Tv.setText(list.get(0).getName());
        ImageLoadMnanger.INSTANCE.loadImage(mRank1Iv, R.drawable.default_man_head, R.drawable.default_man_head
                , list.get(0).getAvatar());
        mRank2Tv.setText(list.get(1).getName());
        ImageLoadMnanger.INSTANCE.loadImage(mRank2Iv, R.drawable.default_man_head, R.drawable.default_man_head
                , list.get(1).getAvatar());
        mRank3Tv.setText(list.get(2).getName());
        ImageLoadMnanger.INSTANCE.loadImage(mRank3Iv, R.drawable.default_man_head, R.drawable.default_man_head
                , list.get(2).getAvatar());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to the weekly tab recolours both tab labels and underlines, shows the
            // stored rank or the hint, and then either redraws from the cache or requests the tab
            // again.
            case R.id.wallet_rank_week_tv:
                rankType = "weekList";
                mWeekTv.setTextColor(getResources().getColor(R.color.text_3));
                mWeekView.setBackgroundColor(getResources().getColor(R.color.wallet_red));
                mAllTv.setTextColor(getResources().getColor(R.color.text_9));
                mAllView.setBackgroundColor(Color.TRANSPARENT);
                // The list is cleared before any cached rows go in. On the request path it stays
                // empty until the response refills it.
                displayedList.clear();
                mRefresh.setNoMoreData(false);
                if (weekMyRank == -1) {
                    mHihtTv.setVisibility(View.VISIBLE);
                    mRankMyTv.setVisibility(View.GONE);
                } else {
                    mHihtTv.setVisibility(View.GONE);
                    mRankMyTv.setVisibility(View.VISIBLE);
                    mRankMyTv.setText("第" + weekMyRank + "名");
                }
                // The cache is reused only when it has rows and a full podium. A first page of
                // exactly three rows leaves three rows and an empty podium, so each visit to this
                // tab requests it again.
                if (weekRankList.size() > 0 && weekTopThree.size() >= 3) {
                    bindTopThree(weekTopThree);
                    displayedList.addAll(weekRankList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    presenter.loadRankByParam(spConstant.getUserId(), rankType);
                    presenter.loadRankList(rankType, weekPage, pageSize);
                }
                break;
            case R.id.wallet_rank_all_tv:
                rankType = "overall";
                if (overallMyRank == -1) {
                    mHihtTv.setVisibility(View.VISIBLE);
                    mRankMyTv.setVisibility(View.GONE);
                } else {
                    mHihtTv.setVisibility(View.GONE);
                    mRankMyTv.setVisibility(View.VISIBLE);
                    mRankMyTv.setText("第" + overallMyRank + "名");
                }
                mRefresh.setNoMoreData(false);
                mAllTv.setTextColor(getResources().getColor(R.color.text_3));
                mAllView.setBackgroundColor(getResources().getColor(R.color.wallet_red));
                mWeekTv.setTextColor(getResources().getColor(R.color.text_9));
                mWeekView.setBackgroundColor(Color.TRANSPARENT);
                displayedList.clear();
                // The same reuse rule as the weekly tab, applied to the overall cache and podium.
                if (overallRankList.size() > 0 && overallTopThree.size() >= 3) {
                    bindTopThree(overallTopThree);
                    displayedList.addAll(overallRankList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    presenter.loadRankByParam(spConstant.getUserId(), rankType);
                    presenter.loadRankList(rankType, overallPage, pageSize);
                }
                break;
            // Tapping a podium avatar opens that user's main page, using the podium of the
            // selected tab. It does nothing when the tapped entry is the signed-in user.
            case R.id.wallet_rank1_iv:
                if (rankType.equals("overall")) {
                    if (overallTopThree.size() > 0 && !spConstant.getUserId().equals(overallTopThree.get(0).getUserId()))
                        IntentConstant.startUserMainPage(getContext(), overallTopThree.get(0).getUserId());
                } else
                    if (weekTopThree.size() > 0 && !spConstant.getUserId().equals(weekTopThree.get(0).getUserId()))

                        IntentConstant.startUserMainPage(getContext(), weekTopThree.get(0).getUserId());
                break;
            case R.id.wallet_rank2_iv:
                if (rankType.equals("overall")) {
                    if (overallTopThree.size() > 1 && !spConstant.getUserId().equals(overallTopThree.get(1).getUserId()))
                        IntentConstant.startUserMainPage(getContext(), overallTopThree.get(1).getUserId());
                } else
                    if (weekTopThree.size() > 0 && !spConstant.getUserId().equals(weekTopThree.get(1).getUserId()))
                        IntentConstant.startUserMainPage(getContext(), weekTopThree.get(1).getUserId());
                break;
            case R.id.wallet_rank3_iv:
                if (rankType.equals("overall")) {
                    if (overallTopThree.size() > 2 && !spConstant.getUserId().equals(overallTopThree.get(2).getUserId()))
                        IntentConstant.startUserMainPage(getContext(), overallTopThree.get(2).getUserId());
                } else
                    if (weekTopThree.size() > 0 && !spConstant.getUserId().equals(weekTopThree.get(2).getUserId()))
                        IntentConstant.startUserMainPage(getContext(), weekTopThree.get(2).getUserId());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_ranklist;
    }

    @Override
    public void showRankList(String type, List<TuiGuangRankEntity> list) {
        // Only the first element is read: its ranking becomes that tab's stored rank. A null or
        // empty response leaves the stored rank and the views unchanged.
        if (list != null && list.size() > 0) {
            if (type.equals("overall")) {
                overallMyRank = list.get(0).getRanking();
            } else {
                weekMyRank = list.get(0).getRanking();
            }
            // Kept for its own tab; shown only while that tab is selected.
            if (type.equals(rankType)) {
                mHihtTv.setVisibility(View.GONE);
                mRankMyTv.setVisibility(View.VISIBLE);
                mRankMyTv.setText("第" + list.get(0).getRanking() + "名");
            }
        }
    }

    @Override
    public void showRankListMore(String type, List<TuiGuangRankEntity> list) {
        dismissDialog();
        // A null list changes nothing, but the dialog is already dismissed. The rows go to the tab
        // they were asked for, and reach the ListView only while that tab is selected.
        if (list != null) {
            if (type.equals("overall")) {
                // An empty overall cache means this is the first page, so the podium is extracted
                // from it. Otherwise the rows are appended as a next page, and an empty response
                // marks the end while this tab is selected.
                if (overallRankList.size() > 0) {
                    if (list.size() > 0) {
                        overallRankList.addAll(list);
                        if (type.equals(rankType)) {
                            displayedList.clear();
                            displayedList.addAll(overallRankList);
                        }
                        // While no weekly response has created the adapter, this is skipped. The
                        // adapter created later wraps the same displayedList, so rows placed there
                        // now still appear once it exists.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mRefresh.finishLoadMore();
                    } else if (type.equals(rankType)) {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefresh.finishLoadMore();
                    }
                } else {
                    mRefresh.finishRefresh();
                    overallRankList.addAll(list);
                    extractTopThree(overallRankList);
                    if (type.equals(rankType)) {
                        displayedList.clear();
                        displayedList.addAll(overallRankList);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no adapter yet, the whole response is taken as page one. Its podium is
                // extracted, and the adapter is then created over displayedList.
                if (adapter == null) {
                    // A pull to refresh after a failed first load ends here too.
                    mRefresh.finishRefresh();
                    refreshing = false;
                    weekRankList.addAll(list);
                    extractTopThree(weekRankList);
                    if (type.equals(rankType))
                        displayedList.addAll(weekRankList);
                    adapter = new WalletRankListAdapter(getContext(), displayedList);
                    mList.setAdapter(adapter);
                } else {
                    // After a pull-to-refresh the caches are empty, and displayedList was cleared
                    // by the refresh handler. This response is therefore treated as page one
                    // again, and appending it is enough.
                    if (refreshing) {
                        mRefresh.finishRefresh();
                        refreshing = false;
                        weekRankList.addAll(list);
                        extractTopThree(weekRankList);
                        if (type.equals(rankType))
                            displayedList.addAll(weekRankList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // This is a plain next page. With pageSize 10, a page that returns 0 rows
                        // while the weekly tab is selected ends load-more for good, until a tab
                        // switch or refresh resets it.
                        if (list.size() > 0) {
                            weekRankList.addAll(list);
                            if (type.equals(rankType)) {
                                displayedList.clear();
                                displayedList.addAll(weekRankList);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            mRefresh.finishLoadMore();
                        } else if (type.equals(rankType)) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefresh.finishLoadMore();
                        }

                    }

                }
                // The root layout is shown after every weekly response, whichever branch ran.
                mRootRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        dismissDialog();
        // A failed load-more takes the current tab's page back, so the next load-more asks for it
        // again.
        if (mRefresh.isLoading()) {
            if (rankType.equals("overall")) {
                // Math.max keeps the page at 1 or above. For example, a failed request for page 2
                // sets the counter back to 1, so the next load-more asks for page 2 again.
                overallPage = Math.max(overallPage - 1, 1);
            } else {
                weekPage = Math.max(weekPage - 1, 1);
            }
        }
        // Both finish calls are made, so the refresh animation or the load-more animation ends,
        // whichever was running.
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        ToastUtil.showShortToast(getContext(), message);
    }

    @Override
    public void initData() {
        // The caches must exist before any request or handler touches them. Both refresh and
        // onClick dereference these lists.
        weekRankList = new ArrayList<>();
        overallRankList = new ArrayList<>();
        displayedList = new ArrayList<>();
        weekTopThree = new ArrayList<>();
        overallTopThree = new ArrayList<>();
        // rankType starts as "weekList" and weekPage as 1, so the first request is for the weekly
        // first page.
        presenter.loadRankList(rankType, weekPage, pageSize);
        presenter.loadRankByParam(spConstant.getUserId(), rankType);
    }
}
