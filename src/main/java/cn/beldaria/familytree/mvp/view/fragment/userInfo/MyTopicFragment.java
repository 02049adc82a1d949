/*
 * Shows a paged list of topics from MyTopicListPresenter, with pull-to-refresh, load-more and a
 * label holding the year of the top visible topic. initListeners creates the adapter and requests
 * page 0. onRefresh resets the page to 0 and onLoadMore advances it, each before calling
 * loadMyTopics. showMyTopics clears the list on page 0, appends otherwise, and rolls the page back
 * when a later page has no data; onRequestFailed does the same for a failed load-more. Both
 * item-click callbacks open a news detail or, for any other type, TopicDetailActivity for a
 * result.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.common.utils.TimeUtil.TimeType;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.topic.MyTopicListContact;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.topic.MyTopicListPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.TopicListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.MyTopicAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class MyTopicFragment extends BaseMvpFragment<MyTopicListContact.PresenterImpl> implements
        MyTopicListContact.ViewImpl, TopicListAdapter.ItemClickListener, OnLoadMoreListener, OnRefreshListener, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_time_record)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private MyTopicAdapter topicAdapter;
    /**
     * Zero-based index of the page last requested. It is incremented before a load-more and
     * decremented when that page brings nothing.
     */
    private int page = 0;

    @Override
    protected void initListeners() {
        // The adapter is created here, so the scroll listener from initData and showMyTopics both
        // depend on this method having run first.
        topicAdapter = new MyTopicAdapter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rv.setAdapter(topicAdapter);
        page = 0;
        getPresenter().loadMyTopics(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_time_record;
    }

    @Override
    protected void initData() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no rows there is no createAt to parse, so the label is left as it is.
                if (topicAdapter.getItemCount() <= 0) {
                    return;
                }
                // show the year of the first visible topic
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Takes the year of the first visible row, which may be only partly shown; for
                    // example, a topic created in 2020 sets the label to 2020年.
                    Date datetime = TimeUtil.parseDate(topicAdapter.getItem2(firstCompletelyVisiblePosition).getCreateAt());
                    int year = TimeUtil.getTimeField(datetime, TimeType.YEAR);
                    tvYear.setText(year + "年");
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Records a Umeng analytics event for this page.
        MobclickAgent.onEvent(getContext(),"page_mine_time_record");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 0 makes showMyTopics empty the adapter's list before adding the new
        // results.
        page = 0;
        getPresenter().loadMyTopics(page);
    }

    @Override
    protected MyTopicListContact.PresenterImpl createPresenter() {
        return new MyTopicListPresenter(getContext(), this);
    }

    @Override
    public void showMyTopics(TopicListEntity data) {
        // Finishing both indicators covers whichever of refresh or load-more started the request.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (data.getData() != null) {
            // Page 0 replaces the list by clearing the adapter's backing items; later pages
            // append.
            if (page == 0) {
                topicAdapter.getItems().clear();
            }
            topicAdapter.addItems(data.getData());
        } else if (page > 0) {
            page--;
        }
        // The year label is not hidden or cleared when the list is empty; only the no-data text is
        // shown.
        if (topicAdapter.getItemCount() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            // The label uses row 0, the newest item after a load. Its raw createAt and the parsed
            // year are logged together.
            Date datetime = TimeUtil.parseDate(topicAdapter.getItem2(0).getCreateAt());
            int year = TimeUtil.getTimeField(datetime, TimeType.YEAR);
            LogHelper.getInstance().log(topicAdapter.getItem2(0).getCreateAt() +"  "+year);
            tvYear.setText(year + "年");

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced first, so the response is treated as an append rather than a reset.
        page++;
        getPresenter().loadMyTopics(page);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // isLoading is true only during a footer load, so a failed refresh does not touch the page
        // index.
        if (refreshlayout.isLoading() && page > 0) {
            page--;
        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onItemClick(String flag, int position) {
        // Returns early while isFastClick() is true, so rapid repeat taps do not open several
        // screens.
        if (isFastClick()) {
            return;
        }
        TopicItemEntity itemEntity = topicAdapter.getItem2(position);
        // A missing item opens nothing. The flag argument is ignored, and the item is logged
        // before routing.
        if (itemEntity != null) {
            LogHelper.getInstance().log(itemEntity.toString());
            // News items go to IntentConstant.startNewsDetail; any other type goes to
            // TopicDetailActivity.
            if (itemEntity.getType().equals("news")) {
                IntentConstant.startNewsDetail(getContext(), itemEntity.getId());
            } else {
                // Non-news items open TopicDetailActivity for a result with request code
                // ACTIVITY_TOPIC_DETAIL, passing the id and type as extras.
                startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", (long) itemEntity.getId()).putExtra("topic_type", itemEntity.getType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        TopicItemEntity itemEntity = topicAdapter.getItem2(position);
        if (itemEntity != null) {
            if (itemEntity.getType().equals("news")) {
                IntentConstant.startNewsDetail(getContext(), itemEntity.getId());
            } else {
                startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", (long) itemEntity.getId()).putExtra("topic_type", itemEntity.getType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
            }
        }
    }
}
