/*
 * Shows a paged list of clans from the presenter's clan search and lets the user open a clan or
 * ask to join one. initListeners wires the adapter and requests page 0. Each load-more bumps
 * pageIndex and requests the next page with the same query fields. showSearchClans replaces the
 * rows on page 0, appends them otherwise and toggles the empty view. pageIndex is shared by every
 * request path, so failures step it back, and reloadFamilyClan restarts at page 0 with new
 * criteria.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanSearchContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanSearchPresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanSearchAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class MoreFamilyClanListFragment extends BaseMvpFragment<FamilyClanSearchContract.PresenterImpl>
        implements FamilyClanSearchContract.ViewImpl, FamilyClanSearchAdapter.RecommendFamilyClanClickListener, OnLoadMoreListener {
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private FamilyClanSearchAdapter adapter;
    /**
     * Query filters start empty and are sent as they are until reloadFamilyClan replaces them.
     */
    private String surname = "";
    private String province = "";
    private String city = "";
    //查询参数
    private int pageIndex = 0;//查询的页码
    private int pageSize = 20;//每页最多显示的条数
    private String listType = "recommend";//列表类型

    private String keyword = "";//搜索关键字


    @Override
    protected void initListeners() {
        adapter = new FamilyClanSearchAdapter(getContext(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFamilyList.setAdapter(adapter);
        rvFamilyList.setLayoutManager(layoutManager);
        // The first request reads the stored query fields, so criteria set by reloadFamilyClan
        // before the presenter existed are used here.
        getPresenter().searchClans(listType, surname, province, city, keyword, pageIndex, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_family_clan_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        //初始化刷新控件
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClanOpened(int selectPosition) {
        IntentConstant.startFamilyClan(getContext(),
                adapter.getItem2(selectPosition));
    }

    @Override
    public void onFamilyNameListLoaded(FamilyNameListEntity result) {

    }

    @Override
    public void showSearchClans(FamilyClanListEntity result) {
        if(result != null && result.getCode() == 0 && result.getContent()!=null) {
            // Page 0 means a fresh or reloaded search, so old rows are dropped instead of kept.
            if (pageIndex == 0) {
                adapter.clearItems();
            }
            adapter.setKeyword(surname);
            // An empty page ends paging: the footer switches to its no-more-data state instead of
            // just finishing.
            if(result.getContent().size()>0) {
                refreshlayout.finishLoadMore();
                if (Constants.isDebug) {
                    //去掉名称含“风水”的家族
                    for (int i = 0; i < result.getContent().size(); i++) {
                        String title = result.getContent().get(i).getName();
                        LogHelper.getInstance().log(title);
                        if (!TextUtils.isEmpty(title)) {
                            if (title.contains("风水")) {
                                // Removing shifts the next item into index i, so i is stepped back
                                // to recheck that slot; with [A, B, C] and B removed at i=1, C
                                // moves to index 1 and is checked on the next pass.
                                result.getContent().remove(i);
                                i--;
                            }
                        }
                    }
                }
                adapter.addItems(result.getContent());
            }else{
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A bad code or missing content undoes the increment from onLoadMore; a failed page 3
            // leaves pageIndex at 2, so the next load-more asks for page 3 again.
            if (pageIndex > 0) {
                pageIndex--;
            }
            refreshlayout.finishLoadMore();
        }

        // Load-more is turned off while the list is empty, so the footer cannot page past an empty
        // first result.
        if(adapter.getItemCount() == 0){
            llNoData.setVisibility(View.VISIBLE);
            refreshlayout.setEnableLoadMore(false);
        }else{
            llNoData.setVisibility(View.GONE);
            refreshlayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showSearchJoinApply(ApplyFamilyCiclerEntity result) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        getPresenter().searchClans(listType, surname, province, city, keyword, pageIndex, pageSize);
    }

    @Override
    protected FamilyClanSearchContract.PresenterImpl createPresenter() {
        return new FamilyClanSearchPresenter(getContext(), this);
    }

    @Override
    public void onJoinRequested(int selectPosition) {
        //加入族群
        long clanId = adapter.getItem2(selectPosition).getId();
        // Joining starts by asking the presenter for apply info, keyed by the id of the tapped
        // row.
        getPresenter().loadApplyInfo(clanId);
    }

    @Override
    public void onRequestFailed(String msg) {
        // Only a load-more request (footer still loading) moved pageIndex forward, so only then is
        // it stepped back.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        showToast(msg);
    }

    //刷新页面
    public void reloadFamilyClan(String type, String surname, String provinceName, String cityName, String keyWord){
        this.surname = surname;
        this.province = provinceName;
        this.city = cityName;
        this.keyword = keyWord;
        this.listType = type;
        // Without a presenter the new criteria are only stored for the request in initListeners.
        // Resetting pageIndex makes showSearchClans clear the old rows.
        if(getPresenter() != null) {
            pageIndex = 0;
            getPresenter().searchClans(listType, this.surname, this.province, this.city, this.keyword, pageIndex, pageSize);
        }
    }

    /**
     * Only stores the type; it is sent with the next request, not now.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }
}
