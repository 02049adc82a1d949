/*
 * Shows the system-message list with pull-to-refresh and load-more paging. initListeners attaches
 * the adapter and calls autoRefresh, whose refresh callback requests page 0 through the
 * presenter's markMsgRead; load-more requests the next page. showSysMsgs replaces or appends items
 * depending on pageIndex, toggles the empty image, and passes three counts to the host when it is
 * a MyNoticeActivity. A failed or empty response steps pageIndex back so the page can be retried.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.other.MyMsgContract;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;
import cn.beldaria.familytree.mvp.presenter.other.SysMsgPresenter;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.MyMsgAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SysMsgFragment extends BaseMvpFragment<MyMsgContract.PresenterImpl> implements MyMsgContract.ViewImpl, MyMsgAdapter.SysMsgListener, OnRefreshLoadMoreListener {

    private MyMsgAdapter msgAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Page of the last request; 0 means the list is replaced rather than appended.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_msg;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected MyMsgContract.PresenterImpl createPresenter() {
        return new SysMsgPresenter(getContext(), this);
    }

    @Override
    protected void initListeners() {
        msgAdapter = new MyMsgAdapter(getContext(), this);
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        rvList.setAdapter(msgAdapter);
        rvList.setLayoutManager(llManager);
        // Starting a refresh in code runs onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onMsgClick(int position) {
        // Only messages with a positive stateId open a topic; tapping any other does nothing.
        int stateId = msgAdapter.getItem2(position).getStateId();
        if (stateId > 0) {
            // The id is cast to long so the extra is stored as a long. The screen is opened for a
            // result under ACTIVITY_TOPIC_DETAIL.
            startActivityForResult(new Intent(getContext(), TopicDetailActivity.class).putExtra("topic_id", (long) stateId), IntentConstant.ACTIVITY_TOPIC_DETAIL);
        }
    }

    @Override
    public void showSysMsgs(SysMsgListEntity sysMsgListEntity) {
        // Both indicators are stopped first, whatever the response holds, so neither is left
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (sysMsgListEntity != null && sysMsgListEntity.getContent() != null) {
            if (pageIndex == 0) {
                msgAdapter.clearItems();
            }
            msgAdapter.addItems(sysMsgListEntity.getContent());
            // The count covers every page loaded, so an empty later page keeps the image hidden.
            if (msgAdapter.getItemCount() == 0) {
                ivNoData.setVisibility(View.VISIBLE);
            } else {
                ivNoData.setVisibility(View.GONE);
            }
            // Counts are pushed only when the host is MyNoticeActivity; other hosts get nothing.
            if (getActivity() instanceof MyNoticeActivity) {
                ((MyNoticeActivity) getActivity()).updateCounts(sysMsgListEntity.getMessageCount(), sysMsgListEntity.getNoticeCount(), sysMsgListEntity.getApplyCount());
            }
        } else if (pageIndex > 0) {
            // A null response undoes a load-more's increment, e.g. page 2 back to 1, so the next
            // pull repeats that page.
            pageIndex--;
        }
    }

    @Override
    public void showVerifyMsgs(SysVerifyListEntity sysVerifyListEntity) {

    }

    @Override
    public void showOperationResult(NormalEntity entity) {

    }

    @Override
    public void showDeleteResult(NormalEntity entity) {

    }

    @Override
    public void showRefuseResult(NormalEntity entity) {

    }

    @Override
    public void onRequestFailed(String failedMsg) {
        super.onRequestFailed(failedMsg);
        // isLoading separates a failed load-more from a failed refresh; only a failed load-more
        // rolls pageIndex back.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex advances before the request and is stepped back if the request fails.
        pageIndex++;
        getPresenter().markMsgRead(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 0, so showSysMsgs clears the old items.
        pageIndex = 0;
        getPresenter().markMsgRead(pageIndex);
    }
}
