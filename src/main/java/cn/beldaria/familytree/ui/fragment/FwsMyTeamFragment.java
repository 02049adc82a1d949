/*
 * Shows a paged team list and reports the team count to its host activity. initData creates the
 * backing list and requests page 1. showMyTeam installs the adapter on the first non-null response
 * and forwards the count to the host; later responses replace the list after a refresh or append
 * on load-more. showMessage undoes the page step of a failed load-more. onAttach requires the host
 * to be FwsActivity, because the cast throws ClassCastException for any other activity.
 */
package cn.beldaria.familytree.ui.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsActivity;
import cn.beldaria.familytree.ui.adapter.FwsMytTeamAdapter;
import cn.beldaria.familytree.ui.presenter.FwsPresenter;
import cn.beldaria.familytree.ui.view.FwsMyTeamView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FwsMyTeamFragment extends BaseFragment<BaseView, FwsPresenter> implements FwsMyTeamView {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefresh;
    /**
     * Backing list shared with the adapter and mutated in place.
     */
    private List<FwsMyTeamEntity> entities;
    private FwsMytTeamAdapter adapter;
    /**
     * Set by pull-to-refresh so the next response replaces the list instead of appending.
     */
    private boolean isRefreshing;
    /**
     * One-based page number of the last request; load-more increments it first and refresh resets
     * it to 1.
     */
    private int pageIndex = 1;
    private String pageSize = "10";
    /**
     * Host activity captured in onAttach; showMyTeam uses it to display the count.
     */
    private FwsActivity fwsActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override
    public FwsPresenter createPresenter() {
        return new FwsPresenter(this, getContext(), this);
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                presenter.loadMyTeam(spConstant.getUserId(), pageIndex + "", pageSize);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefresh.setNoMoreData(false);
                isRefreshing = true;
                pageIndex = 1;
                presenter.loadMyTeam(spConstant.getUserId(), pageIndex + "", pageSize);
            }
        });
    }

    /**
     * The team count is forwarded only on the first response; refreshes and later pages ignore
     * teamCount. Example: page 1 brings 10 members and a load-more brings 0, so the list keeps 10
     * and load-more is marked finished.
     */
    @Override
    public void showMyTeam(List<FwsMyTeamEntity> list, String teamCount) {
        if (list != null) {
            if (adapter == null) {
                entities.addAll(list);
                fwsActivity.setTeamCount(teamCount);
                adapter = new FwsMytTeamAdapter(entities, getContext());
                mRv.setAdapter(adapter);
            } else {
                if (isRefreshing) {
                    isRefreshing = false;
                    mRefresh.finishRefresh();
                    entities.clear();
                    entities.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    if (list.size() > 0) {
                        entities.addAll(list);
                        adapter.notifyDataSetChanged();
                        mRefresh.finishLoadMore();
                    } else {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } else {
            // A null response ends both refresh and load-more and installs a fresh adapter over
            // the current entities each time it happens, so the list stays bound even if nothing
            // ever loaded.
            isRefreshing = false;
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            adapter = new FwsMytTeamAdapter(entities, getContext());
            mRv.setAdapter(adapter);
        }
    }

    /**
     * The message text is unused; this only clears the pending refresh and load-more state.
     */
    @Override
    public void showMessage(String message) {
        isRefreshing = false;
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (mRefresh.isLoading() && pageIndex > 1) {
            pageIndex--;
        }
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();

    }

    @Override
    protected void initData() {
        entities = new ArrayList<>();
        presenter.loadMyTeam(spConstant.getUserId(), pageIndex + "", pageSize);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast runs before super.onAttach, so a host of another type fails before any fragment
        // setup.
        fwsActivity = (FwsActivity) activity;
        super.onAttach(activity);

    }
}
