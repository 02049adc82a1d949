/*
 * Shows the current user's own topics in a paged, pull-to-refresh list and opens the one tapped.
 * initView wires the refresh layout to this activity's refresh and load-more callbacks, and
 * initData installs the adapter and asks the presenter for page 0. The presenter answers through
 * showMyTopics, which replaces the list on page 0 and appends on later pages, or through
 * onRequestFailed. pageIndex is the shared state: refresh resets it to 0, load-more advances it
 * before the request, and a failed load-more steps it back.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.MyTopicListContact;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.topic.MyTopicListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.TopicListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的帖子
 */
public class MyTopicListActivity extends BaseMvpActivity<MyTopicListContact.PresenterImpl>
        implements MyTopicListContact.ViewImpl, TopicListAdapter.ItemClickListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_family_topic)
    RecyclerView rvFamilyTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_topic)
    ImageView ivNoTopic;
    @BindView(R.id.iv_join_fc)
    ImageView ivJoinFc;
    @BindView(R.id.cv_pub_new)
    CardView cvPubNew;

    /**
     * Zero-based page most recently requested; showMyTopics reads it to choose between replacing
     * and appending, so it must be set before each load call.
     */
    private int pageIndex = 0;

    private TopicListAdapter topicAdapter;

    @Override
    public void onItemClick(int position) {
        // A click that isFastClick reports as too fast is ignored, so one tap cannot open two
        // detail screens.
        if (isFastClick()) {
            return;
        }
        // When getItem2 yields null, the click does nothing.
        TopicItemEntity itemEntity = topicAdapter.getItem2(position);
        if (itemEntity != null) {
            // Items of type "news" open the news detail by id; any other type opens
            // TopicDetailActivity with the id as a long plus the type string, so id 42 arrives as
            // topic_id=42L.
            if (itemEntity.getType().equals("news")) {
                IntentConstant.startNewsDetail(this, itemEntity.getId());
            } else {
                Intent intent = new Intent(MyTopicListActivity.this, TopicDetailActivity.class);

                intent.putExtra("topic_id", (long) itemEntity.getId())
                        .putExtra("topic_type", itemEntity.getType());
                startActivityForResult(intent, 0xCB);
            }
        }
    }

    @Override
    public void showMyTopics(TopicListEntity entity) {
        // Both finish calls run on every reply, so whichever spinner is active, header or footer,
        // stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // With null data the existing items stay as they are, even on page 0.
        if (entity.getData() != null) {
            if (pageIndex == 0) {
                topicAdapter.getItems().clear();
            }
            topicAdapter.addItems(entity.getData());
        }
        // The empty-state image shows whenever the adapter ends up with no items, for example
        // after a refresh that returned an empty list.
        if (topicAdapter.getItemCount() <= 0) {
            findViewById(R.id.iv_no_topic).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_no_topic).setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 before loading makes showMyTopics clear the old items when the reply
        // arrives.
        pageIndex = 0;
        getPresenter().loadMyTopics(pageIndex);
    }

    @Override
    protected void initData() {
        // The adapter has to exist before any presenter reply, because showMyTopics writes into
        // it, so it is set up before the first load call.
        topicAdapter = new TopicListAdapter(this, this,false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyTopic.setLayoutManager(layoutManager);
        rvFamilyTopic.setAdapter(topicAdapter);
        pageIndex = 0;
        getPresenter().loadMyTopics(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnLoadMoreListener(this );
        refreshLayout.setOnRefreshListener(this );

        // Records an analytics event each time the page's views are set up.
        MobclickAgent.onEvent(this, "page_mine_topic");
    }


    @Override
    public MyTopicListContact.PresenterImpl createPresenter() {
        return new MyTopicListPresenter(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计页面
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so after pages 0 and 1 have loaded, the next load-more
        // asks for page 2.
        pageIndex++;
        getPresenter().loadMyTopics(pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // Runs whether or not the page was stepped back, so the footer spinner always stops after
        // a failure.
        refreshLayout.finishLoadMore();
    }
}
