/*
 * Pages through join requests into a list with pull-to-refresh and load-more, and sends agree and
 * refuse actions for single rows. Refresh and load-more set pageIndex and call the presenter's
 * refuseVerify with it. Results arrive in showVerifyMsgs, which replaces the list on page 0,
 * appends later pages and passes counts to MyNoticeActivity. Agree sends the row id to
 * acceptInvite and refuse sends it to deleteVerify. showRefuseResult resets to page 0 and requests
 * the list again.
 */
package cn.beldaria.familytree.mvp.view.fragment.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.other.MyMsgContract;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;
import cn.beldaria.familytree.mvp.presenter.other.SysMsgPresenter;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.adapter.other.MyVerifyAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Verify tab of MyNoticeActivity: join requests for my families and family circles, page by page
 * (refuseVerify loads the verify list); agree accepts a request, refuse deletes it, and either
 * reloads the list from page 0.
 */
public class SysVerifyFragment extends BaseMvpFragment<MyMsgContract.PresenterImpl> implements MyMsgContract.ViewImpl, MyVerifyAdapter.SysVerifyListener, OnRefreshLoadMoreListener {

    private MyVerifyAdapter verifyAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Same paging rule as the notice tab: moved before each request and stepped back when the page
     * does not arrive.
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
        verifyAdapter = new MyVerifyAdapter(getContext(), this);
        rvList.setAdapter(verifyAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts the first page 0 load through onRefresh, once the adapter exists for
        // showVerifyMsgs to fill.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MyMsgContract.PresenterImpl createPresenter() {
        return new SysMsgPresenter(getContext(), this);
    }

    @Override
    public void onAgreeClick(int position) {
        showLoading("");
        // The row is looked up by adapter position when the tap is handled. The position must
        // still match the adapter's items at that moment.
        getPresenter().acceptInvite(verifyAdapter.getItem2(position).getId());
    }

    @Override
    public void onRefuseClick(int position) {
        showLoading("");
        // The row id is taken the same way. hideLoading is called in showRefuseResult.
        getPresenter().deleteVerify(verifyAdapter.getItem2(position).getId());
    }

    @Override
    public void showVerifyMsgs(SysVerifyListEntity data) {
        // Both finish calls run first, whatever the outcome.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data != null && data.getContent() != null) {
            // A refresh, or the reload in showRefuseResult, drops the rows shown before.
            if (pageIndex == 0) {
                verifyAdapter.clearItems();
            }
            verifyAdapter.addItems(data.getContent());
            // Counted after appending, so the empty image shows only when the whole list is empty.
            ivNoData.setVisibility(verifyAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            if (getActivity() instanceof MyNoticeActivity) {
                ((MyNoticeActivity) getActivity()).updateCounts(data.getMessageCount(), data.getNoticeCount(), data.getApplyCount());
            }
        } else if (pageIndex > 0) {
            // Example: a load-more for page 3 returns no content, so pageIndex goes back to 2 and
            // the next load-more asks for 3 again.
            pageIndex--;
        }
    }

    @Override
    public void showRefuseResult(NormalEntity normalEntity) {
        hideLoading();
        // Reloads directly, without the refresh header, and does not read the result's content.
        // Page 0 makes showVerifyMsgs clear the rows before adding the new ones.
        pageIndex = 0;
        getPresenter().refuseVerify(pageIndex);
    }

    @Override
    public void showSysMsgs(SysMsgListEntity sysMsgListEntity) {
    }

    @Override
    public void showDeleteResult(NormalEntity normalEntity) {
    }

    @Override
    public void showOperationResult(NormalEntity normalEntity) {
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // Only a failed load-more steps back; the check runs before the finish calls.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; the page callbacks undo it when the page is missing.
        pageIndex++;
        getPresenter().refuseVerify(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 0 makes the answer replace the whole list.
        pageIndex = 0;
        getPresenter().refuseVerify(pageIndex);
    }
}
