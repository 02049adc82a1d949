/*
 * Lists genealogy search results page by page in a pull-to-refresh list. Parameters arrive through
 * setSearchParams. A refresh restarts at page 0 and a load-more asks for the next page, both
 * through the presenter, which answers in showSearchResults. pageIndex is the shared state that
 * decides whether results replace or extend the adapter's items.
 */
package cn.beldaria.familytree.mvp.view.fragment.zupu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuSearchPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuSearchResultAdapter;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ZupuSearchResultFragment extends BaseMvpFragment<ZupuSearchContract.PresenterImpl> implements ZupuSearchContract.ViewImpl, OnRefreshLoadMoreListener, BaseRecycleViewAdapter.AdapterItemClickListener {
    @BindView(R.id.rv_zu_pu)
    RecyclerView rvZuPu;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private ZupuSearchResultAdapter adapter;

    /**
     * Zero-based page number of the latest request. It is reset to 0 on refresh and on new
     * parameters, and incremented on load-more.
     */
    private int pageIndex = 0;
    private String keyword = "";

    private String province = "";
    private String city = "";
    private String district = "";
    private String surname = "";

    @Override
    protected void initListeners() {
        adapter = new ZupuSearchResultAdapter(getContext(), this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvZuPu.setLayoutManager(linearLayoutManager);
        rvZuPu.setAdapter(adapter);
        // Starts the first search with whatever parameters are stored, including ones set before
        // the views existed.
        refreshlayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zupu_search_result;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }

    // 下拉刷新：从第一页重新查询
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().searchZupu(keyword, province, district, city, surname, pageIndex);
    }

    @Override
    protected ZupuSearchContract.PresenterImpl createPresenter() {
        return new ZupuSearchPresenter(getContext(), this);
    }

    public void setSearchParams(String keyword, String province, String city, String district, String surname){
        this.keyword = keyword;

        this.province = province;
        this.city = city;
        this.district = district;
        this.surname = surname;
        // When the layout is not bound yet, the parameters are only stored. The automatic refresh
        // in initListeners then uses them.
        if(refreshlayout != null){
            // Reset before autoRefresh so that the response replaces the old list. onRefresh also
            // resets it.
            pageIndex = 0;
            refreshlayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showCityList(DictListEntity cityListEntity) {

    }

    @Override
    public void showProvinceList(DictListEntity provinceListEntity) {

    }

    @Override
    public void onItemClick(String filePath, int position) {
        // Defaults to -1 when the item's id is not a number. The item is still opened with its
        // URL.
        int id = -1;
        try {
            id = Integer.parseInt(adapter.getItem2(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewTypeUtil.openTargetByViewType(getContext(), 10, adapter.getItem2(position).getUrl(), id);
    }

    // 上拉加载：查询下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request, so after page 0 has loaded, the next load-more asks for
        // page 1.
        pageIndex ++;
        getPresenter().searchZupu(keyword, province, district, city, surname, pageIndex);
    }

    @Override
    public void showSearchResults(ZupuListEntity entity) {
        // Both indicators are stopped, whichever gesture started the request.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // A null entity or null data leaves the list unchanged, although the indicators were
        // already stopped.
        if(entity != null){
            if(entity.getData() != null){
                String result = entity.getMessage();
                // The entity's message is shown as the match count and highlighted in that color
                // within the sentence.
                tvNoData.setText(ColorUtil.colorKeyword(String.format("根据条件为您从中华谱库中找到%s条相关信息", result), "#883700", "" + result));
                // Page 0 replaces the list, and any later page is appended to it.
                if(pageIndex == 0){
                    adapter.clearItems();
                }
                adapter.addItems(entity.getData());
            }
        }
    }
}
