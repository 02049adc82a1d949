/*
 * Shows a paged list of detail records under a header that tracks the month of the first visible
 * row and that month's amount. initData creates the shared lists and requests the monthly totals,
 * which showMonthlyMoney stores for the header. showDetailList reads two flags to decide whether a
 * response replaces or extends the list: isRefreshing, set by pull-to-refresh, and isSearching,
 * set by the date picker. The first non-null response creates the adapter over the shared entities
 * list. Later responses mutate that list in place. showMessage rolls back page and flag state
 * after a failed request.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.ui.adapter.FwsDetailAdapter;
import cn.beldaria.familytree.ui.presenter.FwsPresenter;
import cn.beldaria.familytree.ui.view.FwsDetailListView;
import cn.beldaria.familytree.utils.SelectDatePopUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FwsDetailListFragment extends BaseFragment<BaseView, FwsPresenter> implements FwsDetailListView, View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefresh;
    @BindView(R.id.fwsdetail_time_rl)
    RelativeLayout mTimeRl;
    @BindView(R.id.fwsdetail_toptime_tv)
    TextView mTimeTv;
    @BindView(R.id.fwsdetail_topcount_tv)
    TextView mCountTv;
    @BindView(R.id.fwsdetail_time_iv)
    ImageView mTimeIv;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never replaced
     * once the adapter exists, so the adapter keeps seeing the same list.
     */
    private List<FwsDetailEntity> entities;
    private FwsDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from a pull-to-refresh until its response arrives, so that response replaces entities
     * instead of appending.
     */
    private boolean isRefreshing;
    /**
     * One-based number of the last page requested; load-more increments it before asking, refresh
     * resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent to the presenter as text, like the page number.
     */
    private String pageSize = "10";
    /**
     * Per-month totals filled by showMonthlyMoney and searched by the scroll listener to show the
     * amount for the header's month.
     */
    private List<MonthMoneyEntity> monthMoneyList;
    /**
     * Built on the first click and reused for later clicks.
     */
    private SdkTopPop datePopup;
    /**
     * True from a date pick until its response arrives; it is checked before isRefreshing, so a
     * search result wins if both are set.
     */
    private boolean isSearching;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fwsdetail_list;
    }

    @Override
    public FwsPresenter createPresenter() {
        return new FwsPresenter(this, getContext(), this);
    }

    /**
     * Example: the adapter exists, isSearching is true and three rows arrive, so entities becomes
     * exactly those three and load-more is marked finished; an empty search result keeps the
     * current rows and only shows a toast.
     */
    @Override
    public void showDetailList(List<FwsDetailEntity> list) {
        if (list != null) {
            mTimeRl.setVisibility(View.VISIBLE);
            if (adapter == null) {
                // An empty first page hides the header, but the adapter is still installed over
                // the empty list so later pages can append to it.
                if (list.size() <= 0) {
                    mTimeRl.setVisibility(View.GONE);
                }
                entities.addAll(list);
                adapter = new FwsDetailAdapter(entities, monthMoneyList, getContext());
                mRv.setAdapter(adapter);
            } else {
                if (isSearching) {
                    isSearching = false;
                    if (list.size() > 0) {
                        entities.clear();
                        entities.addAll(list);
                        adapter.notifyDataSetChanged();
                        mRefresh.setNoMoreData(true);
                    } else {
                        ToastUtil.showShortToast(getContext(), "没有符合查询条件的数据哦");
                    }
                } else {
                    // A refresh replaces the list even with zero rows, leaving an empty view.
                    if (isRefreshing) {
                        mRefresh.finishRefresh();
                        isRefreshing = false;
                        entities.clear();
                        entities.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // During load-more, a non-empty page is appended and an empty page marks
                        // the end of the data.
                        if (list.size() > 0) {
                            entities.addAll(list);
                            adapter.notifyDataSetChanged();
                            mRefresh.finishLoadMore();
                        } else {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        } else {
            // A null response only closes whatever was pending; on a first load it still installs
            // an adapter over the empty list.
            if (isRefreshing) {
                mRefresh.finishRefresh();
                isRefreshing = false;
            } else {
                if (isSearching) {
                    isSearching = false;
                    ToastUtil.showShortToast(getContext(), "没有符合查询条件的数据哦");
                } else {
                    if (adapter == null) {
                        adapter = new FwsDetailAdapter(entities, monthMoneyList, getContext());
                        mRv.setAdapter(adapter);
                    } else {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        mTimeIv.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        mRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling changes state, the header follows the first visible row;
                // findFirstVisibleItemPosition gives -1 when nothing is shown, which the bounds
                // check filters out.
                int index = layoutManager.findFirstVisibleItemPosition();
                if (index >= 0 && index < entities.size()) {
                    // The first seven characters of the row's time are compared with the header
                    // text, so every time string must be at least seven characters long or
                    // substring throws.
                    String firstItemTime = entities.get(index).getTime().substring(0, 7);
                    if (!firstItemTime.equals(mTimeTv.getText().toString())) {
                        String currItemTime = entities.get(index).getTime().substring(0, 7);
                        mTimeTv.setText(currItemTime);
                        // The loop does not stop at a match, so if several months match, the last
                        // one sets the amount; if none matches, the previous amount stays.
                        for (int i = 0; i < monthMoneyList.size(); i++) {
                            if (monthMoneyList.get(i).getTime().equals(currItemTime)) {
                                mCountTv.setText("(￥" + monthMoneyList.get(i).getAmount() + "）");
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always requests with an empty date, so it pages the unfiltered list
                // even after a search.
                pageIndex++;
                presenter.loadFwsDetails(spConstant.getUserId(), "", pageIndex + "", pageSize);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing no-more-data re-enables load-more after a search or after the end of
                // the data was reached.
                mRefresh.setNoMoreData(false);
                isRefreshing = true;
                pageIndex = 1;
                presenter.loadFwsDetails(spConstant.getUserId(), "", pageIndex + "", pageSize);
            }
        });
    }

    /**
     * The message text is unused; this only unwinds the pending refresh, load-more or search
     * state.
     */
    @Override
    public void showMessage(String message) {
        // On any message both flags are cleared, so the next response is treated as a plain page.
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (mRefresh.isLoading() && pageIndex > 1) {
            pageIndex--;
        }
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        isRefreshing = false;
        isSearching = false;
    }

    /**
     * Both lists must exist before any presenter callback or scroll event reads them; only the
     * monthly totals are requested here.
     */
    @Override
    protected void initData() {
        entities = new ArrayList<>();
        monthMoneyList = new ArrayList<>();
        entities = new ArrayList<>();
        presenter.loadMonthMoney(spConstant.getUserId());
    }

    /**
     * Appends the totals and shows the first entry's month and amount; a null or empty list hides
     * the header, though a later non-null showDetailList makes it visible again.
     */
    @Override
    public void showMonthlyMoney(List<MonthMoneyEntity> list) {
        if (list != null && list.size() > 0) {
            mTimeRl.setVisibility(View.VISIBLE);
            monthMoneyList.addAll(list);
            mTimeTv.setText(list.get(0).getTime());
            mCountTv.setText("(￥" + monthMoneyList.get(0).getAmount() + "）");
        } else {
            mTimeRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fwsdetail_time_iv) {
            if (datePopup == null) {
                datePopup = SelectDatePopUtils.getInstance().buildDatePop(getActivity(), new SelectDatePopUtils.DatePopSelectTimeLisenter() {
                    @Override
                    public void onDateSelected(String date) {
                        // A picked date requests page 1 with size 10, independent of pageIndex and
                        // pageSize, and marks the response as a search.
                        isSearching = true;
                        presenter.loadFwsDetails(spConstant.getUserId(), date, "1", "10");
                    }
                });
            }
            datePopup.showAtLocation(mRv, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
