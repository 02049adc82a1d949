/*
 * Shows a paged, pull-to-refresh list for one family in one of two modes chosen by the launching
 * intent: type 0 lists the family's visitors, and any other type lists the visit gifts it has
 * received. initView reads the family id and mode, builds the matching adapter and asks the
 * presenter for page 0. The presenter answers through showVisitorList or showVisitorGiftList,
 * which stop the refresh indicators, replace or append rows and toggle the empty-state image.
 * Pull-down refresh resets pageIndex and pull-up load-more advances it, and the response handlers
 * read that same field to decide whether to clear the list first. Tapping a row opens that other
 * family's main page.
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
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.family.FamilyVisitorGiftContract;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyVisitorPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyVisitorAdapter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyVisitorGiftAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

//家族访客
public class FamilyVisitorListActivity extends BaseMvpActivity<FamilyVisitorGiftContract.PresenterImpl> implements FamilyVisitorGiftContract.ViewImpl, OnRefreshLoadMoreListener, BaseRecycleViewAdapter.AdapterItemClickListener {


    @BindView(R.id.rv_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_function)
    ImageView ivFunction;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Zero-based page number of the latest request. A response clears the list only while this is
     * 0, so it reflects the most recent request rather than the page a given response answered.
     */
    private int pageIndex = 0;
    /**
     * -1 means the intent carried no id, which initView rejects.
     */
    private int familyId = -1;
    //是家族访客还是已领取的赏赐礼品，0：家族访客
    private int visitType = 0;
    /**
     * Only the adapter matching visitType is created; the other one stays null.
     */
    private FamilyVisitorGiftAdapter giftAdapter;
    private FamilyVisitorAdapter visitorAdapter;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected FamilyVisitorGiftContract.PresenterImpl createPresenter() {
        return new FamilyVisitorPresenter(this, this);
    }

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
        // A missing type extra gives -1, which is not 0 and so falls into the gift mode.
        visitType = getIntent().getIntExtra("type", -1);
        familyId = getIntent().getIntExtra("id", -1);
        // Without a family id no request can be made, so the screen shows an error toast and
        // closes; the return skips the adapter and presenter setup below.
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        if (visitType == 0) {
            tvTitle.setText("家庭访客");
        } else {
            tvTitle.setText("已收串门礼");
        }
        ivFunction.setVisibility(View.INVISIBLE);
        // The loading indicator stays up until a response handler calls hideLoading.
        showLoading();
        pageIndex = 0;
        if (visitType == 0) {
            visitorAdapter = new FamilyVisitorAdapter(this, this, visitType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvFamilyList.setLayoutManager(linearLayoutManager);
            rvFamilyList.setAdapter(visitorAdapter);
            // In mode 0 the visitor list is requested through sendGift, and its result arrives in
            // showVisitorList.
            getPresenter().sendGift(familyId, pageIndex);
        } else {
            giftAdapter = new FamilyVisitorGiftAdapter(this, this, visitType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvFamilyList.setLayoutManager(linearLayoutManager);
            rvFamilyList.setAdapter(giftAdapter);
            getPresenter().loadVisitorGifts(familyId, pageIndex);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Records an analytics event for opening this page.
        MobclickAgent.onEvent(this, "page_circle_mine_list");
    }

    /**
     * Used in gift mode only, since giftAdapter is created only when visitType is not 0.
     */
    @Override
    public void showVisitorGiftList(FamilyVisitorGiftListEntity entity) {
        // The refresh indicators are stopped before the null check so a failed or empty response
        // does not leave them spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        hideLoading();
        if (entity == null)
            return;
        // Page 0 means a first load or a refresh, so old rows are dropped. For example, after two
        // load-more pulls pageIndex is 2 and the new rows are appended.
        if (pageIndex == 0) {
            giftAdapter.clearItems();
        }
        giftAdapter.addItems(entity.getData());
        // The empty image follows the adapter's total and not just this page, so an empty later
        // page keeps the earlier rows showing.
        if (giftAdapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVisitorList(FamilyVisitorListEntity entity) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        hideLoading();
        // Unlike the gift handler, this one also ignores a null data list, leaving the existing
        // rows and the empty image unchanged.
        if (entity == null || entity.getData() == null)
            return;
        if (pageIndex == 0) {
            visitorAdapter.clearItems();
        }
        visitorAdapter.addItems(entity.getData());
        if (visitorAdapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, and the id check keeps any other caller
        // from closing the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        // The opened family comes from the visitor's family in mode 0 and from the sending family
        // in gift mode.
        if (visitType == 0) {
            IntentConstant.startFamilyOtherMainPage(this, visitorAdapter.getItem2(position).getVistorJiatingId());
        } else {
            IntentConstant.startFamilyOtherMainPage(this, giftAdapter.getItem2(position).getFromJiatingId());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request, so the response handler sees a nonzero page and appends.
        pageIndex++;
        if (visitType == 0) {
            getPresenter().sendGift(familyId, pageIndex);
        } else {
            getPresenter().loadVisitorGifts(familyId, pageIndex);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next response replace the list instead of appending to it.
        pageIndex = 0;
        if (visitType == 0) {
            getPresenter().sendGift(familyId, pageIndex);
        } else {
            getPresenter().loadVisitorGifts(familyId, pageIndex);
        }
    }
}
