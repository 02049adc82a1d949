/*
 * Lists famous-person entries for a search keyword, paged through the presenter. A radio group
 * chooses whether results are limited to the fragment's surname (rb_type_1) or searched with an
 * empty surname. Every request path (the first load in initListeners, a mode switch, load-more and
 * setKeyword) sends the current keyword, a fixed 1L argument and the shared pageIndex, and picks
 * the surname from the checked button. showEntryList clears the rows on page 0 and appends
 * otherwise. setSurname must run before initListeners, because both the first button label and the
 * first query read surname.
 */
package cn.beldaria.familytree.mvp.view.fragment.famousPeople;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.entry.EntrySearchContract;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntrySearchPresenter;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.entry.HallOfFrameListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.entry.listener.EntryClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class FamousPeopleSearchResultFragment extends BaseMvpFragment<EntrySearchContract.PresenterImpl>
        implements EntrySearchContract.ViewImpl, OnLoadMoreListener, EntryClickListener {
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rb_type_1)
    RadioButton rbType1;
    @BindView(R.id.rb_type_2)
    RadioButton rbType2;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    private HallOfFrameListAdapter adapter;
    /**
     * Has no default, unlike keyword, so it stays null until setSurname is called.
     */
    private String surname;
    private String keyword = "";//搜索关键字
    private int pageIndex = 0;//查询的页码

    @Override
    protected void initListeners() {
        adapter = new HallOfFrameListAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFamilyList.setAdapter(adapter);
        rvFamilyList.setLayoutManager(layoutManager);
        rbType1.setText(surname+"氏名人");
        // Passes the stored large-text preference; onResume passes it again so a change made on
        // another screen shows on return.
        adapter.setLoading(spConstant.isTextSizeLarge());
        // When the surname is exactly this literal the mode choice is hidden, but the query still
        // follows whichever button is checked.
        if(!TextUtils.isEmpty(surname) && surname.equals("姓")){
            rgType.setVisibility(View.GONE);
        }else{
            rgType.setVisibility(View.VISIBLE);
        }
        pageIndex = 0;
        if(rgType.getCheckedRadioButtonId() == R.id.rb_type_1){
            getPresenter().searchEntries(surname, keyword, 1l, pageIndex);
        }else {
            getPresenter().searchEntries("", keyword, 1l, pageIndex);
        }
    }

    @Override
    public void showEntryList(EntryListEntity result) {
        refreshlayout.finishLoadMore();
        // A page-0 reply replaces the rows and a later page is appended; the footer finishes
        // either way and never enters a no-more-data state.
        if(pageIndex == 0){
            adapter.clearItems();
        }
        adapter.addItems(result.getData());

        if(adapter.getItemCount() > 0){
            llNoData.setVisibility(View.GONE);
        }else{
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_people_list;
    }

    @Override
    protected void initData() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode restarts at page 0, so the reply replaces the rows from the other
                // mode.
                if(checkedId == R.id.rb_type_1){
                    pageIndex = 0;
                    getPresenter().searchEntries(surname, keyword, 1l, pageIndex);
                }else {
                    pageIndex = 0;
                    getPresenter().searchEntries("", keyword, 1l, pageIndex);
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        //初始化刷新控件
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onRequestFailed(String msg) {
        // Steps back a failed load-more: page 2 failing returns pageIndex to 1, so the next
        // load-more retries page 2.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            adapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onEntryClick(int entryId, int adapterPosition) {
        // The detail screen gets the clicked entry's id under "user_id" and this fragment's
        // surname rather than a per-entry one.
        startActivity(new Intent(getContext(), EntryDetailActivity.class)
                .putExtra("family_name",surname)
                .putExtra("user_id",entryId));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // The next page follows the mode checked now; a mode change mid-list is covered by the
        // page-0 reset in the change listener.
        if(rgType.getCheckedRadioButtonId() == R.id.rb_type_1){
            getPresenter().searchEntries(surname, keyword, 1l, pageIndex);
        }else {
            getPresenter().searchEntries("", keyword, 1l, pageIndex);
        }
    }

    @Override
    protected EntrySearchContract.PresenterImpl createPresenter() {
        return new EntrySearchPresenter(getContext(), this);
    }

    public void setSurname(String surname){
        this.surname = surname;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before the presenter exists the keyword is only stored, and the first query in
        // initListeners uses it.
        if(getPresenter() != null) {
            pageIndex = 0;
            if(rgType.getCheckedRadioButtonId() == R.id.rb_type_1){
                getPresenter().searchEntries(surname, keyword, 1l, pageIndex);
            }else {
                getPresenter().searchEntries("", keyword, 1l, pageIndex);
            }
        }
    }
}
