/*
 * Shows family search results in a three-column grid and routes taps to other screens. Tapping an
 * item opens the clan main page for that entry's id, and the create button opens the clan creation
 * screen. Views and the create-button click are injected by the matching view binding class.
 * initData creates the list that the adapter and onItemClick share, so the position the adapter
 * reports indexes the same list the grid shows.
 */
package cn.beldaria.familytree.ui.fragment.familySearch;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.ui.adapter.FamilyCircleFamilyListAdapter;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerHomePresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:家族搜索结果
 */

public class FamilySearchResultFragment extends BaseFragment implements BaseView, FamilyCircleFamilyListAdapter.ItemClickListener{

    @BindView(R.id.rv_family_circle)
    RecyclerView rvFamilyCircle;
    @BindView(R.id.rl_no_family_find)
    RelativeLayout rlNoFamilyFind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FamilyCircleFamilyListAdapter adapter;
    /**
     * The adapter is handed this list, and onItemClick reads it by adapter position, so it must
     * stay the same instance the adapter shows.
     */
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>  familyList;
    private OnLoadMoreListener loadMoreListener;

    public FamilyCiclerHomePresenter createHomePresenter() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_search_result;///布局文件
    }

    @Override
    protected void initViews() {
        // The classic footer gives the refresh layout a visible indicator at the bottom while it
        // loads more items.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    protected void initData() {
        familyList = new ArrayList<>();
        adapter = new FamilyCircleFamilyListAdapter(getContext(),familyList,this);///显示3列
        // The column count 3 is given to both the grid manager and the decoration, so change both
        // together.
        GridLayoutManager manager=new GridLayoutManager(getContext(),3);
        rvFamilyCircle.addItemDecoration(new RvItemDecoration(3));
        rvFamilyCircle.setLayoutManager(manager);
        rvFamilyCircle.setAdapter(adapter);

    }
    //设置点击事件
    @Override
    public void onItemClick(int position) {//根据传来的id，去mainpage
        // The position comes from the adapter and indexes familyList. The long id is narrowed to
        // int, so the receiving screen must read "family_id" as an int extra.
        long familyId = familyList.get(position).getId();
        Intent intent = new Intent(getActivity(),FamilyClanMainPageActivity.class);
        intent.putExtra("family_id", (int)familyId);
        startActivity(intent);
    }

    /**
     * ButterKnife wires this to tv_create_family_circle through the binding class, behind a
     * debouncing listener.
     */
    @OnClick({R.id.tv_create_family_circle})
    public void onViewClicked() {
        startActivity(new Intent(getContext(),CreateFamilyClanActivity.class));
    }
}
