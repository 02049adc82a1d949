/*
 * Lists members in a full-screen pop-up with two tabs, friends and all, each backed by its own
 * cache of loaded entries. The caller pushes pages in with addFriendList and addAllList. A page
 * lands in the visible list only when its tab is selected; otherwise it is only cached, and
 * switching tabs copies that tab's cache into the list the adapter displays. Scrolling to the end
 * asks the listener for another page of the current tab, and selecting a member or tapping search
 * is passed on to the listener. clearData empties everything and restores the starting view state.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.ui.adapter.ChuanMenPopAdapter;
import cn.beldaria.familytree.view.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TreeGameChuanMenPopWindow extends SdkTopPop implements ChuanMenPopAdapter.ChuanMenAdapterInterface {

    @BindView(R.id.pop_chuanmen_empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.pop_chuanmen_rv)
    RecyclerView mRv;

    @BindView(R.id.pop_chuanmen_search_iv)
    ImageView mSearchIv;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.my_rank_tv)
    TextView mRankTv;

    /**
     * Either "friend" or "all"; it starts as "friend", and only the tab buttons change it.
     */
    private String filterType = "friend";

    public void setListener(ChuanMenPopInterface listener) {
        this.listener = listener;
    }

    public interface ChuanMenPopInterface {
        void onLoadMore(String filterType);

        void onSelect(String member);

        void onSearch();
    }

    /**
     * Load-more and member selection skip the call when this is null; the search icon needs it
     * set.
     */
    private ChuanMenPopInterface listener;

    public TreeGameChuanMenPopWindow(Context mContext, String currentUserId) {
        super();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_treegame_chuanmen, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        showList = new ArrayList<>();
        adapter = new ChuanMenPopAdapter(showList, mContext, currentUserId, this);
        mRv.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With four or fewer rows, for example three, the load is closed at once and no
                // page is requested. With five or more rows, the listener is asked for the current
                // tab.
                if(showList.size()>4){
                    if (listener != null) {
                        listener.onLoadMore(filterType);
                    }
                }
                else {
                    refreshlayout.finishLoadMore();
                }

            }
        });
    }

    private List<MoneyTreeListEntity.DataBean> friendList = new ArrayList<>();
    private List<MoneyTreeListEntity.DataBean> allList = new ArrayList<>();
    /**
     * The same list object the adapter was given. It is only cleared and refilled in place, never
     * reassigned, so the adapter always reads the current rows.
     */
    private List<MoneyTreeListEntity.DataBean> showList;
    private ChuanMenPopAdapter adapter;
    private int friendOffset=0;
    private int allOffset=0;

    public void addFriendList(List<MoneyTreeListEntity.DataBean> data) {
        if (data != null&&data.size()>0) {
            if (filterType.equals("friend")) {
                // The new rows start at the old size: 10 shown rows plus 5 new ones notify inserts
                // at positions 10 to 14.
                friendOffset=showList.size();
                showList.addAll(data);
                friendList.addAll(data);
                adapter.notifyItemRangeInserted(friendOffset,data.size());
                // Fewer than four rows switches to the empty state: the hint and search icon are
                // shown and load more is turned off. Requiring the hint to be hidden keeps this
                // from repeating until clearData or a switch to the all tab hides it again.
                if(showList.size()<4&&mEmptyTv.getVisibility()==View.GONE){
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mSearchIv.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // The friends tab is not selected, so the page is only cached and appears when the
                // user switches back.
                friendList.addAll(data);
            }
        }
        else {
            if(filterType.equals("friend")){
                if(showList.size()<4&&mEmptyTv.getVisibility()==View.GONE){
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mSearchIv.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }
        // Always closes the pending load, including for a null or empty page, so the footer does
        // not stay in its loading state.
        refreshLayout.finishLoadMore();
    }

    public void showMyRank(int rank){
        mRankTv.setText("我的排名:"+rank);
    }

    public void addAllList(List<MoneyTreeListEntity.DataBean> data) {
        if (data != null&&data.size()>0) {
            // Unlike the friends list, the all list has no empty state, so a short page never
            // turns off load more.
            if (filterType.equals("all")) {
                allOffset=showList.size();
                showList.addAll(data);
                allList.addAll(data);
                adapter.notifyItemRangeInserted(allOffset,data.size());
            } else {
                allList.addAll(data);
            }
        }

        refreshLayout.finishLoadMore();
    }

    /**
     * Call this before reloading from the first page; without it, new pages are appended after the
     * old rows.
     */
    public void clearData() {
        showList.clear();
        allList.clear();
        friendList.clear();
        mEmptyTv.setVisibility(View.GONE);
        mSearchIv.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.pop_chuanmen_close_iv, R.id.pop_chuanmen_all_rb, R.id.pop_chuanmen_friend_rb, R.id.pop_chuanmen_search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_chuanmen_close_iv:
                dismiss();
                break;
            case R.id.pop_chuanmen_all_rb:
                // Acts only when the tab actually changes, so a repeat tap on the selected tab
                // leaves the list as it is.
                if (filterType.equals("friend")) {
                    mRankTv.setVisibility(View.VISIBLE);
                    filterType = "all";
                    showList.clear();
                    // Rows come from the cache, so switching tabs makes no request; the rank text
                    // is shown only on this tab.
                    showList.addAll(allList);
                    adapter.notifyDataSetChanged();
                    mEmptyTv.setVisibility(View.GONE);
                    mSearchIv.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            case R.id.pop_chuanmen_friend_rb:
                if (filterType.equals("all")) {
                    mRankTv.setVisibility(View.GONE);
                    filterType = "friend";
                    showList.clear();
                    showList.addAll(friendList);
                    adapter.notifyDataSetChanged();
                    // Same empty-state rule as addFriendList; with four or more cached friends,
                    // load more is turned back on.
                    if(showList.size()<4&&mEmptyTv.getVisibility()==View.GONE){
                        mEmptyTv.setVisibility(View.VISIBLE);
                        mSearchIv.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            case R.id.pop_chuanmen_search_iv:
                // The listener is told to start a search, and only then is the window dismissed.
                listener.onSearch();
                dismiss();
                break;

        }
    }

    @Override
    public void onMemberSelected(String member) {
        if (listener != null) {
            listener.onSelect(member);
        }
    }


}
