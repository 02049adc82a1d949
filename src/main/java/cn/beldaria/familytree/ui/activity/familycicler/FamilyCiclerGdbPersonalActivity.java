/*
 * Shows one member's paged list of Gdb detail records for a group, with a running total, using the
 * member id, name, group id, appid and a permission flag taken from the launching intent.
 * initViews reads the extras and wires load-more, and initData sends the first page request
 * through the presenter. The presenter's callbacks showGdbDetail, onGdbRefreshed and showMessage
 * then update the shared dataList, total and pageIndex. A delete, or a return from the add/edit
 * screen with result 100, sets changed, so leaving this screen reports result 100 to its caller.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.ui.adapter.GdbDetailAdapter;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.view.GdbView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerGdbPersonalActivity extends BaseActivity<BaseView, GdbPresenter> implements GdbView, GdbDetailAdapter.GdbDetailListItemClickLisenter{

    private String userName;
    private String userId;
    private boolean permission;
    private long appid;
    /**
     * Zero-based page number. Load-more increments it, a failed load-more decrements it, and a
     * reload after an edit resets it to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    private GdbDetailAdapter adapter;
    /**
     * Shared with the adapter, so every change to it must be followed by an adapter notify call.
     */
    private List<GdbDetailEntity.DataBean> dataList;

    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    @BindView(R.id.total_count_tv)
    TextView mCountTv;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Item awaiting delete confirmation. It is set in onDelete and cleared in onGdbRefreshed,
     * which does nothing while it is null.
     */
    private GdbDetailEntity.DataBean selectedBean;

    @Override
    public void onModify(GdbDetailEntity.DataBean item) {
        // Request code 100 opens the add/edit screen with the group id, appid and the item; a
        // result of 100 triggers the full reload in onActivityResult.
        startActivityForResult(new Intent(FamilyCiclerGdbPersonalActivity.this,
                FamilyCiclerGdbAddActivity.class).putExtra("id", fid).putExtra("appid", appid).putExtra("data", item), 100);
    }

    @Override
    public void onDelete(GdbDetailEntity.DataBean item, int pos) {
        selectedBean = item;
        showLoading("操作中", true);
        // The list is left untouched until the presenter reports success through onGdbRefreshed.
        presenter.deleteGdbItem(spConstant.getUserId(), selectedBean.getId());
    }

    @Override
    public void onGdbRefreshed() {
        hideLoading();
        if (null != selectedBean) {
            // Only positive amounts are subtracted. For example, with total 150.0 and an amount of
            // 50.0 the label becomes "￥100.0元", because the double is concatenated as written.
            if (selectedBean.getAmount() > 0) {
                total -= selectedBean.getAmount();
                mCountTv.setText("￥" + total + "元");
            }
            // Removes the first element equal to the bean, which is the instance the adapter
            // passed in.
            dataList.remove(selectedBean);
            adapter.notifyDataSetChanged();
            selectedBean = null;
            ToastUtil.showShortToast(this.getApplication(), "删除成功");
            changed = true;
        }
    }

    private long fid;

    @OnClick({R.id.toolbar_back_view, R.id.search_iv})
    public void onClick(View view) {
        int id = view.getId();
        // Both the back icon and the search icon leave the screen through onBackPressed, so a
        // pending changed result is still delivered.
        if (id == R.id.search_iv || id == R.id.toolbar_back_view) {
            FamilyCiclerGdbPersonalActivity.this.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gdb_personal;
    }

    @Override
    public GdbPresenter createPresenter() {
        return new GdbPresenter(this, this, this);
    }
    private double total;

    @Override
    public void showGdbDetail(GdbDetailEntity result) {
        // The total is replaced with the server value on every page, not summed across pages.
        total = result.getTotal();
        mCountTv.setText("￥" + total + "元");
        hideLoading();
        // An empty first page turns load-more off and leaves the adapter unset.
        if (pageIndex == 0 && result.getData().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            // The first non-empty page creates the adapter, and later pages are appended. For
            // example, with 20 rows shown and 20 more returned, the call is
            // notifyItemRangeInserted(20, 20).
            if (adapter == null) {
                dataList.addAll(result.getData());
                adapter = new GdbDetailAdapter(dataList, getApplicationContext(), permission);
                adapter.setItemClickListener(this);
                mRv.setAdapter(adapter);
            } else {
                if (result.getData().size() == 0) {
                    // An empty later page tells the layout there is nothing more to load.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    int oldPos = dataList.size();
                    dataList.addAll(result.getData());
                    adapter.notifyItemRangeInserted(oldPos, result.getData().size());
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void initData() {
        showLoading("加载中", true);
        // The list must exist before the first response arrives; 40 is only an initial capacity.
        // fid and userId must already have been read from the intent.
        dataList = new ArrayList<>(40);
        presenter.loadGdbDetail(fid + "", userId, pageIndex, pageSize);
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        userName = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userid");
        // Missing long extras default to 0.
        fid = getIntent().getLongExtra("fid", 0);
        appid = getIntent().getLongExtra("appid", 0);
        permission = getIntent().getBooleanExtra("permission", false);
        mNameTv.setText(userName + "的功德");

        // Pull-to-refresh is off, so new data arrives only through load-more or the reload after
        // an edit.
        refreshLayout.setEnableRefresh(false);
        mRv.setLayoutManager(new MyContentLinearLayoutManager(this.getApplicationContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is made. showMessage moves it back if the request fails.
                pageIndex++;
                presenter.loadGdbDetail(fid + "", userId, pageIndex, pageSize);
            }
        });

    }

    @Override
    public void showGdbList(List<GdbAllEntity> entity) {

    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        // The page is rolled back only during a load-more past the first page. For example, if
        // loading page 3 fails, pageIndex returns to 2 and the next load-more retries page 3. A
        // failed first load or delete leaves it unchanged.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A record was added or edited: reload from the first page
        if (resultCode == 100) {
            changed = true;
            pageIndex = 0;
            // Re-enables load-more in case an earlier empty page had ended it.
            refreshLayout.setNoMoreData(false);
            // The size is captured before clearing so the removal notification covers every old
            // row.
            int size = dataList.size();
            dataList.clear();
            adapter.notifyItemRangeRemoved(0, size);
            presenter.loadGdbDetail(fid + "", userId, pageIndex, pageSize);
        }
    }

    private boolean changed;

    @Override
    public void onBackPressed() {
        // When something changed, the activity finishes with result 100 instead of using the
        // default back behaviour.
        if (changed) {
            this.setResult(100);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
