/*
 * Lists the user's comments in a paged RecyclerView with pull-to-refresh and load-more. It shows
 * the total in the title and the year of the topmost visible comment in a floating label.
 * pageIndex is the shared state: refresh sets it to 0, load-more increments it, and each request
 * passes it to the presenter's loadComments. The presenter answers through showComments or
 * onRequestFailed. Page 0 replaces the list and later pages append to it, while a load-more that
 * returns no data or fails steps pageIndex back. Tapping a comment opens TopicDetailActivity for
 * its topic.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.userInfo.MyCommentContract;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.MyCommentPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.CommentAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;

public class MyCommentActivity extends BaseMvpActivity implements MyCommentContract.ViewImpl, CommentAdapter.CommentClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_record_time)
    TextView tvCommentTime;
    private CommentAdapter adapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Zero-based index of the page most recently requested; it is decremented when that page
     * yields nothing.
     */
    private int pageIndex = 0;

    @Override
    protected void initView() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        // The activity serves as both listeners through OnRefreshLoadMoreListener; the casts only
        // make each role explicit.
        refreshlayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshlayout.setOnRefreshListener((OnRefreshListener) this);
    }

    @Override
    protected void initData() {
        adapter = new CommentAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(layoutManager);
        rvComment.setAdapter(adapter);

        // The first page is requested only after the adapter is attached, so showComments always
        // has a list to fill.
        pageIndex = 0;
        ((MyCommentContract.PresenterImpl) getPresenter()).loadComments(pageIndex);
    }

    @Override
    protected void initListener() {
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returning early on an empty list keeps getItem2 from being asked for an item
                // that does not exist.
                if (adapter.getItemCount() <= 0) return;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Show the year of the first visible comment
                    MyCommentEntity firstComment = adapter.getItem2(firstVisibleItemPosition);
                    String createAt = firstComment.getCreateAt();
                    // A comment created in 2019 makes the label read 2019 followed by the year
                    // character.
                    Date date = TimeUtil.parseDate(createAt);
                    int year = TimeUtil.getTimeField(date, TimeUtil.TimeType.YEAR);

                    tvCommentTime.setText(year + "年");
                }
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        return (BaseMvpPresenterImpl) createPresenterImpl();
    }

    protected MyCommentContract.PresenterImpl createPresenterImpl() {
        return new MyCommentPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showComments(MyCommentListEntity commentEntity) {
        // Both finish calls run, so whichever indicator was spinning, refresh or load-more, stops.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (commentEntity != null && commentEntity.getData() != null) {
            // The count comes from the response's total, not from the number of items loaded so
            // far.
            tvTitle.setText(String.format("我的评论(%s)", commentEntity.getTotal() + ""));
            // Clearing only for page 0 lets a refresh replace the list while load-more appends to
            // it.
            if (pageIndex == 0) adapter.clearItems();
            adapter.addItems(commentEntity.getData());

        } else if (pageIndex > 0) {
            // With null data the requested page is taken back: if page 2 came back empty,
            // pageIndex returns to 1 and the next load-more asks for page 2 again.
            pageIndex--;
        }
        // The empty-state text and the year label swap visibility based on the adapter's count
        // after the update.
        if (adapter.getItemCount() <= 0) {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
            tvCommentTime.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            tvCommentTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentClick(int position) {
        if (isFastClick()) {
            return;
        }
        // The topic id is stored as a long extra together with the topic type, both taken from the
        // tapped comment's vo.
        startActivity(new Intent(MyCommentActivity.this, TopicDetailActivity.class).putExtra("topic_id", (long) adapter.getItem2(position).getVo().getId()).putExtra("topic_type", adapter.getItem2(position).getVo().getType()));
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; showComments or onRequestFailed rolls it back if the
        // page fails.
        pageIndex++;
        ((MyCommentContract.PresenterImpl) getPresenter()).loadComments(pageIndex);
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // This must run after the isLoading check above, because finishing first would clear the
        // loading state the rollback depends on.
        refreshlayout.finishLoadMore();
    }

    // Reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes showComments clear the old items before adding the new page.
        pageIndex = 0;
        ((MyCommentContract.PresenterImpl) getPresenter()).loadComments(pageIndex);
    }
}
