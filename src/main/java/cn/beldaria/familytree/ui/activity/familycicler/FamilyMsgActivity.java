/*
 * Shows a paged, pull-to-refresh list of family feed entries for the family id in the launching
 * intent, and lets the user like an entry. Both refresh and load-more call
 * presenter.loadNoticeList with pageIndex and a page size of 20. Results come back through
 * showDynamic, which replaces the list for page 0 and appends any later page. Failures come back
 * through showMessage. Likes go to presenter.likeDynamic, and the answer arrives in
 * showDynamicZan, which updates the matching rows in place. The adapter holds the same list
 * instance, so every change to it needs a notify call.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.ui.adapter.FamilyMsgAdapter;
import cn.beldaria.familytree.ui.presenter.NewFamilyCirclePresenter;
import cn.beldaria.familytree.ui.view.NewFamilyCircleView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyMsgActivity extends BaseActivity<NewFamilyCircleView, NewFamilyCirclePresenter> implements NewFamilyCircleView, OnLoadMoreListener,
        OnRefreshListener, FamilyMsgAdapter.FamilyMsgZanClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.hsv_topic_type)
    HorizontalScrollView hsvTopicType;
    @BindView(R.id.rv_family_topic)
    RecyclerView rvFamilyTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_topic)
    ImageView ivNoTopic;
    private FamilyMsgAdapter adapter;
    /**
     * This is the same instance handed to the adapter in initData. It is only cleared and appended
     * to, never reassigned, so the adapter sees every change once it is notified.
     */
    private List<FcDynamiEntity.ContentBean> contentList;
    /**
     * Holds -1 when the intent has no "family_id" extra, and stays 0 when there is no intent at
     * all.
     */
    private int familyId;
    /**
     * Zero-based page number. Only page 0 replaces the list; any higher page appends to it.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    @Override
    protected int getLayoutId() {
        return  R.layout.activity_family_msg;
    }

    @Override
    public void showDynamicZan(DynamicZanEntity dynamicZanEntity) {
        // Every entry is checked, not just the first match. For each row whose id, truncated by
        // the int cast, equals the stateId, the like avatars, the like flag and the like count are
        // replaced, and only that row is redrawn.
        for (int i = 0; i < contentList.size(); i++) {
            FcDynamiEntity.ContentBean contentBean = contentList.get(i);
            if ((int)contentBean.getId()==dynamicZanEntity.getData().getStateId()){
                LogHelper.getInstance().log(contentBean.getId()+"   "+dynamicZanEntity.getData().getStateId()+"  ");
                contentBean.setLikeAvatars(dynamicZanEntity.getLikeAvatars());
                contentBean.setLikes(dynamicZanEntity.isIsLike());
                contentBean.setLikeTimes(dynamicZanEntity.getLikeTimes());
                LogHelper.getInstance().log(dynamicZanEntity.toString());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @OnClick({ R.id.iv_back })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showDynamic(FcDynamiEntity fcDynamiEntity) {
        // The same callback answers both refresh and load-more, so both animations are stopped
        // whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page 0 clears the list and shows the placeholder. An empty later page leaves
        // the shown list unchanged.
        if (fcDynamiEntity.getContent() == null || fcDynamiEntity.getContent().size() == 0) {
            if (pageIndex == 0) {
                contentList.clear();
                adapter.notifyDataSetChanged();
                ivNoTopic.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Example: after a refresh that returns 20 entries, a list of 40 entries becomes 20. If
        // page 1 then returns 20 more, the list grows to 40.
        if (pageIndex == 0) {
            contentList.clear();
        }

        contentList.addAll(fcDynamiEntity.getContent());
        adapter.notifyDataSetChanged();
        if (contentList.size() > 0) {
            ivNoTopic.setVisibility(View.GONE);
        } else {
            ivNoTopic.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        Intent intent= getIntent();
        if (intent != null) {
            familyId = intent.getIntExtra("family_id",-1);
        }
        // The list is created before the adapter so the adapter gets this exact instance.
        contentList = new ArrayList<>();
        adapter = new FamilyMsgAdapter(this, contentList,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFamilyTopic.setLayoutManager(manager);
        rvFamilyTopic.setAdapter(adapter);
        // autoRefresh starts the header animation. The explicit request below loads page 0.
        refreshLayout.autoRefresh();
        // spConstant and presenter come from BaseActivity. presenter is presumably the object
        // returned by createPresenter.
        presenter.loadNoticeList(spConstant.getUserId(),familyId, pageIndex, pageSize);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkMode(this, true);
        StatusBarUtil.applyStatusBarHeight(this, rlTitle);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The layout is shared with other screens. The search bar, the topic tabs and the publish
        // button are hidden because this screen only lists the feed.
        rlSearch.setVisibility(View.GONE);
        hsvTopicType.setVisibility(View.GONE);
        tvTitle.setText("家族动态");
        // iv_pub_new has no bound field, so it is looked up directly.
        findViewById(R.id.iv_pub_new).setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number moves forward before the request. showMessage moves it back if the load
        // fails.
        pageIndex++;
        presenter.loadNoticeList(spConstant.getUserId(),familyId, pageIndex, pageSize);
    }

    @Override
    public void showMessage(String message) {
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes showDynamic replace the list instead of appending to it.
        pageIndex = 0;
        presenter.loadNoticeList(spConstant.getUserId(),familyId, pageIndex, pageSize);
    }

    @Override
    public void onZanClick(FcDynamiEntity.ContentBean contentBean) {
        // The presenter's answer comes back through showDynamicZan, which updates the row.
        presenter.likeDynamic(spConstant.getUserId(), contentBean.getId());
    }
    @Override
    public NewFamilyCirclePresenter createPresenter() {
        return new NewFamilyCirclePresenter(this, this , this );
    }
}
