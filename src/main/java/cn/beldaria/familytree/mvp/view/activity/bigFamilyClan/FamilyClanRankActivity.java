/*
 * Shows a paged list of clans for the family name passed in the intent, and lets the user open or
 * join one. initData builds the adapter and requests page 0. Reaching the end of the list fires
 * onLoadMore, which asks the presenter for the next page; the presenter answers through
 * showRankList on success or onRequestFailed on failure. Pull-to-refresh is turned off, so
 * load-more is the only way to fetch further pages. A join click goes through the presenter and
 * comes back in showApplyResult, which shows a toast chosen by the returned state.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.FamilyClanRankContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.FamilyClanRankPresenter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameFamilyClanSortAdapter;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 圈子排行榜
 */

public class FamilyClanRankActivity extends BaseMvpActivity<FamilyClanRankContact.PresenterImpl> implements FamilyClanRankContact.ViewImpl, NameFamilyClanSortAdapter.FamilyClanClickListener, OnLoadMoreListener {

    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private NameFamilyClanSortAdapter adapter;
    /**
     * Page 0 is the first page. showRankList clears the list only when page is 0, so a reload from
     * the top must reset page and requestPage to 0 before requesting.
     */
    private int page=0;
    /**
     * The page most recently asked for. It becomes the current page only when its response
     * arrives.
     */
    private int requestPage=0;
    /**
     * Filled from the family_name intent extra in initData and passed unchanged to every rank
     * request.
     */
    private String familyName="";
    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    public void showRankList(FamilyCLanRankListEntity entity) {
        refreshLayout.finishLoadMore();
        // The response is taken to belong to the last requested page. For example, with page 2
        // shown, load-more sets requestPage to 3, and this line makes page 3 before the items are
        // appended.
        page=requestPage;
        if (page==0){
            adapter.clearItems();
        }
        // A response with null data still advances page, and on page 0 it still clears the list,
        // leaving it empty.
        if (entity.getData()!=null) {
            adapter.addItems(entity.getData());
        }
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // Ends the load-more indicator, so the user can load the failed page again.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        familyName=getIntent().getStringExtra("family_name");
        adapter=new NameFamilyClanSortAdapter(this,this);
        RecyclerView.LayoutManager layoutManager=new MyContentLinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvFamilyList.setLayoutManager(layoutManager);
        rvFamilyList.setAdapter(adapter);
        page=0;
        requestPage=0;
        getPresenter().loadRankList(familyName,page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_rank;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        // Refresh is off, so after the first page the footer's load-more is the only trigger for
        // requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this," page_circle_rank_list");
    }

    @Override
    public void showApplyResult(ApplyFamilyCiclerEntity entity) {
        // Any state other than accept, pending or refuse shows no toast.
        switch (entity.getContent().getState()){
            case "accept":
                ToastUtil.showShortToast(this,"恭喜你成为家族的一员");
                break;
            case "pending":
                ToastUtil.showShortToast(this,"请耐心等待家族管理员审核");
                break;
            case "refuse":
                ToastUtil.showShortToast(this,"管理员拒绝了你的加入");
                break;
        }

    }

    @Override
    public void onEnterClick(int position) {
        // The position from the click maps to the adapter item through getItem2; the same mapping
        // is used for joining.
        IntentConstant.startFamilyClan(this,adapter.getItem2(position));
    }

    @Override
    public void onJoinClick(int position) {
        getPresenter().loadApplyEntity(adapter.getItem2(position).getId());
    }

    @Override
    protected FamilyClanRankContact.PresenterImpl createPresenter() {
        return new FamilyClanRankPresenter(this,this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the id check always matches.
        if (view.getId()==R.id.iv_back){
            finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page advances only when the response arrives, so after a failed request the next
        // load-more asks for the same page again.
        requestPage=page+1;
        getPresenter().loadRankList(familyName,requestPage);
    }
}
