/*
 * Shows the memorials linked to one family circle in a paged three-column grid, and lets the user
 * link more through a bind popup or unlink them through an edit mode and a confirm popup. Requests
 * go through the presenter, and the results come back through callbacks. showAppDataDetail fills
 * the grid, showAppData fills the bind popup, onDataSaved follows a link, onDataDeleted follows an
 * unlink, and showMessage reports a failure. initData relies on initViews having already read
 * appId and created dataList. The adapter shares the same dataList, so the list changes here plus
 * notifyDataSetChanged are what update the grid.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.adapter.FamillyCiclerMemorialAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMemorialPresenter;
import cn.beldaria.familytree.ui.view.FcAppDataView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.popwindow.FamilyCiclerBindMemorialsPopWindow;
import cn.beldaria.familytree.utils.popwindow.FcMemorialsManagerPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerMemorialActivity extends BaseActivity<BaseView, FamilyCiclerMemorialPresenter> implements FcAppDataView, FamilyCiclerBindMemorialsPopWindow.FcBindMemorialsLisenter, FamillyCiclerMemorialAdapter.onFcMemorialClickLisenter, FcMemorialsManagerPopWindow.onFcMemorialsManagerInterface, CustomPopWindow.onCustomPopClickLisenter {

    @BindView(R.id.top_rl)
    RelativeLayout mTopRl;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    private FamillyCiclerMemorialAdapter adapter;
    private List<FcAppDataEntity.DataBean> dataList;
    private long appId;
    /**
     * Zero-based page of the grid. The value 0 also marks the first page, which alone sets the
     * total count and the empty text.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    private FamilyCiclerBindMemorialsPopWindow bindPopWindow;
    /**
     * Page counter for the requests started by onBindClick and by the keyword branch of
     * onLoadMore.
     */
    private int concernPage = 0;
    /**
     * Set by onSearch and cleared by the next showAppData, so that exactly that response is
     * appended as search results.
     */
    private boolean fromBindSearch;
    /**
     * Page counter for onSearch, which resets it to 0, and for the keyword-less branch of
     * onLoadMore.
     */
    private int bindPage = 0;
    private FcMemorialsManagerPopWindow manageMemorialsPopWindow;
    /**
     * Read from the intent and true when the extra is absent. When false, the add icon only shows
     * a toast.
     */
    private boolean isAdd;
    /**
     * Set before the first concern request is sent, so later bind clicks only show the popup again
     * and do not fetch again.
     */
    private boolean concernLoaded;
    /**
     * Taken from the server total on page 0, then lowered locally by each unlink without a reload.
     */
    private int memorialCount;
    private boolean inDeleteMode;
    /**
     * The memorial chosen in onDeleteClick, kept until onCancel sends the delete and onDataDeleted
     * removes it.
     */
    private FcAppDataEntity.DataBean selectedBean;
    private CustomPopWindow cancelPopWindow;
    private int titleColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fc_memorial;
    }

    @Override
    public void initData() {
        // This indicator is hidden again by showAppDataDetail on success or by showMessage on
        // failure.
        showLoading("加载中", true);
        adapter = new FamillyCiclerMemorialAdapter(this, dataList);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter.loadMemorialData(spConstant.getUserId(), appId, "", pageNum, pageSize);
    }

    @Override
    public void initViews() {
        // If the extra is missing, appId is -1 and is still sent unchanged with every request.
        appId = getIntent().getLongExtra("appid", -1);
        isAdd = getIntent().getBooleanExtra("isadd", true);
        StatusBarUtil.setStatusBarColorWithAlpha(this, Color.TRANSPARENT, 0f);
        StatusBarUtil.applyStatusBarPadding(this, mTopRl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If the request fails, showMessage
                // lowers it again.
                pageNum ++;
                presenter.loadMemorialData(spConstant.getUserId(), appId, "", pageNum, pageSize);
            }
        });
        dataList = new ArrayList<>();
        bindPopWindow = new FamilyCiclerBindMemorialsPopWindow(this);
        bindPopWindow.setListener(this);
        // Gives the bind popup a non-null background drawable.
        bindPopWindow.setBackgroundDrawable(new BitmapDrawable());
        manageMemorialsPopWindow = new FcMemorialsManagerPopWindow(this);
        manageMemorialsPopWindow.setListener(this);
        cancelPopWindow = new CustomPopWindow(this);
        titleColor = Color.parseColor("#535353");
        cancelPopWindow.setTextColors(0, titleColor, titleColor);
        cancelPopWindow.setOnCustomPopClickListener(this);
        MobclickAgent.onEvent(this, "page_circle_ci_tang");
    }

    @Override
    public void showMessage(String s) {
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageNum > 0) {
            pageNum--;
        }
        refreshLayout.finishLoadMore();
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), s);
    }

    @Override
    public FamilyCiclerMemorialPresenter createPresenter() {
        return new FamilyCiclerMemorialPresenter(this, this, this);
    }

    @OnClick({R.id.back_iv, R.id.add_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.add_iv:
                // Permission comes only from the isadd extra read in initViews. Nothing here
                // checks it against the server.
                if (isAdd) {
                    manageMemorialsPopWindow.showWithType(1, mTopRl);
                } else {
                    ToastUtil.showShortToast(this, "您没有权限在宗祠中添加纪念馆哦");
                }
                break;
        }
    }

    @Override
    public void onBindMemorial(String id) {
        showLoading("绑定中", true);
        // appId is passed as a string, together with the fixed type "jitang" and the chosen
        // memorial id. Success arrives in onDataSaved.
        presenter.updateMemorial(spConstant.getUserId(), appId+"", "jitang", id);
    }

    @Override
    public void showAppData(FcAppDataEntity data, String name) {
        // A response is routed three ways. A pending onSearch appends to the search list. An empty
        // name appends to the main popup list. Otherwise it replaces the search results. In every
        // case the popup is shown if it is hidden.
        if (fromBindSearch) {
            fromBindSearch = false;
            bindPopWindow.appendSearchMemorials(data.getData());
            if (!bindPopWindow.isShowing()) {
                bindPopWindow.setFocusable(true);
                bindPopWindow.showAsDropDown(mTopRl, Gravity.TOP, 0, 0);
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                bindPopWindow.appendMemorials(data.getData());
                if (!bindPopWindow.isShowing()) {
                    bindPopWindow.setFocusable(true);
                    bindPopWindow.showAsDropDown(mTopRl, Gravity.TOP, 0, 0);
                }
            } else {
                bindPopWindow.setSearchResults(data.getData());
                if (!bindPopWindow.isShowing()) {
                    bindPopWindow.setFocusable(true);
                    bindPopWindow.showAsDropDown(mTopRl, Gravity.TOP, 0, 0);
                }
            }
        }
    }

    @Override
    public void showAppDataDetail(FcAppDataEntity data) {
        hideLoading();
        // Only the first page updates the count. Later pages keep the total from page 0.
        if (pageNum == 0) {
            memorialCount = data.getTotal();
            mCountTv.setText("共计纪念馆" + memorialCount + "座");
        }
        // A non-empty page is appended to the shared list. An empty page 0 shows the empty text,
        // while an empty later page tells the refresh layout that no more data exists, which stops
        // further load-more calls.
        if (data.getData() != null && data.getData().size() > 0) {
            mEmptyTv.setVisibility(View.GONE);
            dataList.addAll(data.getData());
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            if (pageNum == 0) {
                mEmptyTv.setVisibility(View.VISIBLE);
                mEmptyTv.setText("还没添加纪念馆哦，快去添加吧");
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onDataSaved() {
        hideLoading();
        // A link changes the set, so the grid restarts from page 0. setNoMoreData(false) lets
        // load-more work again after an earlier last page.
        pageNum = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        presenter.loadMemorialData(spConstant.getUserId(), appId, "", pageNum, pageSize);
    }

    @Override
    public void onItemClick(FcAppDataEntity.DataBean data, int position) {
        // The token is added with "?token=", on the app's own web sites only. This expects the item
        // url to carry no query string of its own.
        Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", data.getUrl()+(cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(data.getUrl()) ? "?token="+ spConstant.getAccessToken() : ""));
    }


    @Override
    public void onCreateMemorial() {
        // With no configured url, the user gets a toast. Otherwise the access token is appended
        // directly to the end of that url.
        if (TextUtils.isEmpty(spConstant.getJibaiUrl())) {
            ToastUtil.showShortToast(getApplicationContext(), "敬请期待");
        } else {
            Utilities.openActivityWithExtra(activity, JiBaiH5DetailActivity.class, "url", spConstant.getJibaiUrl()+spConstant.getAccessToken());
        }
    }

    @Override
    public void onBindClick() {
        // The first click sends a request for page concernPage with "myConcernMemorial", and the
        // popup is shown when showAppData answers. Later clicks reshow the popup as it is.
        if (concernLoaded) {
            bindPopWindow.setFocusable(true);
            bindPopWindow.showAsDropDown(mTopRl, Gravity.TOP, 0, 0);
        } else {
            concernLoaded = true;
            presenter.searchMemorials(spConstant.getUserId(), appId, "", "myConcernMemorial", concernPage, 20);
        }
    }

    // Without a keyword the search results are paged further, otherwise the keyword list
    @Override
    public void onLoadMore(String keyword, String type) {
        // The two branches put their argument in different parameter slots. With no keyword, type
        // goes third, matching onSearch, and bindPage is advanced. With a keyword, it goes fourth,
        // the slot onBindClick uses for "myConcernMemorial", and concernPage is advanced.
        if (TextUtils.isEmpty(keyword)) {
            bindPage++;
            presenter.searchMemorials(spConstant.getUserId(), appId, type, "", bindPage, 20);
        } else {
            concernPage++;
            presenter.searchMemorials(spConstant.getUserId(), appId, "", keyword, concernPage, 20);
        }
    }

    @Override
    public void unbind() {
        // Edit mode is entered only when the grid has at least one item.
        if (adapter.getItemCount() > 0) {
            inDeleteMode = true;
            adapter.setEditMode(true);
        } else {
            ToastUtil.showShortToast(getApplicationContext(), "请先绑定纪念馆");
        }
    }

    @Override
    public void onSearch(String keyword) {
        // The flag makes the next showAppData append to the search list, and bindPage restarts at
        // 0 for the new keyword.
        fromBindSearch = true;
        bindPage = 0;
        presenter.searchMemorials(spConstant.getUserId(), appId, keyword, "", bindPage, 20);
    }

    @Override
    public void onConfirm() {
        adapter.setEditMode(false);
        inDeleteMode = false;
    }

    @Override
    public void onDeleteClick(FcAppDataEntity.DataBean data, int position) {
        String message = "是否将" + data.getTitle() + "取消关联本家族圈";
        // Highlight the memorial title, the surrounding text keeps the normal color
        SpannableString spannableString = new SpannableString(message);
        // The offsets assume a prefix of exactly three characters before the title. For a
        // two-character title, the title span covers 3 to 5, the prefix span covers 0 to 3, and
        // the rest runs from 5 to the end. Changing the prefix text requires changing these
        // offsets too.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F64150")), 3, data.getTitle().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), data.getTitle().length()+3, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelPopWindow.setTexts(spannableString, "否", "是");
        cancelPopWindow.showAtLocation(mTopRl, Gravity.TOP, 0, 0);
        // The bean is remembered only after the popup is shown. onCancel reads it when the user
        // confirms.
        selectedBean = data;
    }

    @Override
    public void onCancel(int position) {
        // The position argument is not used. Nothing is sent unless a memorial was picked in
        // onDeleteClick.
        if (selectedBean != null) {
            showLoading("取消关联中", true);
            presenter.deleteMemorial(spConstant.getUserId(), selectedBean.getId());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. Only a back press outside edit mode closes the screen.
        if (inDeleteMode && adapter != null) {
            inDeleteMode = false;
            adapter.setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDataDeleted() {
        hideLoading();
        inDeleteMode = false;
        // The bean is removed from the shared list by equality, and the count is lowered locally
        // instead of reloading.
        dataList.remove(selectedBean);
        adapter.setEditMode(false);
        selectedBean = null;
        memorialCount--;
        mCountTv.setText("共计纪念馆" + memorialCount + "座");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
