/*
 * Shows a paged ranking list for one family id: a first page with more than three entries fills a
 * top-three header and puts the rest in a RecyclerView, and later pages are appended when the user
 * pulls to load more. initData shows a loading dialog and asks GdbPresenter for page 0, and the
 * presenter answers through showGdbList with entries or showMessage with a message, both of which
 * close the dialog. The load-more listener, refreshData and those callbacks share pageIndex and
 * entityList. Header avatar taps and row taps both end in onUserSelected, which opens a personal
 * page carrying fid, appId and permission.
 */
package cn.beldaria.familytree.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdbPersonalActivity;
import cn.beldaria.familytree.ui.adapter.GdbAdapter;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.view.GdbView;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GdbFragment extends BaseFragment<BaseView, GdbPresenter> implements GdbView, GdbAdapter.onGdbItemClickLisenter {
    /**
     * Supplied through setAppId and only forwarded to the personal page; it stays 0 if never set.
     */
    private long appId;
    /**
     * Family id from the "fid" argument, sent to the presenter as a decimal string, so 42 becomes
     * "42".
     */
    private long fid;
    /**
     * Backing list shared by reference with the adapter; it holds every row below the header, so
     * each change here needs a matching adapter notification.
     */
    private List<GdbAllEntity> entityList;
    private GdbAdapter adapter;
    /**
     * Zero-based page last asked for; raised before a load-more request and lowered again if that
     * request ends in showMessage.
     */
    private int pageIndex = 0;
    private int pageSize = 20;// 一页多少数据
    /**
     * Set through setPermission and only passed on to the personal page.
     */
    private boolean permission;

    @BindView(R.id.gdb_more_rl)
    RelativeLayout mMoreRl;
    @BindView(R.id.gdb_normal_rl)
    RelativeLayout mNormalRl;
    @BindView(R.id.rank2_icon_iv)
    ImageView mRank2IconIv;
    @BindView(R.id.rank1_icon_iv)
    ImageView mRank1IconIv;
    @BindView(R.id.rank3_icon_iv)
    ImageView mRank3IconIv;
    @BindView(R.id.rank2_name_tv)
    TextView mRank2NameTv;
    @BindView(R.id.rank1_name_tv)
    TextView mRank1NameTv;
    @BindView(R.id.rank3_name_tv)
    TextView mRank3NameTv;
    @BindView(R.id.rank2_jz_tv)
    TextView mRank2JzTv;
    @BindView(R.id.rank1_jz_tv)
    TextView mRank1JzTv;
    @BindView(R.id.rank3_jz_tv)
    TextView mRank3JzTv;
    @BindView(R.id.empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.empty_hiht2_tv)
    TextView mEmptyHihtTv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.less_iv1)
    ImageView mLessIv1;
    @BindView(R.id.less_iv2)
    ImageView mLessIv2;

    /**
     * Ids and names of the three header entries, filled only by a first page with more than three
     * entries; while an id is null or empty, a tap on that avatar does nothing.
     */
    private String rank1UserId;
    private String rank2UserId;
    private String rank3UserId;
    private String rank1Name;
    private String rank2Name;
    private String rank3Name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments fid stays 0.
        if (getArguments() != null) {
            fid = getArguments().getLong("fid");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gdb;
    }

    @Override
    protected void initViews() {
        mRv.setLayoutManager(new MyContentLinearLayoutManager(getContext()));
        // Pull-down refresh is off, so reloading goes through refreshData and only load-more at
        // the bottom is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request so the presenter gets the next page;
                // showMessage undoes this if the load fails.
                pageIndex = pageIndex + 1;
                presenter.loadGdbList(fid + "", spConstant.getUserId(), pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initData() {
        showDialog("加载中", true);
        // Created here with room for 40; refreshData and showGdbList both use it, so initData must
        // have run before them.
        entityList = new ArrayList<>(40);
        presenter.loadGdbList(fid + "", spConstant.getUserId(), pageIndex, pageSize);
    }

    @Override
    public GdbPresenter createPresenter() {
        return new GdbPresenter(this, getContext(), this);
    }

    @Override
    public void showMessage(String msg) {
        dismissDialog();
        // Only a pending load-more is rolled back: pageIndex returns to the page already shown and
        // the footer closes as failed, so the next pull asks for the same page again. For a
        // first-page request this only closes the dialog.
        if (refreshLayout.isLoading()) {
            pageIndex = pageIndex - 1;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showGdbList(List<GdbAllEntity> list) {
        dismissDialog();
        if (pageIndex == 0) {
            // 第一页
            if (list.size() == 0) {
                // An empty first page shows the empty-state view and returns early, so no adapter
                // is created or attached yet.
                mNormalRl.setVisibility(View.VISIBLE);
                mMoreRl.setVisibility(View.GONE);
                mEmptyRl.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("请联系管理员添加");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#DA2D30"));
                // Colors the characters at indices 3 to 5 of the hint with #DA2D30; the end index
                // 6 is exclusive.
                spannableString.setSpan(span, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mEmptyHihtTv.setText(spannableString);
                return;
            } else {
                mEmptyRl.setVisibility(View.GONE);
                // Exactly three entries take the else branch and show as plain rows, not in the
                // header.
                if (list.size() > 3) {
                    // 显示3个人的
                    mNormalRl.setVisibility(View.GONE);
                    mMoreRl.setVisibility(View.VISIBLE);
                    mRank1NameTv.setText(list.get(0).getName());
                    mRank2NameTv.setText(list.get(1).getName());
                    mRank3NameTv.setText(list.get(2).getName());
                    // Amounts are joined unformatted between the currency sign and the unit text.
                    mRank1JzTv.setText("￥" + list.get(0).getAmount() + "元");
                    mRank2JzTv.setText("￥" + list.get(1).getAmount() + "元");
                    mRank3JzTv.setText("￥" + list.get(2).getAmount() + "元");
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(mRank1IconIv, list.get(0).getAvatar());
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(mRank2IconIv, list.get(1).getAvatar());
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(mRank3IconIv, list.get(2).getAvatar());
                    rank1UserId = list.get(0).getUserId();
                    rank2UserId = list.get(1).getUserId();
                    rank3UserId = list.get(2).getUserId();
                    rank1Name = list.get(0).getName();
                    rank2Name = list.get(1).getName();
                    rank3Name = list.get(2).getName();
                    // Removes the three header entries from the presenter's list itself, each
                    // remove(0) shifting the rest forward, so only entries from index 3 on become
                    // rows; a page of 20 leaves 17.
                    list.remove(0);
                    list.remove(0);
                    list.remove(0);
                    entityList.addAll(list);
                } else {
                    mNormalRl.setVisibility(View.VISIBLE);
                    mMoreRl.setVisibility(View.GONE);
                    entityList.addAll(list);
                }
            }
            // Built once and reused after refreshData, since it reads entityList by reference;
            // setEditMode follows the large-text setting.
            if (adapter == null) {
                adapter = new GdbAdapter(entityList, getContext());
                adapter.setItemClickListener(this);
                adapter.setEditMode(spConstant.isTextSizeLarge());
            }
            // Attached on every non-empty first page, including those loaded by refreshData.
            mRv.setAdapter(adapter);
        } else {
            // 下一页
            if (list.size() > 0) {
                refreshLayout.finishLoadMore();
                // New rows go after the current end; with 17 rows and a page of 20, an insert of
                // 20 is reported at position 17.
                int positionStart = entityList.size();
                entityList.addAll(list);
                adapter.notifyItemRangeInserted(positionStart, list.size());
            } else {
                // 全部加载完毕
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Chooses between two indicator images. Header mode with 0 to 2 rows shows mLessIv2,
        // header mode with more rows shows neither, the plain layout with any rows shows mLessIv1,
        // and no rows shows neither. For example, a first page of 5 leaves 2 rows in header mode,
        // so mLessIv2 appears.
        if (entityList.size() > 0) {
            if (mNormalRl.getVisibility() == View.GONE) {
                if (entityList.size() > 2) {
                    mLessIv1.setVisibility(View.GONE);
                    mLessIv2.setVisibility(View.GONE);
                } else {
                    mLessIv1.setVisibility(View.GONE);
                    mLessIv2.setVisibility(View.VISIBLE);
                }
            } else {
                mLessIv1.setVisibility(View.VISIBLE);
                mLessIv2.setVisibility(View.GONE);
            }
        } else {
            mLessIv1.setVisibility(View.GONE);
            mLessIv2.setVisibility(View.GONE);
        }
    }

    /**
     * Required by GdbView; this screen takes no action on detail or refresh callbacks.
     */
    @Override
    public void showGdbDetail(GdbDetailEntity entity) {

    }

    @Override
    public void onGdbRefreshed() {

    }

    /**
     * Restarts at page 0. It clears the rows and reports the same range as removed so the adapter
     * stays in step, re-enables load-more after an earlier end-of-data, then asks for page 0
     * again. No loading dialog is shown on this path.
     */
    public void refreshData() {
        pageIndex = 0;
        if (entityList.size() > 0 && adapter != null) {
            int oldSize = entityList.size();
            entityList.clear();
            adapter.notifyItemRangeRemoved(0, oldSize);
        }
        refreshLayout.setNoMoreData(false);
        presenter.loadGdbList(fid + "", spConstant.getUserId(), pageIndex, pageSize);
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * Opens the personal page with request code 101; fid, appId and permission carry whatever
     * values were set before the tap.
     */
    @Override
    public void onUserSelected(String uid, String name) {
        Intent intent = new Intent(getContext(), FamilyCiclerGdbPersonalActivity.class);
        intent.putExtra("userid", uid);
        intent.putExtra("name", name);
        intent.putExtra("fid", fid);
        intent.putExtra("appid", appId);
        intent.putExtra("permission", permission);
        startActivityForResult(intent, 101);
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /**
     * Each avatar id maps to the user id saved from the first page; a tap before the header was
     * filled finds a null id and is ignored.
     */
    @OnClick({R.id.rank1_icon_iv, R.id.rank2_icon_iv, R.id.rank3_icon_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank1_icon_iv:
                if (!TextUtils.isEmpty(rank1UserId)) {
                    onUserSelected(rank1UserId, rank1Name);
                }
                break;
            case R.id.rank2_icon_iv:
                if (!TextUtils.isEmpty(rank2UserId)) {
                    onUserSelected(rank2UserId, rank2Name);
                }
                break;
            case R.id.rank3_icon_iv:
                if (!TextUtils.isEmpty(rank3UserId)) {
                    onUserSelected(rank3UserId, rank3Name);
                }
                break;
        }
    }
}
