/*
 * Shows the contact search start page: a horizontal row of contacts, a flow of past keywords and a
 * flow of recommended searches. A single presenter response fills all three lists. A
 * pull-to-refresh calls loadRecommendList, and showSearchExtra then updates every list. Refresh
 * also starts automatically once the adapters are set up, on each resume once a presenter exists,
 * and after showAddResult. Taps are routed by adapter tag to SearchContactNewActivity, to a name
 * card, or to presenter calls.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.friend.ContactSearchRecommendContract;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchKeywordEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchRecommendEntity;
import cn.beldaria.familytree.mvp.presenter.friend.ContactSearchRecommendPresenter;
import cn.beldaria.familytree.mvp.view.activity.friend.SearchContactNewActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactSearchHistoryAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactSearchKeywordHistoryAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.utils.FlowLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchRecommendFragment extends BaseMvpFragment<ContactSearchRecommendContract.PresenterImpl> implements ContactSearchRecommendContract.ViewImpl, OnRefreshListener, ContactSearchKeywordHistoryAdapter.ContactSearchListener {
    @BindView(R.id.rv_contact_history)
    RecyclerView rvContactHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_search_recommend)
    RecyclerView rvSearchRecommend;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private ContactHelper helper;

    private ContactSearchHistoryAdapter historyAdapter;
    private ContactSearchKeywordHistoryAdapter keywordHistoryAdapter;
    private ContactSearchKeywordHistoryAdapter recommendAdapter;

    /**
     * Both keyword adapters report to this fragment, and these tags tell them apart in onItemClick
     * and onDeleteKeyword. They must stay final and initialised with literals, because the switch
     * uses keywordHistoryTag as a case label.
     */
    private final String keywordHistoryTag = "keywordHistory";
    private final String recommendAdapterTag = "recommendSearchAdapter";

    /**
     * showSearchExtra clears the contact row only while page is 0.
     */
    private int page = 0;

    /**
     * Holds the full recommendation entities in the same order as the names given to
     * recommendAdapter, so a position from that adapter indexes this list.
     */
    private List<ContactSearchRecommendEntity> recommendList = new ArrayList<>();

    @Override
    protected void initListeners() {

        historyAdapter = new ContactSearchHistoryAdapter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContactHistory.setAdapter(historyAdapter);
        rvContactHistory.setLayoutManager(manager);

        keywordHistoryAdapter = new ContactSearchKeywordHistoryAdapter(getContext(), this, keywordHistoryTag);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvSearchHistory.setAdapter(keywordHistoryAdapter);
        rvSearchHistory.setLayoutManager(flowLayoutManager);


        recommendAdapter = new ContactSearchKeywordHistoryAdapter(getContext(), this, recommendAdapterTag);
        flowLayoutManager = new FlowLayoutManager();
        rvSearchRecommend.setAdapter(recommendAdapter);
        rvSearchRecommend.setLayoutManager(flowLayoutManager);

        // Started only after all three adapters exist, because the response handler writes into
        // each of them.
        refreshlayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_search_recommend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Load-more is disabled, so only pull-to-refresh and autoRefresh trigger loading.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnRefreshListener(this);

        helper = new ContactHelper(this, this, rvContactHistory);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadRecommendList();
    }

    @Override
    public void showSearchExtra(ContactSearchExtraEntity entity) {
        // Called before the null check, so the header stops even when the response carries no
        // data.
        refreshlayout.finishRefresh();
        if (entity != null && entity.getData() != null) {
            if (page == 0) {
                historyAdapter.clearItems();
            }
            // The contact row is cleared and then appended to, while the two keyword lists below
            // are replaced outright with setItems.
            historyAdapter.addItems(entity.getData().getSearchUser());

            List<String> list = new ArrayList<>();
            // Refilled in the same pass that builds the name list, which keeps the indexes
            // aligned. For example, recommendations [A, B] give names ["A", "B"], and a tap at
            // position 1 reads recommendList.get(1), which is B.
            recommendList.clear();
            recommendList.addAll(entity.getData().getSearchRecomemnd());
            for (ContactSearchRecommendEntity item : entity.getData().getSearchRecomemnd()) {
                list.add(item.getName());
            }

            recommendAdapter.setItems(list);

            List<String> historyList = new ArrayList<>();
            for (ContactSearchKeywordEntity item : entity.getData().getSearchParam()) {
                historyList.add(item.getParam());
            }

            keywordHistoryAdapter.setItems(historyList);
        }
    }

    @Override
    protected ContactSearchRecommendContract.PresenterImpl createPresenter() {
        return new ContactSearchRecommendPresenter(getContext(), this);
    }

    /**
     * Sends type "user", the keyword and the entity as extras. The entity is null when the keyword
     * comes from the keyword history.
     */
    public void openSearch(String keyword, ContactSearchRecommendEntity entity) {
        Intent intent = new Intent(getContext(), SearchContactNewActivity.class).putExtra("type", "user").putExtra("keyword", keyword)
                .putExtra("data", entity);
        startActivity(intent);
    }

    @Override
    public void onDeleteKeyword( String tag, int position) {
        // Only the keyword history list reacts: the keyword at that position is passed to the
        // presenter's searchRecommend. Any other tag is ignored.
        switch (tag) {
            case keywordHistoryTag:
                getPresenter().searchRecommend(keywordHistoryAdapter.getItem2(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        // Both finish calls are made because the fragment does not track which one was running.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void showAddResult(NormalEntity entity) {
        refreshlayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        helper.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onResume runs before the presenter exists, the refresh is skipped and the first load
        // comes from initListeners instead.
        if (getPresenter() != null) {
            refreshlayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(String tag,int position) {
        if (keywordHistoryTag.equals(tag)) {
            openSearch(keywordHistoryAdapter.getItem2(position), null);
        } else if (recommendAdapterTag.equals(tag)) {
            ContactSearchRecommendEntity item = recommendList.get(position);
            // A recommendation labelled "top1User" opens a name card for its code instead of
            // running a search.
            if ("top1User".equals(item.getLabel())) {
                IntentConstant.startContactsNameCard(getContext(), recommendList.get(position).getCode());
            } else {
                openSearch(recommendList.get(position).getName(), recommendList.get(position));
            }
        } else if (historyAdapter.getTag().equals(tag)) {
            getPresenter().searchByKeyword(historyAdapter.getItem2(position).getUserId());
            IntentConstant.startContactsNameCard(getContext(), historyAdapter.getItem2(position).getUserId());
        }
    }
}
