/*
 * Shows a family's detail items in zero-based pages of 20, with load-more only because
 * pull-to-refresh is disabled. onCreate reads the family id, app id and permission flag from the
 * arguments, and initData requests page 0 behind a loading dialog. showGdbDetail creates the
 * adapter on the first non-empty page and appends later pages with range notifications. A delete
 * from the adapter stores the item and calls the presenter, and onGdbRefreshed removes the item.
 * An edit opens another activity and reloads through refreshList when it returns. Both paths call
 * refreshGdbFragment on the host, so the host must be FamilyCiclerGdBActivity.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdBActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdbAddActivity;
import cn.beldaria.familytree.ui.adapter.GdbDetailAdapter;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.view.GdbView;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GdbDetailFragment extends BaseFragment<BaseView, GdbPresenter> implements GdbView,
        GdbDetailAdapter.GdbDetailListItemClickLisenter {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GdbDetailAdapter adapter;
    private List<GdbDetailEntity.DataBean> entities;
    /**
     * Read from the "fid" argument and sent to the presenter as text; it stays 0 if no arguments
     * were given.
     */
    private long familyId;
    private long appId;
    /**
     * Passed to the adapter when it is created; it is read from arguments only once, in onCreate.
     */
    private boolean hasPermission;
    /**
     * The item awaiting a delete result; it is non-null only between onDelete and onGdbRefreshed.
     */
    private GdbDetailEntity.DataBean selectedBean;

    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.empty_hiht2_tv)
    TextView mTv2;
    /**
     * Zero-based page counter, unlike the one-based pages of the other list screens.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gdb_detail;
    }

    @Override
    public GdbPresenter createPresenter() {
        return new GdbPresenter(this, getContext(), this);
    }

    @Override
    protected void initViews() {
        // The list is reset only through refreshList.
        refreshLayout.setEnableRefresh(false);
        mRv.setLayoutManager(new MyContentLinearLayoutManager(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                presenter.loadGdbDetail(familyId + "", "", pageIndex, pageSize);

            }
        });
    }

    @Override
    protected void initData() {
        // Any of the presenter callbacks dismisses this dialog; the 40 is only an initial
        // capacity.
        showDialog("加载中", true);
        entities = new ArrayList<>(40);
        presenter.loadGdbDetail(familyId + "", "", pageIndex, pageSize);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            familyId = getArguments().getLong("fid");
            appId = getArguments().getLong("appid");
            hasPermission = getArguments().getBoolean("permission");
        }
    }

    /**
     * The list is ignored; this only closes the dialog.
     */
    @Override
    public void showGdbList(List<GdbAllEntity> list) {
        dismissDialog();
    }

    @Override
    public void showGdbDetail(GdbDetailEntity entity) {
        dismissDialog();
        // An empty first page creates no adapter, so the next response is treated as a first page
        // again. Example: 20 items are shown and a page of 5 arrives, so they are inserted at
        // positions 20 to 24 by notifyItemRangeInserted(20, 5). An empty later page marks
        // load-more finished.
        if (entity != null && (entity.getData().size() > 0 || adapter != null)) {
            if (adapter == null) {
                entities.addAll(entity.getData());
                adapter = new GdbDetailAdapter(entities, getContext(), hasPermission);
                adapter.setItemClickListener(this);
                adapter.setEditMode(spConstant.isTextSizeLarge());
                mRv.setAdapter(adapter);
            } else {
                if (entity.getData().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    int index = entities.size();
                    entities.addAll(entity.getData());
                    adapter.notifyItemRangeInserted(index, entity.getData().size());
                    refreshLayout.finishLoadMore();
                }

            }
        }
        // With no adapter or no items, the empty view is shown and characters 3 to 5 of its hint
        // are colored, because the span end index 6 is exclusive.
        if (adapter == null || adapter.getItemCount() == 0) {
            mEmptyRl.setVisibility(View.VISIBLE);
            SpannableString deleteTxt = new SpannableString("请联系管理员添加或查询");
            deleteTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2D30")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv2.setText(deleteTxt);
        }
    }

    /**
     * The message text is unused; this closes the dialog and any pending load-more.
     */
    @Override
    public void showMessage(String message) {
        dismissDialog();
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Removes the shown rows with a range notification and re-enables load-more, then reloads page
     * 0. Because the adapter is kept, the response goes through the append branch at index 0.
     */
    public void refreshList() {
        pageIndex = 0;
        if (entities.size() > 0 && adapter != null) {
            int size = entities.size();
            entities.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
        refreshLayout.setNoMoreData(false);
        presenter.loadGdbDetail(familyId + "", "", pageIndex, pageSize);
    }

    @Override
    public void onDelete(GdbDetailEntity.DataBean deletedBean, int pos) {
        selectedBean = deletedBean;
        showDialog("操作中", true);
        presenter.deleteGdbItem(spConstant.getUserId(), deletedBean.getId());
    }

    @Override
    public void onModify(GdbDetailEntity.DataBean bean) {
        // The family id is sent under the "id" key, and the result comes back to onActivityResult
        // under request code 100.
        Intent intent = new Intent(getContext(), FamilyCiclerGdbAddActivity.class);
        intent.putExtra("id", familyId);
        intent.putExtra("appid", appId);
        intent.putExtra("data", bean);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onGdbRefreshed() {
        dismissDialog();
        if (selectedBean != null) {
            entities.remove(selectedBean);
            adapter.notifyDataSetChanged();
            selectedBean = null;
            ToastUtil.showShortToast(getContext(), "删除成功");
            ((FamilyCiclerGdBActivity) getActivity()).refreshGdbFragment();
            if (entities.size() == 0) {
                mEmptyRl.setVisibility(View.VISIBLE);
                SpannableString deleteTxt = new SpannableString("请联系管理员添加或查询");
                deleteTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#DA2D30")), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTv2.setText(deleteTxt);
                refreshLayout.setEnableLoadMore(false);
            }
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            refreshList();
            ((FamilyCiclerGdBActivity) getActivity()).refreshGdbFragment();
        }
    }
}
