/*
 * Shows paged search results for family registers from criteria passed in as intent extras, and
 * lets the user drop criteria one at a time. initData copies each non-empty extra into both the
 * keyword chip list and searchParams; requestSearch then reads searchParams and asks the presenter
 * for page pageNum. Pull-to-refresh resets pageNum to 0 and load-more increments it.
 * showSearchResults replaces the list on page 0 and appends on later pages. Tapping a chip removes
 * its value from searchParams and refreshes, while tapping a result opens that register.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuSearchPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuDetailedSearchKeywordAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuListAdapter;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.FlowLayoutManager;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZupuDetailedSearchActivity extends BaseMvpActivity<ZupuSearchContract.PresenterImpl>
        implements ZupuSearchContract.ViewImpl, ZupuListAdapter.ZupuClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.rv_zu_pu)
    RecyclerView rvZuPu;
    @BindView(R.id.rv_keyword)
    RecyclerView rvKeyword;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private ZupuListAdapter listAdapter;
    private ZupuDetailedSearchKeywordAdapter keywordAdapter;

    /**
     * Display text of the criteria chips, in the order initData reads the extras; the position of
     * a tapped chip indexes this list.
     */
    private List<String> keywords = new ArrayList<>();
    /**
     * Zero-based page index sent with each search; at 0 the results list is replaced rather than
     * appended to.
     */
    private int pageNum = 0;


    /**
     * Criteria sent to the presenter, keyed by the same names as the intent extras; a key is
     * present only while its value is non-empty.
     */
    private HashMap<String,String> searchParams = new HashMap<>();

    @Override
    protected void initData() {
        listAdapter = new ZupuListAdapter(this, this, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvZuPu.setLayoutManager(manager);
        rvZuPu.setAdapter(listAdapter);

        // Clicks from both lists arrive at onItemClick, which tells them apart by the adapter name
        // it receives.
        keywordAdapter = new ZupuDetailedSearchKeywordAdapter(this, this);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvKeyword.setAdapter(keywordAdapter);
        rvKeyword.setLayoutManager(flowLayoutManager);

        // 设置搜索参数
        String name = getIntent().getStringExtra("family_name");
        // Each extra is skipped when null or empty, so a blank form field adds neither a chip nor
        // a search parameter; e.g. filling only family_name and keyword gives two chips and two
        // map entries.
        if(!TextUtils.isEmpty(name)) {
            keywords.add(name);
            searchParams.put("family_name", name);
        }
        String zupuName = getIntent().getStringExtra("zupu");
        if(!TextUtils.isEmpty(zupuName)) {
            keywords.add(zupuName);
            searchParams.put("zupu", zupuName);
        }
        String ancestor = getIntent().getStringExtra("user_name");
        if(!TextUtils.isEmpty(ancestor)) {
            keywords.add(ancestor);
            searchParams.put("user_name", ancestor);
        }
        String address = getIntent().getStringExtra("address");
        if(!TextUtils.isEmpty(address)) {
            keywords.add(address);
            searchParams.put("address", address);
        }
        String tang = getIntent().getStringExtra("tang");
        if(!TextUtils.isEmpty(tang)) {
            keywords.add(tang);
            searchParams.put("tang", tang);
        }
        String ziBei = getIntent().getStringExtra("zi_bei");
        if(!TextUtils.isEmpty(ziBei)) {
            keywords.add(ziBei);
            searchParams.put("zi_bei", ziBei);
        }
        String author = getIntent().getStringExtra("author");
        if(!TextUtils.isEmpty(author)) {
            keywords.add(author);
            searchParams.put("author", author);
        }
        String dynasty = getIntent().getStringExtra("dynasty");
        if(!TextUtils.isEmpty(dynasty)) {
            keywords.add(dynasty);
            searchParams.put("dynasty", dynasty);
        }
        String keyword = getIntent().getStringExtra("keyword");
        if(!TextUtils.isEmpty(keyword)) {
            keywords.add(keyword);
            searchParams.put("keyword", keyword);
        }
        // The chips are shown before the first search, which runs with pageNum still 0.
        keywordAdapter.setItems(keywords);
        requestSearch();
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_detailed_search;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        // Both pull-down refresh and load-more are handled by this activity's onRefresh and
        // onLoadMore.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Records an analytics event each time this view is set up.
        MobclickAgent.onEvent(this, "page_zupu_search");
    }

    @Override
    protected ZupuSearchContract.PresenterImpl createPresenter() {
        // The activity is both the context and the view the presenter reports back to.
        return new ZupuSearchPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && pageNum > 0) {
            pageNum--;
        }
        // Both indicators are stopped because the failure may belong to either one.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.tv_close, R.id.tv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_expand:
                // Expand and collapse swap which toggle is visible, so only the opposite action is
                // offered.
                tvExpand.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                // WRAP_CONTENT lets the chip list grow to show every row; setLayoutParams is
                // called again because changing the height field alone does not request a new
                // layout.
                rvKeyword.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rvKeyword.setLayoutParams(rvKeyword.getLayoutParams());
                break;
            case R.id.tv_close:
                tvExpand.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                // Collapsing fixes the chip list at the dp_50 height, hiding any rows below it.
                rvKeyword.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_50);
                rvKeyword.setLayoutParams(rvKeyword.getLayoutParams());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(String adapterName, int position) {
        if(ZupuDetailedSearchKeywordAdapter.class.getSimpleName().equals(adapterName)) {
            // The key is found by value: only the first entry, in HashMap iteration order, whose
            // value equals the chip text is removed, so if two criteria held the same text one of
            // them stays.
            String removeKeyWord = keywords.get(position);
            for(String key : searchParams.keySet()) {
                String value = searchParams.get(key);
                if(!TextUtils.isEmpty(value) && value.equals(removeKeyWord)) {
                    searchParams.remove(key);
                    // Breaking right after remove ends the for-each over keySet, which can throw
                    // ConcurrentModificationException if it steps on after a removal.
                    break;
                }
            }

            // After the chip goes, autoRefresh fires onRefresh, which resets pageNum to 0 and
            // searches with the reduced criteria.
            keywordAdapter.removeItem(position);

            // 刷新数据
            refreshlayout.autoRefresh();
        }else {
            // -1 is passed on when the id does not parse as an int; e.g. an id of "12" gives 12,
            // while null or non-numeric text leaves -1.
            int zupuId = -1;
            try {
                zupuId = Integer.parseInt(listAdapter.getItem2(position).getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ViewTypeUtil.openTargetByViewType(this, 10,
                    listAdapter.getItem2(position).getUrl(), zupuId);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts over from page 0, so showSearchResults clears the list first.
        pageNum = 0;
        requestSearch();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced before the request is made, so showSearchResults sees a non-zero
        // page and appends.
        pageNum++;
        requestSearch();
    }

    @Override
    public void showProvinceList(DictListEntity dictListEntity) {

    }

    @Override
    public void showCityList(DictListEntity dictListEntity) {

    }

    @Override
    public void showSearchResults(ZupuListEntity zupuListEntity) {
        // The indicators are stopped first so they end even when the response carries no data.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();

        if(zupuListEntity == null || zupuListEntity.getData() == null) {
            return;
        }

        int total = zupuListEntity.getTotal();
        // %s on the int total gives its decimal digits, e.g. 37 becomes "37"; the same text is
        // then passed to colorKeyword with the color #883700.
        String text = String.format("根据条件为您从中华谱库中找到%s条相关信息", total);
        tvNoData.setText(ColorUtil.colorKeyword(text, "#883700", "" + total));

        // Page 0 replaces the list and later pages append, so results build up across load-more
        // calls.
        if(pageNum == 0) listAdapter.clearItems();
        listAdapter.addItems(zupuListEntity.getData());

    }

    @Override
    public void onDownloadClick(int position) {

    }

    /**
     * Missing parameters become "", so the presenter always receives non-null strings. The first
     * argument is sent as the keyword.
     */
    private void requestSearch() {
        String address = searchParams.containsKey("address") ? searchParams.get("address") : "";
        String familyName = searchParams.containsKey("family_name") ? searchParams.get("family_name") : "";
        String dynasty = searchParams.containsKey("dynasty") ? searchParams.get("dynasty") : "";
        String zupu = searchParams.containsKey("zupu") ? searchParams.get("zupu") : "";
        String username = searchParams.containsKey("user_name") ? searchParams.get("user_name") : "";
        String tang = searchParams.containsKey("tang") ? searchParams.get("tang") : "";
        String keyword = searchParams.containsKey("keyword") ? searchParams.get("keyword") : "";
        String author = searchParams.containsKey("author") ? searchParams.get("author") : "";

        // Arguments go in the order keyword, address, family name, dynasty, zupu, user name, tang,
        // author, then the page index.
        getPresenter().searchZupuAdvanced(keyword, address, familyName, dynasty, zupu,username, tang, author, pageNum);
    }
}
