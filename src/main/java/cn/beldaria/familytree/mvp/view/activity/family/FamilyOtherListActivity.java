/*
 * Shows a paged list of families to visit, titled 串门, and loads another page each time the
 * load-more footer is pulled. Tapping an item's visit action opens that family's main page.
 * initView builds the adapter and asks the presenter for page 0 with the type "ALL", and each
 * onLoadMore increments pageIndex and requests that page. The presenter answers through
 * showFamilyList or onRequestFailed. showFamilyList clears the adapter only when pageIndex is 0
 * and otherwise appends, while onRequestFailed undoes a load-more increment. pageIndex is the only
 * paging state these callbacks share.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyOtherListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

/**
 * description: 其他家族圈列表
 */

public class FamilyOtherListActivity extends BaseMvpActivity<FamilyContract.PresenterImpl> implements FamilyContract.ViewImpl, OnLoadMoreListener, FamilyOtherListAdapter.VisitorFamilyListener {

    @BindView(R.id.rv_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_function)
    ImageView ivCreateFamily;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private FamilyOtherListAdapter adapter;
    //请求数据
    private int pageIndex = 0;
    /**
     * Passed unchanged with every searchFamilies request.
     */
    private String listType = "ALL";

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        adapter = new FamilyOtherListAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFamilyList.setLayoutManager(manager);
        rvFamilyList.setAdapter(adapter);
        adapter.setLoading(spConstant.isTextSizeLarge());
        tvTitle.setText("串门");
        // The function icon is hidden but still occupies its space, and any click it gets reaches
        // onViewClicked and falls to the default case.
        ivCreateFamily.setVisibility(View.INVISIBLE);
        //请求数据
        pageIndex = 0;
        // Because pageIndex was reset to 0 just above, showFamilyList treats the reply as the
        // first page and clears the adapter before adding it.
        getPresenter().searchFamilies(listType, pageIndex);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ClassicsFooter footer=new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so page 0 is requested only from initView, and after that the
        // list only grows through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        MobclickAgent.onEvent(this, "page_circle_mine_list");//家族圈列表
    }

    @Override
    protected FamilyContract.PresenterImpl createPresenter() {
        return new FamilyPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void showFamilyHome(NormalEntity<FamilyHomePageEntity> entity) {

    }

    @Override
    public void showFamilyList(FamilyListEntity body) {
        // Load-more is finished before the null check, so the footer stops even when the reply
        // carries no data.
        refreshLayout.finishLoadMore();
        if (body == null || body.getData() == null) {
            return;
        }
        // For example, after initView the reply to page 0 replaces the items, while after two
        // load-mores pageIndex is 2 and that reply is appended.
        if (pageIndex == 0) {
            adapter.clearItems();
        }
        adapter.addItems(body.getData().getContent());
        // getItemCount covers all pages loaded so far, so the empty image shows only when the
        // adapter holds no items at all.
        if (adapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVisitorList(FamilyVisitorListEntity body) {

    }

    @Override
    public void showQuitResult(NormalEntity body) {

    }

    @Override
    public void showCommonResult(CommonEntity body) {

    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity body) {

    }

    @Override
    public void showDynamicComments(NormalEntity body) {

    }

    @Override
    public void showSysMsgSquare(SysMsgSquareListEntity entity) {

    }

    @OnClick({R.id.iv_back, R.id.iv_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageIndex++;
        getPresenter().searchFamilies(listType, pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the index back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // finishLoadMore runs after the isLoading check above, so that check still sees the
        // load-more in progress.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onVisitClick(int position) {
        // position is passed straight to getItem2, and the id of that item selects the family page
        // to open.
        IntentConstant.startFamilyOtherMainPage(this, adapter.getItem2(position).getId());
    }
}
