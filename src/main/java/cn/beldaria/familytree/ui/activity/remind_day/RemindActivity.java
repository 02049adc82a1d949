/*
 * Shows a user's reminder days as a paged list under a header card that repeats the first item.
 * The presenter loads the reminder types and the first page, then calls back into showRemindType
 * and showRemindDetail. pageIndex and selectedType are shared by the type picker, the load-more
 * listener, result handling and the event subscriber. Each path that reloads from the start sets
 * pageIndex to 0 before asking the presenter, so showRemindDetail replaces the adapter's items
 * instead of appending. Results from the add, detail and skin screens come back through
 * onActivityResult, and type changes made elsewhere arrive as EventBus events that update the
 * picker's list.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.adapter.RemindAdapter;
import cn.beldaria.familytree.ui.event.RemindTypeChangeEvent;
import cn.beldaria.familytree.ui.inter.onItemClickLisenter;
import cn.beldaria.familytree.ui.presenter.RemindPresenter;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.popwindow.RemindTypePopWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, the adapter's item click listener and the type pop-up's pick
 * listener, so all three route back into this one screen.
 */
public class RemindActivity extends BaseActivity<BaseView, RemindPresenter> implements RemindView, onItemClickLisenter, RemindTypePopWindow.RemindTypeRvPopClickLisenter {

    @BindView(R.id.Ab_Layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.root_vg)
    RelativeLayout mRootVg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.des_tv)
    TextView mDesTv;
    @BindView(R.id.day_tv)
    TextView mDayTv;
    @BindView(R.id.create_iv)
    ImageView mCreateIv;
    private RemindAdapter adapter;
    /**
     * Zero-based page to request next; 0 means the coming result replaces the list, and any higher
     * value means it is appended.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Type filter sent with each list request; the picker's 全部 entry is sent as the empty string.
     */
    private String selectedType = "";

    /**
     * Picker entries with a 全部 entry at index 0; it stays null until showRemindType runs, and
     * until then a title click does nothing.
     */
    private List<RemindTypeEntity.DataBean> typeList;
    private RemindTypePopWindow typePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remid;
    }


    @Override
    public RemindPresenter createPresenter() {
        return new RemindPresenter(this, this, this);
    }

    @Override
    public void onItemClick(Object item) {
        RemindEntity.DataBean mData = (RemindEntity.DataBean) item;
        if (mData != null) {
            // A "jb" item opens a web page and appends the token to its code, so code "x" becomes
            // "x?token=<token>" (on the app's own web sites only). Any other item opens the detail screen.
            if ("jb".equals(mData.getDescription())) {
                startActivity(new Intent(this, JiBaiH5DetailActivity.class)
                        .putExtra("url", mData.getCode() + (Utilities.isOwnSiteUrl(mData.getCode()) ? "?token=" + spConstant.getAccessToken() : "")));
            } else {
                Intent it = new Intent(this, RemindDetailActivity.class);
                it.putExtra("data", mData);
                // onActivityResult checks only the result code, so 204 itself is never read; a
                // detail screen that returns 202 or 206 triggers a reload.
                startActivityForResult(it, 204);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 or 206 reload the first page with an empty type filter, and 205 reapplies the
        // background skin; any other code, including a cancelled screen, changes nothing.
        if (resultCode == 202 || resultCode == 206) {
            pageIndex = 0;
            presenter.loadRemindList(spConstant.getUserId(), "", pageIndex, pageSize);
        } else if (resultCode == 205) {
            if (TextUtils.isEmpty(spConstant.getSkin())) {
                mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
            } else {
                // A non-empty skin is loaded as a bitmap by Glide and set as the background once
                // it is ready, so the old background shows until then.
                Glide.with(this).asBitmap().load(spConstant.getSkin()).apply(new RequestOptions()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mRootVg.setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        }
    }

    @Override
    public void showRemindType(RemindTypeEntity data) {
        // Prepends a 全部 entry to the server's list, so types [A, B] become [全部, A, B]; the list
        // held by data is changed in place and kept as typeList.
        RemindTypeEntity.DataBean type = new RemindTypeEntity.DataBean();
        type.setName("全部");
        typeList = data.getData();
        typeList.add(0, type);
    }

    @Override
    public void showRemindDetail(RemindEntity data) {
        // Load-more is finished first, so the footer stops spinning even when data or its list is
        // null and nothing else changes.
        refreshLayout.finishLoadMore();
        if (data != null && data.getData() != null) {
            if (pageIndex == 0) {
                if (data.getData().size() > 0) {
                    // The header repeats the first item: a due day of 0 reads 今日, and any other
                    // value shows the number itself, e.g. 3 shows "3".
                    if (data.getData().get(0).getDueDay() == 0) {
                        mTimeTv.setText("今日");
                    } else {
                        mTimeTv.setText(data.getData().get(0).getDueDay() + "");
                    }
                    mDesTv.setText(data.getData().get(0).getName());
                    mDayTv.setText("目标日:" + data.getData().get(0).getReminderTime());
                    refreshLayout.setEnableLoadMore(true);
                    if (mRv.getVisibility() == View.GONE)
                        mRv.setVisibility(View.VISIBLE);
                    if (mCreateIv.getVisibility() == View.VISIBLE)
                        mCreateIv.setVisibility(View.GONE);
                } else {
                    // An empty first page hides the list, shows the create button and turns
                    // load-more off until a non-empty first page turns it back on.
                    mDesTv.setText("暂无数据,请先添加");
                    mTimeTv.setText("");
                    mDayTv.setText("");
                    mCreateIv.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            // Page 0 replaces the adapter's items and later pages append; an empty later page
            // appends nothing, but pageIndex stays advanced.
            if (pageIndex == 0) {
                adapter.setItems(data.getData());
            } else {
                adapter.addItems(data.getData());
            }
        }
    }

    /**
     * Left empty, as is showRemindData below: this screen does nothing for these callbacks.
     */
    @Override
    public void onRemindCleared() {

    }

    @Override
    public void showRemindData(Object result) {

    }

    @Override
    public void showMessage(String message) {
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        // The adapter is built before any request so that showRemindDetail always has one to fill.
        adapter = new RemindAdapter(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // The large-text preference goes to the adapter here and again in onResume, so a change
        // made on another screen shows on return.
        adapter.setLoading(spConstant.isTextSizeLarge());
        ZPInstance.getInstance().setMaxCount(0);
        // Types and the first page are requested together; with pageIndex 0 and an empty
        // selectedType the first page covers all types.
        presenter.loadRemindType(spConstant.getUserId());
        presenter.loadRemindList(spConstant.getUserId(), selectedType, pageIndex, pageSize);
    }

    @Override
    public void initViews() {
        // 刷新布局设置
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, so only load-more at the bottom fetches data; a drag rate of 0.5
        // moves the content half as far as the finger.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setEnableOverScrollDrag(true);
        if (TextUtils.isEmpty(spConstant.getSkin())) {
            mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
        } else {
            Glide.with(this).asBitmap().load(spConstant.getSkin()).apply(new RequestOptions()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mRootVg.setBackground(new BitmapDrawable(resource));
                }
            });
        }
        StatusBarUtil.applyDefaultTranslucent(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so showRemindDetail sees a non-zero index and appends;
                // after page 0, the next pull asks for page 1.
                pageIndex++;
                presenter.loadRemindList(spConstant.getUserId(), selectedType, pageIndex, 10);

            }
        });
        // Registered here and unregistered in onDestroy, so type events reach onTypeChage for the
        // screen's whole life, even while it is paused.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.add_iv, R.id.back_iv, R.id.title_tv, R.id.skin_iv, R.id.create_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // add_iv and create_iv share one path; a 202 result from the add screen reloads the
            // first page.
            case R.id.add_iv:
            case R.id.create_iv:
                startActivityForResult(new Intent(this, AddRemindActivity.class), 202);
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.title_tv:
                if (typeList == null) return;
                // The pop-up is built once and reused; after that, type events update it rather
                // than typeList directly.
                if (typePopWindow == null) {
                    typePopWindow = new RemindTypePopWindow(this);
                    typePopWindow.setClickListener(this);
                }
                typePopWindow.showWithTypes(mTitleTv, typeList);
                break;
            case R.id.skin_iv:
                startActivityForResult(new Intent(this, RemindSkinActivity.class), 205);
                break;
        }
    }


    @Override
    public void onRemindTypePicked(RemindTypeEntity.DataBean item) {
        // The title also marks the active filter, because onTypeChage compares it with "提醒日·" plus
        // a deleted type's name.
        mTitleTv.setText("提醒日·" + item.getName());
        pageIndex = 0;
        selectedType = item.getName();
        if ("全部".equals(selectedType)) selectedType = "";
        presenter.loadRemindList(spConstant.getUserId(), selectedType, pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the large-text setting to the list each time the screen returns to the front.
        if (adapter != null)
            adapter.setLoading(spConstant.isTextSizeLarge());
    }

    @Subscribe
    public void onTypeChage(RemindTypeChangeEvent event) {
        // Type 1 removes a type: if it is the one in the title, the list falls back to all types
        // from page 0. Type 2 adds a type by name at the end of the list.
        if (event.getType() == 1) {
            if (mTitleTv.getText().toString().equals("提醒日·" + event.getContent())) {
                pageIndex = 0;
                selectedType = "";
                mTitleTv.setText("提醒日·全部");
                presenter.loadRemindList(spConstant.getUserId(), selectedType, pageIndex, pageSize);
            }
            if (typePopWindow != null) {
                typePopWindow.refreshTypes(event.getType(), event.getContent());
            } else {
                // Without a pop-up, the last entry with a matching name is removed; names [全部, A,
                // B, A] with content A remove index 3.
                int tag = -1;
                for (int i = 0; i < typeList.size(); i++) {
                    if (event.getContent().equals(typeList.get(i).getName())) {
                        tag = i;
                    }
                }
                if (tag >= 0) typeList.remove(tag);
            }
        } else if (event.getType() == 2) {
            if (typePopWindow != null) {
                typePopWindow.refreshTypes(event.getType(), event.getContent());
            } else {
                RemindTypeEntity.DataBean entity = new RemindTypeEntity.DataBean();
                entity.setName(event.getContent());
                typeList.add(entity);
            }
        }
    }
}
