/*
 * Shows the user's family clans as a paged list and opens a clan, the search screen or the create
 * screen from taps. initData builds the adapter and requests page 0 through loadFamilyClans. Each
 * load-more gesture raises pageIndex before the same method runs again, and a failed request
 * lowers it back. The title shows the server's total, and once the adapter holds at least that
 * many entries, load-more is switched off and an entry with id -1 is appended.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.MyFamilyClanListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class MyFamilyClanListActivity extends BaseActivity implements MyFamilyClanListAdapter.ItemClickListener, OnLoadMoreListener {
    /**
     * Zero-based page number sent to the server: raised by onLoadMore and lowered again when that
     * request fails.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyFamilyClanListAdapter adapter;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        adapter = new MyFamilyClanListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyList.setLayoutManager(layoutManager);
        rvFamilyList.setAdapter(adapter);
        // Passes the stored large-text setting to the adapter; onResume repeats this so a setting
        // changed on another screen applies on return.
        adapter.setLoading(spConstant.isTextSizeLarge());
        // Page 0 makes the first response replace the adapter's items through setItems instead of
        // appending.
        pageIndex = 0;
        loadFamilyClans();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family_clan_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        // Only load-more is offered, so once this screen is open, no new request for page 0 is
        // made.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this, "page_circle_mine_list");
    }

    @OnClick({R.id.iv_back, R.id.iv_search_family, R.id.iv_create_family})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_family:
                startActivity(new Intent(this, MoreFamilyClanActivity.class));
                break;
            case R.id.iv_create_family:
                startActivity(new Intent(this, CreateFamilyClanActivity.class));
                break;
        }
    }

    public void loadFamilyClans() {
        // The request carries the stored user id with the current pageIndex and the fixed pageSize
        // of 20.
        FamilyClanApi.getMyFamilyClanList(spConstant.getUserId(), pageIndex, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String error, int code) {
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment from onLoadMore so the next gesture asks for the
                        // same page again; the guard keeps page 0 from going below zero.
                        if (pageIndex > 0) {
                            pageIndex -= 1;
                        }
                        onRequestFailed(error);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity entity) {
                        refreshLayout.finishLoadMore();
                        // A non-zero code leaves the title, the list and the load-more state
                        // unchanged; finishLoadMore has already stopped the footer.
                        if (entity.getCode() == 0) {
                            tvTitle.setText("我的家族圈（" + entity.getTotal() + "）");
                            // A null or empty page adds nothing, but the total check below still
                            // runs.
                            if (entity.getContent() != null && entity.getContent().size() > 0) {
                                if (pageIndex == 0) {
                                    adapter.setItems(entity.getContent());
                                } else {
                                    adapter.addItems(entity.getContent());
                                }
                            }
                            // The -1 entry is counted by getItemCount. Example with total 45:
                            // after page 0 the adapter holds 20, after page 1 it holds 40, so both
                            // times load-more stays on; page 2 brings it to 45, 45 <= 45, so
                            // load-more turns off and the extra entry makes 46. With total 0, the
                            // list holds only that entry.
                            if (entity.getTotal() <= adapter.getItemCount()) {
                                refreshLayout.setEnableLoadMore(false);
                                // placeholder entry appended after the last page
                                FamilyClanEntity bean = new FamilyClanEntity();
                                bean.setId(-1L);
                                bean.setAvatar("");
                                adapter.addItem(bean);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onAddClicked() {
        // Opens the same screen as the search icon.
        startActivity(new Intent(this, MoreFamilyClanActivity.class));
    }

    @Override
    public void onItemClicked(FamilyClanEntity item) {
        //skip to family clan activity
        IntentConstant.startFamilyClan(this, item);
        // This list closes once the chosen clan's screen is started.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so loadFamilyClans sends the next page number;
        // onFailure undoes the increment.
        pageIndex += 1;
        loadFamilyClans();
    }
}
