/*
 * Pages through system notices into a list with pull-to-refresh and load-more. Refresh resets
 * pageIndex to 0 and load-more advances it. Both then call the presenter's deleteSysMsg with that
 * index, and the answer comes back in showSysMsgs. That method appends the items and passes three
 * counts to MyNoticeActivity. When a later page brings no content, or a load-more fails, pageIndex
 * steps back so the next load-more asks for the same page again.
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
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.other.MyMsgContract;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;
import cn.beldaria.familytree.mvp.presenter.other.SysMsgPresenter;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySearchActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.MyNoticeAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Notice tab of MyNoticeActivity: system notices page by page (deleteSysMsg loads the notice
 * list); page 0 replaces the list and later pages append. A failed family invite offers re-apply,
 * which opens the family search.
 */
public class SysNoticeFragment extends BaseMvpFragment<MyMsgContract.PresenterImpl> implements MyMsgContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, OnRefreshLoadMoreListener {

    private MyNoticeAdapter noticeAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Index of the last page requested. It moves before the request is sent, and the callbacks
     * undo the step when that page does not arrive.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_msg;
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
    protected void initListeners() {
        noticeAdapter = new MyNoticeAdapter(getContext(), this);
        rvList.setAdapter(noticeAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // autoRefresh runs onRefresh, so the first page 0 request starts here. The adapter is
        // created just before it because showSysMsgs writes into it.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MyMsgContract.PresenterImpl createPresenter() {
        // The presenter gets this fragment as its view and reports back through the ViewImpl
        // methods below.
        return new SysMsgPresenter(getContext(), this);
    }

    @Override
    public void onItemClick(String event, int position) {
        // Only the re-apply action of a failed family invite reports here.
        startActivity(new Intent(getContext(), FamilySearchActivity.class));
    }

    @Override
    public void showSysMsgs(SysMsgListEntity sysMsgListEntity) {
        // Both finish calls run whatever the outcome, so neither the header nor the footer keeps
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (sysMsgListEntity != null && sysMsgListEntity.getContent() != null) {
            // After three pages, for example, a pull-to-refresh leaves only the new page 0 items.
            if (pageIndex == 0) {
                noticeAdapter.clearItems();
            }
            noticeAdapter.addItems(sysMsgListEntity.getContent());
            // The check uses the total after appending, so an empty later page keeps the existing
            // rows and the image hidden.
            ivNoData.setVisibility(noticeAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            // The message, notice and apply counts are passed on only when the host is
            // MyNoticeActivity.
            if (getActivity() instanceof MyNoticeActivity) {
                ((MyNoticeActivity) getActivity()).updateCounts(sysMsgListEntity.getMessageCount(), sysMsgListEntity.getNoticeCount(), sysMsgListEntity.getApplyCount());
            }
        } else if (pageIndex > 0) {
            // Example: load-more moved pageIndex from 1 to 2 and page 2 came back without content.
            // It returns to 1, and the next load-more asks for 2 again. A non-null but empty
            // content list does not step back.
            pageIndex--;
        }
    }

    @Override
    public void showVerifyMsgs(SysVerifyListEntity data) {
    }

    @Override
    public void showDeleteResult(NormalEntity normalEntity) {
    }

    @Override
    public void showOperationResult(NormalEntity normalEntity) {
    }

    @Override
    public void showRefuseResult(NormalEntity normalEntity) {
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // The step back applies only while a load-more is in progress; a failed refresh leaves
        // pageIndex at 0. The test runs before the finish calls.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the call, so the request asks for the next page. The callbacks above
        // undo this when that page is missing.
        pageIndex++;
        getPresenter().deleteSysMsg(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().deleteSysMsg(pageIndex);
    }
}
