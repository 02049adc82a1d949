/*
 * Shows a paged, pull-to-refresh list of genealogy books filtered by a search type chosen from a
 * row of radio buttons built from dictionary entries. initData sets up the adapter and calls
 * loadZupuBank. When a dictionary list reaches showCityList, it adds one button per entry, checks
 * the first one and requests page 0 for that type. Checking another button, pulling down and
 * pulling up all call searchZupuBank with the shared searchType, pageIndex and pageSize.
 * showZupuList replaces the list for page 0 and appends for later pages, while onRequestFailed
 * steps pageIndex back.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.zupu.ChinaZupuBankContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ChinaZupuBankPresenter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuListAdapter;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class ZupuListActivity extends BaseMvpActivity<ChinaZupuBankContract.PresenterImpl> implements ChinaZupuBankContract.ViewImpl, ZupuListAdapter.ZupuClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rg_search_type)
    RadioGroup rgSearchType;
    @BindView(R.id.rv_zu_pu)
    RecyclerView rvZuPu;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_no_data)
    LinearLayout tvNoData;
    private ZupuListAdapter adapter;
    /**
     * Zero-based page number, where 0 means the result replaces the list. For example, two
     * pull-ups make it 2, and a failure on page 2 drops it back to 1 so the next pull-up asks for
     * page 2 again.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Used until a dictionary entry replaces it, so a refresh before any button exists still
     * searches this type.
     */
    private String searchType = "ZUPU_HOT_SALE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_list;
    }

    @Override
    protected ChinaZupuBankContract.PresenterImpl createPresenter() {
        return new ChinaZupuBankPresenter(this, this);
    }

    @Override
    public void showCityList(DictListEntity dictListEntity) {
        // With null or empty data no buttons are added and no search is made, so the list and the
        // no-data view stay as they were.
        if (dictListEntity != null && dictListEntity.getData() != null && !dictListEntity.getData().isEmpty()) {
            for (int i = 0; i < dictListEntity.getData().size(); i++) {
                addSearchTypeButton(rgSearchType, dictListEntity.getData().get(i));
            }
            ((RadioButton) rgSearchType.getChildAt(0)).setChecked(true);
            // Keeps searchType equal to the tag of the button just checked, since both come from
            // the first entry's value.
            searchType = dictListEntity.getData().get(0).getValue();
            pageIndex = 0;
            getPresenter().searchZupuBank(searchType, pageIndex, pageSize);

        }
    }

    @Override
    public void showMainZupu(MainZupuEntity zupuEntity) {

    }

    @Override
    public void showBankInfo(ChinaZupuBankEntity chinaZupuBankEntity) {

    }

    @Override
    public void onRequestFailed(String errorMsg) {
        super.onRequestFailed(errorMsg);
        // A failed later page is requested again on the next pull up.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
        // Both indicators are stopped because the failed request may have come from either a
        // pull-down or a pull-up.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void showZupuList(ZupuListEntity zupuListEntity) {
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
        if (zupuListEntity != null && zupuListEntity.getData() != null) {
            // Page 0 comes from a refresh or a type change, so the old rows are dropped and the
            // list is scrolled to the top.
            if (pageIndex == 0) {
                adapter.clearItems();
                rvZuPu.scrollToPosition(0);
            }
            adapter.addItems(zupuListEntity.getData());
            // The no-data view is only updated when data arrived; on a null response its
            // visibility is left unchanged.
            if (adapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProvinceList(DictListEntity dictBean) {

    }

    @Override
    protected void initListener() {
        rgSearchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup reports -1 when the check is cleared, which finds no button, so no
                // search is made then.
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton != null) {
                    pageIndex = 0;
                    // The tag holds the dictionary value set in addSearchTypeButton.
                    searchType =(String) radioButton.getTag();
                    getPresenter().searchZupuBank(searchType, pageIndex, pageSize);
                }
            }
        });
    }

    @Override
    protected void initView() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(ZupuListActivity.this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(ZupuListActivity.this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        MobclickAgent.onEvent(this, "page_zupu_search");
    }

    @Override
    protected void initData() {
        // The adapter must exist before any result reaches showZupuList, which uses it without a
        // null check.
        adapter = new ZupuListAdapter(this, this, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvZuPu.setLayoutManager(linearLayoutManager);
        rvZuPu.setAdapter(adapter);
        getPresenter().loadZupuBank();
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onItemClick(String id, int position) {
        // Stays -1 when the item's id is not a parseable integer; the exception is printed and
        // otherwise ignored.
        int productId = -1;
        try {
            productId = Integer.parseInt(adapter.getItem2(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The item is looked up again by position, and its URL and parsed id are passed on
        // together with view type 10.
        ViewTypeUtil.openTargetByViewType(ZupuListActivity.this, 10, adapter.getItem2(position).getUrl(), productId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds a text-only button: the radio circle is removed, the label is shown, and the
     * dictionary value is stored as the tag that onCheckedChanged reads.
     */
    private void addSearchTypeButton(RadioGroup searchTypeRadioGroup, DictEntity dictEntity) {
        RadioButton radioBtn = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        radioBtn.setLayoutParams(params);
        radioBtn.setText(dictEntity.getLabel());
        radioBtn.setTextColor(getResources().getColorStateList(R.drawable.selector_zupu_list_text_color));
        radioBtn.setTag(dictEntity.getValue());
        radioBtn.setButtonDrawable(null);
        radioBtn.setGravity(Gravity.CENTER);
        // The sp dimension is already converted to pixels, so it is set with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        searchTypeRadioGroup.addView(radioBtn);
    }

    @Override
    public void onDownloadClick(int position) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes showZupuList clear the list instead of appending to it.
        pageIndex = 0;
        getPresenter().searchZupuBank(searchType, pageIndex, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 请求下一页数据
        pageIndex = pageIndex +1;
        // The page number is raised before the request; onRequestFailed lowers it again if this
        // request fails.
        getPresenter().searchZupuBank(searchType, pageIndex, pageSize);
    }
}
