/*
 * Shows a paged list of comments from MyCommentPresenter, with pull-to-refresh and load-more from
 * a SmartRefreshLayout and a label holding the year of the top comment. initListeners creates the
 * adapter and asks for page 0. onRefresh resets the page to 0 and onLoadMore advances it, each
 * before calling loadComments. showComments replaces the list on page 0 and appends otherwise,
 * rolling the page back when a later page holds no data; onRequestFailed does the same for a
 * failed load-more. A tap opens a news detail or TopicDetailActivity, depending on the commented
 * item's type.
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

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.common.utils.TimeUtil.TimeType;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.userInfo.MyCommentContract;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.MyCommentPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.CommentAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class MyCommentFragment extends BaseMvpFragment<MyCommentContract.PresenterImpl> implements
        MyCommentContract.ViewImpl, CommentAdapter.CommentClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_time_record_time)
    TextView tvCommentTime;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private CommentAdapter commentAdapter;
    /**
     * Zero-based index of the page last requested. It moves before each request and steps back
     * when that page yields nothing.
     */
    private int page = 0;

    @Override
    protected void initListeners() {
        // The adapter is created here, so the scroll listener added in initData and showComments
        // both rely on this method having run first.
        commentAdapter = new CommentAdapter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvComment.setLayoutManager(manager);
        rvComment.setAdapter(commentAdapter);
        page = 0;
        getPresenter().loadComments(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_comment;
    }

    @Override
    protected void initData() {
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no rows there is no date to read, so the label keeps its current text.
                if (commentAdapter.getItemCount() <= 0) {
                    return;
                }
                // show the year of the first visible comment
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The row may be only partly on screen. Its createAt text is parsed and its
                    // year shown; for example, a row from 2019 sets the label to 2019年.
                    Date datetime = TimeUtil.parseDate(commentAdapter.getItem2(firstCompletelyVisiblePosition).getCreateAt());
                    int year = TimeUtil.getTimeField(datetime, TimeType.YEAR);
                    tvCommentTime.setText(year + "年");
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
        // Records a Umeng analytics event for opening this page.
        MobclickAgent.onEvent(getContext(),"page_mine_comment");

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 0 makes showComments clear the adapter before adding the fresh
        // results.
        page = 0;
        getPresenter().loadComments(page);
    }

    @Override
    protected MyCommentContract.PresenterImpl createPresenter() {
        return new MyCommentPresenter(getContext(), this);
    }

    @Override
    public void showComments(MyCommentListEntity data) {
        // Both indicators are finished whichever gesture started the request, so neither keeps
        // spinning.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (data != null && data.getData() != null) {
            if (page == 0) {
                commentAdapter.clearItems();
            }
            commentAdapter.addItems(data.getData());
        } else if (page > 0) {
            page--;
        }
        // When the list is empty the year label is hidden and cleared. Otherwise it takes the year
        // of row 0, the top of the list after a load.
        if (commentAdapter.getItemCount() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
            tvCommentTime.setVisibility(View.GONE);
            tvCommentTime.setText("");
        } else {
            tvNoData.setVisibility(View.GONE);
            tvCommentTime.setVisibility(View.VISIBLE);

            Date datetime = TimeUtil.parseDate(commentAdapter.getItem2(0).getCreateAt());
            int year = TimeUtil.getTimeField(datetime, TimeType.YEAR);
            tvCommentTime.setText(year + "年");
        }
    }

    @Override
    public void onCommentClick(int position) {
        if (isFastClick()) {
            return;
        }
        // A comment with no attached item opens nothing.
        if (commentAdapter.getItem2(position).getVo() == null) {
            return;
        }
        TopicItemEntity vo = commentAdapter.getItem2(position).getVo();
        // News items open through IntentConstant.startNewsDetail. Every other type opens
        // TopicDetailActivity, with the id as a long and the type as extras.
        if (vo.getType().equals("news")) {
            IntentConstant.startNewsDetail(getContext(), vo.getId());
        } else {
            startActivity(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", (long) commentAdapter.getItem2(position).getVo().getId()).putExtra("topic_type",
                    commentAdapter.getItem2(position).getVo().getType()));
        }


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so showComments sees a non-zero page and appends
        // instead of clearing.
        page++;
        getPresenter().loadComments(page);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Only a failed load-more steps the page back, because isLoading reports a footer load in
        // progress; a failed refresh leaves the page at 0.
        if (refreshlayout.isLoading() && page > 0) {
            page--;
        }
        refreshlayout.finishLoadMore();
    }
}
