/*
 * Shows paged video search results for a tag and type taken from the launching Intent, reusing the
 * article results layout. initView sets up the list and requests page 0 with 20 items. Each
 * load-more pull raises pageNum and asks for the next page. The presenter replies through
 * showVideoResults, which ends the footer's loading state and appends the content to the adapter;
 * article results are ignored. initListener also replaces the title text that comes with the
 * shared layout.
 */
package cn.beldaria.familytree.mvp.view.activity.guoxue;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueSearchContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;
import cn.beldaria.familytree.mvp.presenter.guoxue.GuoxueSearchPresenter;
import cn.beldaria.familytree.mvp.view.adapter.guoxue.GuoxueVideoSearchResultAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class GuoxueVideoSearchResultActivity extends BaseMvpActivity<GuoxueSearchContract.PresenterImpl>
        implements GuoxueSearchContract.ViewImpl, OnLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GuoxueVideoSearchResultAdapter videoAdapter;
    /**
     * Zero-based page counter shared by the first request and every load-more; it only grows.
     */
    private int pageNum = 0;
    private String tag;
    private String type;

    @Override
    protected GuoxueSearchContract.PresenterImpl createPresenter() {
        return new GuoxueSearchPresenter(this, this);
    }

    @Override
    protected void initView() {
        videoAdapter = new GuoxueVideoSearchResultAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setAdapter(videoAdapter);
        rv.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        // First request: searchVideos(tag, type, 0, 20), with either extra possibly null if it was
        // not supplied.
        getPresenter().searchVideos(tag, type, pageNum, 20);
    }

    @Override
    protected int getLayoutId() {
        // This is the same layout as the article screen, which is why tvTitle is overwritten in
        // initListener.
        return R.layout.activity_guo_xue_article_result;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initListener() {
        // Overwrites the title text from the shared layout so this screen is labelled for videos.
        tvTitle.setText("国学视频");
        // Refresh is disabled, so the footer's load-more is the only trigger for fetching further
        // pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void showArticleResults(GuoxueArticleSearchResultEntity articleResult) {

    }

    @Override
    public void showVideoResults(GuoxueVideoSearchResultEntity videoResult) {
        // The footer stops loading before the null checks, so it never stays spinning on an empty
        // reply.
        refreshLayout.finishLoadMore();
        // New items are appended, so earlier pages stay in the list.
        if (videoResult != null && videoResult.getContent() != null)
            videoAdapter.addItems(videoResult.getContent());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, the second pull makes pageNum 2 and requests searchVideos(tag, type, 2,
        // 20).
        pageNum += 1;
        getPresenter().searchVideos(tag, type, pageNum, 20);
    }
}
