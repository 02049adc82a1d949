/*
 * Shows a paged list of contacts that match the search filters. Each request calls the presenter's
 * submitNewContact with the keyword, region, surname, gender, sortRegion, sortName and the current
 * page. Results come back through showSearchContactList, which replaces the adapter's items on
 * page 0 and appends them on later pages. Load-more moves page forward, and onRequestFailed moves
 * it back when a load-more fails. Row taps go to a ContactHelper or to the presenter.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.friend.SearchContactNewContract;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.presenter.friend.SearchContactNewPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ContactSearchListFragment extends BaseMvpFragment<SearchContactNewContract.PresenterImpl> implements SearchContactNewContract.ViewImpl, ContactsAdapter.ContactListener, OnLoadMoreListener {
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Created in initViews and destroyed in onDestroyView. Its getPosition tells onActivityResult
     * which row to update.
     */
    private ContactHelper helper;
    private ContactsAdapter adapter;
    /**
     * The filters start as empty strings and go to the presenter unchanged. The first request from
     * initListeners therefore sends empty filters unless setSearchParams stored values earlier.
     */
    private String keyword = "";
    private String surname = "";
    private String region = "";
    private String gender = "";
    private String sortRegion = "";
    private String sortName = "";

    /**
     * Zero-based page index. Only page 0 clears the adapter before new rows are added.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_family_clan_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view) {
        // Only load-more is wired here. The fragment itself handles onLoadMore, and the helper is
        // given this fragment together with the list view.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(this);
        helper = new ContactHelper(this, this, rvFamilyList);
    }

    @Override
    public void onContactClick(int position) {
        helper.startFastContact(adapter.getItem2(position));
    }

    @Override
    protected SearchContactNewContract.PresenterImpl createPresenter() {
        return new SearchContactNewPresenter(getContext(), this);
    }

    @Override
    public void showSearchContactList(ContactListEntity entity) {
        // Called before the null check, so the footer stops spinning even when the response has no
        // data.
        refreshlayout.finishLoadMore();

        // When entity or its data is null, both the list and the empty view keep their previous
        // state.
        if (entity != null && entity.getData() != null) {
            if (page == 0) {
                adapter.clearItems();
            }
            adapter.addItems(ContactNewEntity.convertContactEntity(entity.getData()));
            // The empty view depends on the total row count. If page 0 returned rows and page 1
            // returns none, the rows from page 0 remain and the empty view stays hidden.
            if (adapter.getItemCount() > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Only stores sortRegion. It takes effect with the next request that this fragment sends.
     */
    public void setRegion(String region){
        this.sortRegion = region;
    }

    @Override
    public void onRequestFailed(String msg) {
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && page > 0) {
            page--;
        }
        refreshlayout.finishLoadMore();
        showToast(msg);
    }

    /**
     * sortRegion is not a parameter here, so it keeps the value last given to setRegion. If
     * getPresenter() returns null, the values are only stored and used by the next request.
     * Otherwise page is reset to 0 so the new results replace the list.
     */
    public void setSearchParams(String keyword, String surname, String region, String gender, String sortName) {
        this.keyword = keyword;
        this.surname = surname;
        this.region = region;
        this.gender = gender;
        this.sortName = sortName;
        if (getPresenter() != null) {
            page = 0;
            getPresenter().submitNewContact(keyword, region, surname, gender, sortRegion, sortName, page);
        }

    }

    @Override
    protected void initListeners() {
        // The adapter is created here, and every callback that reads adapter relies on this having
        // run first.
        adapter = new ContactsAdapter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rvFamilyList.setAdapter(adapter);
        rvFamilyList.setLayoutManager(manager);

        getPresenter().submitNewContact(keyword, region, surname, gender, sortRegion, sortName, page);
    }

    @Override
    public void onItemClick(int position) {
        getPresenter().searchNewContact(adapter.getItem2(position).getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request was sent from the contact helper: mark that user as pending
        if (resultCode == Activity.RESULT_OK && 215 == requestCode) {
            // The row index comes from helper.getPosition, and notifyItemChanged redraws just that
            // row.
            adapter.getItem2(helper.getPosition()).setState("pending");
            adapter.notifyItemChanged(helper.getPosition());

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        helper.destroy();
    }

    @Override
    public void onAddFriend(int position) {
        IntentConstant.startContactsSendRequestFromFragment(this, adapter.getItem2(position).getUserId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: once page 0 is shown, the first load-more requests page 1. If that request
        // fails while loading, onRequestFailed sets page back to 0, so the next load-more asks for
        // page 1 again.
        page += 1;
        getPresenter().submitNewContact(keyword, region, surname, gender, sortRegion, sortName, page);
    }
}
