/*
 * Shows a paged list of messages for the target from the "id" argument, twenty per page, and opens
 * a topic's detail screen when a message's reply action is used. initViews sets up the list and
 * requests page 0, and the load-more listener from initData requests each following page. Each
 * answer in showMessages also pushes three counts from the response to the host activity, so its
 * counters refresh with every page. pageIndex decides whether an empty answer means there are no
 * messages at all or just no further pages.
 */
package cn.beldaria.familytree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerMessageAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMessagePresenter;
import cn.beldaria.familytree.ui.view.FamilyCiclerMessageView;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerMessageFragment extends BaseFragment implements FamilyCiclerMessageAdapter.MessageAdapterReplyLisenter, FamilyCiclerMessageView {
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView mRv;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * Read from the "id" argument, and -1 when it is absent. It is sent with every page request.
     */
    private long targetId;

    int pageIndex = 0;

    int pageSize = 20;

    private FamilyCiclerMessageAdapter adapter;
    private List<FamilyCiclerMessageEntity.ContentBean> messages;
    private FamilyCiclerMessageActivity activity;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than the message activity makes this cast throw. showMessages needs this
        // reference for its count updates.
        this.activity = (FamilyCiclerMessageActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request, and showError rolls it back when the request fails.
                pageIndex ++;
                ((FamilyCiclerMessagePresenter) presenter).getMessageList(spConstant.getUserId(), targetId, "", pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initViews() {
        targetId = getArguments().getLong("id", -1);
        messages = new ArrayList<>();

        MyContentLinearLayoutManager manager = new MyContentLinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);

        adapter = new FamilyCiclerMessageAdapter(getContext(), messages);
        adapter.setReplyListener(this);
        mRv.setAdapter(adapter);

        ((FamilyCiclerMessagePresenter) presenter).getMessageList(spConstant.getUserId(), targetId, "", pageIndex, pageSize);
    }

    public FamilyCiclerMessagePresenter buildPresenter() {
        return new FamilyCiclerMessagePresenter(this, getContext(), this);
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        // Rolls the page back on any error past page 0, whether or not a load-more was running.
        // For example, a failed request for page 2 leaves pageIndex at 1, so the next load-more
        // asks for page 2 again.
        if (pageIndex > 0) {
            pageIndex--;
        }
        // Passing false tells the refresh layout that the load failed.
        refreshLayout.finishLoadMore(false);
        ToastUtil.showToast(getContext(), error);
    }

    @Override
    public void showMessages(FamilyCiclerMessageEntity entity) {
        // The counts are updated before the content check, so they refresh even when the page
        // comes back empty.
        activity.updateMsgCount(entity.getApplyCount());
        activity.updateEmailCount(entity.getNoticeCount());
        activity.updateMsCount(entity.getMessageCount());

        // A null or empty page 0 shows the empty text and turns load-more off. An empty later page
        // only switches the footer to its no-more-data state.
        if (entity.getContent() != null && entity.getContent().size() > 0) {
            messages.addAll(entity.getContent());
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            if (pageIndex == 0) {
                mEmptyTv.setText("暂无消息");
                mEmptyTv.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onReply(long topicId) {
        // An id of 0 or below opens nothing.
        if (topicId > 0) {
            // The result comes back to this fragment with request code ACTIVITY_TOPIC_DETAIL.
            startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", topicId), IntentConstant.ACTIVITY_TOPIC_DETAIL);
        }
    }
}
