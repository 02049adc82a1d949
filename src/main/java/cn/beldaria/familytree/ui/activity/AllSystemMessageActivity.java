/*
 * Lists system messages in a paged, pull-to-refresh RecyclerView and opens related screens when an
 * item reports a type. initData shows a loader and asks AllSystemMessagePresenter for page 1.
 * Pull-to-refresh resets page to 1 and sets the refreshing flag, while load-more increments page.
 * Every response arrives in showMessages, which replaces or extends the shared messages list.
 * showError rolls back a failed load-more page, and result codes from child screens are either
 * saved for the back press or passed straight up.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.ui.adapter.MessHomeSquareAdapter;
import cn.beldaria.familytree.ui.presenter.AllSystemMessagePresenter;
import cn.beldaria.familytree.ui.view.AllSystemMessageView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllSystemMessageActivity extends BaseActivity implements AllSystemMessageView, MessHomeSquareAdapter.DeleteInterface {
    /**
     * The single list behind the adapter; a refresh clears it and load-more appends to it.
     */
    private List<MultiEntity.DataBean> messages;
    @BindView(R.id.toolbar_name)
    TextView tv_title;
    @BindView(R.id.systemmessage_rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessHomeSquareAdapter adapter;
    /**
     * Page index starting at 1; incremented before a load-more request and decremented in
     * showError if that request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Marks that the pending response answers a pull-to-refresh, so showMessages replaces the list
     * instead of appending.
     */
    private boolean refreshing;
    private String userId;
    /**
     * Set when a child screen returned 100; the next back press then reports 100 to this
     * activity's caller.
     */
    private boolean returnWithResult;

    @Override
    public void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        userId = spConstant.getUserId();
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        tv_title.setText("系统消息");

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                ((AllSystemMessagePresenter) presenter).requestMessages(userId, page, pageSize);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                refreshing = true;
                ((AllSystemMessagePresenter) presenter).requestMessages(userId, page, pageSize);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_allsystemmessage;
    }

    @Override
    public void initData() {
        // The loader is dismissed in showMessages or showError.
        showLoading("获取数据中", true);
        messages = new ArrayList<>();
        ((AllSystemMessagePresenter) presenter).requestMessages(userId, page, pageSize);
    }

    public AllSystemMessagePresenter createPresenter() {
        return new AllSystemMessagePresenter(this, this, this);
    }


    /**
     * Each call builds a new presenter rather than returning an existing one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }


    @Override
    public void showMessages(MultiEntity allSystemMessages) {
        hideLoading();
        // Missing or empty data ends paging: any refresh is closed first, then
        // finishLoadMoreWithNoMoreData is called.
        if (allSystemMessages.getData() != null && allSystemMessages.getData().size() > 0) {
            // 开关打开时过滤掉内容含“纪念馆”的消息
            if (Constants.restrictedMode) {
                // Removes items in place with i-- so the element shifted into slot i is checked
                // too. For items a, b, c, d where b and c match, i=1 removes b, steps back, then
                // i=1 removes c, leaving a, d. If every item is filtered out, the empty batch
                // still goes through the append path below, not the no-more-data branch.
                for (int i = 0; i < allSystemMessages.getData().size(); i++) {
                    if (allSystemMessages.getData().get(i).getContent().contains("纪念馆")) {
                        allSystemMessages.getData().remove(i);
                        i--;
                    }
                }
            }
            // The first non-empty response creates the adapter and attaches this activity as its
            // listener; later responses reuse it.
            if (adapter == null) {
                messages.addAll(allSystemMessages.getData());
                adapter = new MessHomeSquareAdapter(this);
                adapter.setDeleteListener(this);
                adapter.setData(messages);
                mRv.setAdapter(adapter);

            } else {
                // A refresh swaps the list contents and closes the refresh header; otherwise the
                // page is appended and the load-more footer is closed.
                if (refreshing) {
                    refreshing = false;
                    messages.clear();
                    messages.addAll(allSystemMessages.getData());
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                } else {
                    messages.addAll(allSystemMessages.getData());
                    adapter.setData(messages);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            if (refreshing) {
                refreshing = false;
                refreshLayout.finishRefresh();
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }


    @Override
    public void onDeleteOwn() {
    }

    /**
     * Called by the adapter with a type code and id: "18" opens the family clan page with request
     * 101 and "19" opens the topic detail, each only for a positive id; the family id is narrowed
     * to int.
     */
    @Override
    public void onDeleteTypeId(String type, long id) {
        if (type.equals("18")){//跳家族主页
            if (id>0){
                startActivityForResult(new Intent(AllSystemMessageActivity.this, FamilyClanMainPageActivity.class).putExtra("family_id",(int)id), 101);
            }
        }else if(type.equals("19")){//跳话题
            if (id>0){
                startActivityForResult(new Intent(AllSystemMessageActivity.this, TopicDetailActivity.class).putExtra("topic_id", id), IntentConstant.ACTIVITY_TOPIC_DETAIL);
            }
        }
    }

    @Override
    public void onDeleteType(String type) {
        // Type "15" opens the tree game with request code 400; type "10" opens SearchZuPulActivity
        // on the stored zupu URL with the access token added as its query.
        if (type.equals("15")) {//游戏
            startActivityForResult(new Intent(AllSystemMessageActivity.this, NewTreeGameActivity.class), 400);
        }else if (type.equals("10")){//族谱
            activity.startActivity(new Intent(activity, SearchZuPulActivity.class).putExtra("url", spConstant.getZupuUrl() + "?access_token=" + spConstant.getAccessToken()));
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Only a failed load-more past page 1 undoes the page increment, so the next load-more
        // retries the same page; both indicators are closed in every case.
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void onBackPressed() {
        if (returnWithResult) {
            setResult(100);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.toolbar_back_view)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 100 is saved for the back press, while 400 and
        // 500 are passed to the caller and close this screen at once.
        switch (resultCode) {
            case 100:
                returnWithResult = true;
                break;
            case 400:
                setResult(400);
                finish();
                break;
            case 500:
                setResult(500);
                finish();
                break;
        }
    }
}
