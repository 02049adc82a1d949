/*
 * Lists the users the current user likes, as a five-column grid with pull-to-refresh and
 * load-more. Each request goes through the presenter's cancelLike with the current pageIndex.
 * Results come back in showUserLikes, which resets the list for page 0 and appends for later
 * pages. pageIndex is the shared paging state: refresh sets it to 0, load-more raises it, and a
 * failed load-more lowers it again.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLikesContract;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserLikesPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyLovesActivity extends BaseMvpActivity<UserLikesContract.PresenterImpl> implements UserLikesContract.ViewImpl, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_family_bt)
    RelativeLayout llFamilyBt;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private UserSimpleInfoAdapter adapter;
    /**
     * Zero-based page of the latest request. When it is 0, the adapter is cleared before the
     * results are added.
     */
    private int pageIndex = 0;


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected UserLikesContract.PresenterImpl createPresenter() {
        return new UserLikesPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_commmon_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("我喜欢的");
        adapter = new UserSimpleInfoAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The adapter's loading flag carries the large-text preference, and it is set before the
        // first page is requested.
        adapter.setLoading(spConstant.isTextSizeLarge());
        pageIndex = 0;
        // Requests the first page as soon as the views are set up.
        getPresenter().cancelLike(pageIndex);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets the refresh header and footer, and makes this activity both the refresh listener and
     * the load-more listener.
     */
    @Override
    protected void initListener() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().cancelLike(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        getPresenter().cancelLike(pageIndex);
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void showUserLikes(UserLikeEntity userLikeEntity) {
        // Both indicators are stopped whichever gesture started the request, and whether or not
        // data came back.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
        // A null result or null data leaves both the list and the empty-state text untouched.
        if (userLikeEntity != null && userLikeEntity.getData() != null) {
            if (pageIndex == 0)
                adapter.clearItems();
            adapter.addItems(userLikeEntity.getData());
            // The empty-state text follows the adapter's total count, so an empty later page after
            // earlier results keeps it hidden.
            if (adapter.getItemCount() > 0){
                tvNoData.setVisibility(View.GONE);
            }else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLikeDetails(UserLikeEntity userLikeEntity) {
        //不用处理
    }
}
