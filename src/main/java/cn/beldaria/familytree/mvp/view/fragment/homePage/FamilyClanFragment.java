/*
 * Runs the family clan tab of the home page: a grid of the user's clans, a pager of recommended
 * clans, a topic list, and a rolling line of family circle news with an unread notice dot. Each
 * section is filled by asking the presenter, which holds this fragment as its view, and taking the
 * result in a ViewImpl callback. initData loads the first page of clans and onResume reloads
 * notices, topics and news each time. Pull to refresh and load more move pageIndex before
 * reloading clans. The header fades to white as the app bar collapses.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyCircleHomeStateEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.homePage.HomePageFamilyClanContact;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.FamilyClanPresenter;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanMainPageActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanSearchActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MyFamilyClanListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.HomePageFamilyClanTopicListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.HomePageMyFamilyClanAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.HomePageRecommendPagerAdapter;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.FamilyNoticeSwitchView;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as click listener for the topic list, the my clan grid and each
 * recommend page. It also handles the refresh layout's refresh and load more.
 */
public class FamilyClanFragment extends BaseMvpFragment implements HomePageFamilyClanContact.ViewImpl, HomePageFamilyClanTopicListAdapter.ItemClickListener, HomePageMyFamilyClanAdapter.MyFamilyClanClickListener, HomePageRecommendFragment.RecommendFamilyClanClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_dynamic)
    FamilyNoticeSwitchView tvDynamic;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_search_family_clan)
    ImageView ivSearchFamilyClan;
    @BindView(R.id.rl_my_family_clan)
    RelativeLayout rlMyFamilyClan;
    @BindView(R.id.rl_recommend_family_clan)
    RelativeLayout rlRecommendFamilyClan;
    @BindView(R.id.tv_my_family_clan_count)
    TextView tvMyFamilyClanCount;
    @BindView(R.id.rv_my_family_clan)
    RecyclerView rvMyFamilyClan;
    @BindView(R.id.vp_recommend_family_clan)
    ViewPager vpRecommendFamilyClan;
    @BindView(R.id.apl_header)
    AppBarLayout aplHeader;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;
    @BindView(R.id.tv_recommend_family_clan)
    TextView tvRecommendFamilyClan;
    /**
     * Collapse distance in pixels over which the header goes from clear to opaque; set in
     * initViews.
     */
    private int headerHeight;
    private HomePageMyFamilyClanAdapter myFamilyClanAdapter;
    private HomePageRecommendPagerAdapter recommendPagerAdapter;

    /**
     * Page last requested for my clans: 0 after initData and refresh, raised by onLoadMore, and
     * stepped back when that page fails.
     */
    private int pageIndex = 0;
    /**
     * True from onLoadMore until a result or a failure arrives, so that onRequestFailed rolls back
     * pageIndex only for a failed load more.
     */
    private boolean loadingMore = false;

    private HomePageFamilyClanTopicListAdapter topicAdapter;

    protected BaseMvpPresenterImpl initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter receives this fragment as its view.
     */
    protected HomePageFamilyClanContact.PresenterImpl createPresenter() {
        return new FamilyClanPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_clan;
    }

    @Override
    protected void initViews(View rootView) {
        StatusBarUtil.applyStatusBarPadding(getContext(), rlHeader);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        headerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        // fade the header background in while the app bar collapses
        aplHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offsets past headerHeight leave the last color in place. Example with
                // headerHeight 600: offset -300 gives alpha 127 and white icons. Offset -480 gives
                // 204, which snaps to 255 with grey icons, so the header turns fully opaque before
                // the bar is fully collapsed.
                if (Math.abs(verticalOffset) <= headerHeight) {
                    int alpha = Math.abs(verticalOffset) * 255 / headerHeight;
                    if (alpha >= 200) {
                        alpha = 255;
                        ivNotice.setImageResource(R.drawable.icon_home_page_notice_grey);
                        ivSearchFamilyClan
                                .setImageResource(R.drawable.icon_home_page_search_gray);
                    } else {
                        ivNotice.setImageResource(R.drawable.icon_home_page_notice);
                        ivSearchFamilyClan
                                .setImageResource(
                                        R.drawable.icon_home_search_page_search_white);
                    }
                    rlHeader.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
            }
        });
        myFamilyClanAdapter = new HomePageMyFamilyClanAdapter(getContext(), this);
        // Four columns fit the three clans plus the create tile that showMyFamilyClans builds.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMyFamilyClan.addItemDecoration(new RvItemDecoration(4));
        rvMyFamilyClan.setLayoutManager(layoutManager);
        rvMyFamilyClan.setAdapter(myFamilyClanAdapter);
        // With nested scrolling off, the grid does not scroll on its own and moves with the
        // surrounding page.
        rvMyFamilyClan.setNestedScrollingEnabled(false);

        recommendPagerAdapter = new HomePageRecommendPagerAdapter(getFragmentManager(), getContext());

        // Keeps up to three recommend pages on each side of the current one alive.
        vpRecommendFamilyClan.setOffscreenPageLimit(3);
        vpRecommendFamilyClan.setPageMargin(1);
        vpRecommendFamilyClan.setAdapter(recommendPagerAdapter);

        topicAdapter = new HomePageFamilyClanTopicListAdapter(getContext(), this);
        MyContentLinearLayoutManager topicLayoutManager = new MyContentLinearLayoutManager(getContext());
        rvTopic.setLayoutManager(topicLayoutManager);
        rvTopic.setAdapter(topicAdapter);

    }

    @Override
    protected void initData() {
        pageIndex = 0;
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadMyFamilyClanPage(spConstant.getAccessToken(), pageIndex);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        // These three run on every resume, so returning from the notice or topic pages shows fresh
        // data. The clan list is loaded only by initData, refresh and load more.
        super.onResume();
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadUnreadNoticeCount(spConstant.getAccessToken());//get newest unread family notice count
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadTopics(spConstant.getAccessToken());
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadFamilyCircleHomeState(spConstant.getAccessToken());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the news line while the fragment is hidden; the null check covers a pause with no
        // bound view.
        if (null != tvDynamic) {
            tvDynamic.stopSwitch();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != tvDynamic) {
            tvDynamic.release();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.iv_more_family_clan, R.id.iv_notice, R.id.iv_search_family_clan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_family_clan:
                startActivity(new Intent(getContext(), MyFamilyClanListActivity.class));
                break;
            case R.id.iv_notice:
                startActivity(new Intent(getContext(), FamilyCiclerMessageActivity.class));
                break;
            case R.id.iv_search_family_clan:
                startActivity(new Intent(getContext(), FamilyClanSearchActivity.class));
                break;
        }
    }

    /**
     * Also reached from showMyFamilyClans for a missing or bad result. It ends the load more
     * animation and shows msg as a toast.
     */
    public void showError(String msg) {
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showToast(getContext(), msg);
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Code 0 with items: shows at most three clans, then the create tile, then the total in
     * brackets. Code 0 with no items: hides this block, shows the recommend block and requests
     * recommendations. Code 0 for a later page (load more) leaves both blocks as they are. Null or
     * any other code: reports a service error.
     */
    @Override
    public void showMyFamilyClans(FamilyClanListEntity entities) {
        // Reset first, so both indicators stop for every kind of result.
        loadingMore = false;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (pageIndex > 0 && null != entities && entities.getCode() == 0) {
            return;
        }
        if (null != entities && entities.getCode() == 0 && entities.getContent().size() > 0) {
            List<FamilyClanEntity> list = new ArrayList<>();
            // count is the smaller of the size and 3. Example: five clans with total 5 give three
            // clans plus the tile, four items in all, and the text (5).
            int count = entities.getContent().size() <= 3 ? entities.getContent().size() : 3;
            for (int i = 0; i < count; i++) {
                list.add(entities.getContent().get(i));
            }
            // trailing placeholder item that opens the create page
            FamilyClanEntity familyClanEntity = new FamilyClanEntity();
            familyClanEntity.setAddress("");
            // Id -1 marks the tile; onClanClick opens the create page for it instead of a clan
            // page.
            familyClanEntity.setId(-1L);
            familyClanEntity.setName("创建");
            list.add(familyClanEntity);
            myFamilyClanAdapter.setItems(list);
            rlRecommendFamilyClan.setVisibility(View.GONE);
            rlMyFamilyClan.setVisibility(View.VISIBLE);
            tvMyFamilyClanCount.setText("(" + entities.getTotal() + ")");
        } else if (null != entities && entities.getCode() == 0) {
            if (entities.getContent().size() == 0) {
                rlMyFamilyClan.setVisibility(View.GONE);
                rlRecommendFamilyClan.setVisibility(View.VISIBLE);
                ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadRecommendFamilyClans(spConstant.getAccessToken());
            }
        } else {
            // A failed later page moves pageIndex back, so the next load more asks for that page
            // again. Example: failing on page 2 leaves 1, and the next onLoadMore requests 2.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showError("服务异常");
        }
    }

    @Override
    public void showRecommendFamilyClans(FamilyClanListEntity familyClanList) {
        // Splits the clans into pages of three, with the last page holding the remainder. Example:
        // seven clans give countDiv3 1 and count 3, so the pages hold items 0-2, 3-5 and 6. Six
        // clans give two full pages, the last through the final else branch. A null result, a
        // non-zero code or an empty list leaves the current pages in place.
        if (null != familyClanList && familyClanList.getCode() == 0 && familyClanList.getContent().size() > 0) {
            List<HomePageRecommendFragment> list = new ArrayList<>();
            int count = familyClanList.getContent().size();
            int countDiv3 = familyClanList.getContent().size() % 3;
            count = countDiv3 > 0 ? count / 3 + 1 : count / 3;
            for (int i = 0; i < count; i++) {
                HomePageRecommendFragment fragment = new HomePageRecommendFragment();
                // Each page reports clan clicks back to this fragment.
                fragment.setClickListener(this);
                list.add(fragment);
                List<FamilyClanEntity> entities = new ArrayList<>();
                if (i < count - 1) {
                    for (int j = 0; j < 3; j++) {
                        entities.add(familyClanList.getContent().get(i * 3 + j));
                    }
                } else if (countDiv3 > 0) {
                    for (int j = 0; j < countDiv3; j++) {
                        entities.add(familyClanList.getContent().get(i * 3 + j));
                    }
                } else {
                    for (int j = 0; j < 3; j++) {
                        entities.add(familyClanList.getContent().get(i * 3 + j));
                    }
                }
                fragment.setEntities(entities);
            }
            // Replaces every earlier page; the adapter drops the old fragments from the pager.
            recommendPagerAdapter.setFragments(list);
        }
    }

    @Override
    public void showTopics(TopicListEntity topicList) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishLoadMore();
        // A null or empty result keeps the topics already shown.
        if (null != topicList && topicList.getData() != null && topicList.getData().size() > 0) {
            topicAdapter.setItems(topicList.getData());
        }
    }

    @Override
    public void showFamilyCircleHomeState(FamilyCircleHomeStateEntity content) {
        // Only a non-empty state list replaces the news line; otherwise the earlier lines stay.
        if (null != content && content.getData() != null && content.getData().getStateList().size() > 0) {
            tvDynamic.setStateList(content.getData().getStateList());
        }
    }

    @Override
    public void showApplyResult(ApplyFamilyCiclerEntity result) {
        // States other than accept, refuse and pending show no toast.
        switch (result.getContent().getState()) {
            case "accept":
                ToastUtil.showToast(getContext(), "恭喜你成为家族的一员");
                break;
            case "refuse":
                ToastUtil.showToast(getContext(), "管理员拒绝了你的加入");
                break;
            case "pending":
                ToastUtil.showToast(getContext(), "请耐心等待家族管理员审核");
                break;
        }
    }

    @Override
    public void showUnreadNotice(int count) {
        // Any positive count shows the dot; zero or less hides it.
        if (count>0){
            vHasNewNotice.setVisibility(View.VISIBLE);
        }else {
            vHasNewNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Opens the topic with its id as a long extra and its type as a second extra, expecting a
        // result under request code 203.
        startActivityForResult(new Intent(getContext(), TopicDetailActivity.class)
                        .putExtra("topic_id", (long) topicAdapter.getItem2(position).getId())
                        .putExtra("topic_type", topicAdapter.getItem2(position).getType()),
                203);
    }

    @Override
    public void onFamilyClanClick(FamilyClanEntity entity) {
        long id = entity.getId();
        // The clan id is sent as an int extra under family_id, as in onClanClick.
        startActivity(new Intent(getContext(), FamilyClanMainPageActivity.class).putExtra("family_id", (int) id));
    }

    /**
     * Sends the join request and adds the clan to the grid at once, without waiting for the reply.
     * An empty grid gets the clan plus a create tile; otherwise the clan goes before the last
     * item, the tile. Example: [A, tile] becomes [A, B, tile]. Once the grid holds more than four
     * items, nothing is added.
     */
    @Override
    public void onFamilyClanLongClick(FamilyClanEntity entity) {
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).joinFamilyClan(spConstant.getAccessToken(), entity.getId());//join family clan
        // The grid block is shown even if the user had no clans before; the recommend block is
        // left as it is.
        if (rlMyFamilyClan.getVisibility() != View.VISIBLE) {
            rlMyFamilyClan.setVisibility(View.VISIBLE);
        }
        if (myFamilyClanAdapter.getItemCount() > 4) {
            return;
        }
        if (myFamilyClanAdapter.getItemCount() == 0) {
            myFamilyClanAdapter.getItems().add(entity);
            FamilyClanEntity familyClanEntity = new FamilyClanEntity();
            familyClanEntity.setAddress("");
            familyClanEntity.setId(-1L);
            familyClanEntity.setName("创建");
            myFamilyClanAdapter.getItems().add(familyClanEntity);
            myFamilyClanAdapter.notifyDataSetChanged();
        } else {
            myFamilyClanAdapter.getItems().add(myFamilyClanAdapter.getItemCount() - 1, entity);
            myFamilyClanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClanClick(int position) {
        long id = myFamilyClanAdapter.getItem2(position).getId();
        // -1 is the create tile added by showMyFamilyClans and onFamilyClanLongClick.
        if (id == -1) {
            startActivity(new Intent(getContext(), CreateFamilyClanActivity.class));
        } else {
            startActivity(new Intent(getContext(), FamilyClanMainPageActivity.class).putExtra("family_id", (int) id));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; showMyFamilyClans or onRequestFailed step it back if the page
        // fails.
        pageIndex++;
        loadingMore = true;
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadMyFamilyClanPage(spConstant.getAccessToken(), pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Example: a load more that raised pageIndex to 3 and failed brings it back to 2. A failed
        // refresh at 0 stays at 0.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the clan list is reloaded on refresh; showMyFamilyClans or onRequestFailed ends the
        // refresh animation.
        pageIndex = 0;
        ((HomePageFamilyClanContact.PresenterImpl) getPresenter()).loadMyFamilyClanPage(spConstant.getAccessToken(), pageIndex);
    }
}
