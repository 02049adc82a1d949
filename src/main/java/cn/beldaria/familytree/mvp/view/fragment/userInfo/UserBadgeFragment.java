/*
 * Shows the badges a user has acquired in a three-column grid and loads them once, in
 * initListeners, through the presenter. Results arrive in showBadges. It keeps the whole response
 * for the detail screen, lists only entries whose number is 1, and shows or hides the empty-state
 * text. Success and failure both tell a hosting UserMainPageActivity to finish its refresh. Badges
 * are not paged, so loadNextPage requests nothing.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.badge.AllBadgeContract;
import cn.beldaria.familytree.mvp.presenter.badge.AllBadgePresenter;
import cn.beldaria.familytree.mvp.view.activity.badge.BadgeDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeDetailAdapter;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：个人徽章列表页
 */
public class UserBadgeFragment extends BaseMvpFragment<AllBadgeContract.PresenterImpl>
        implements AllBadgeContract.ViewImpl, BadgeDetailAdapter.ItemClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Read only when initListeners issues the load, so a setUserId call made after that does not
     * change what is shown.
     */
    private String userId = "";
    private BadgeDetailAdapter detailAdapter;
    /**
     * Holds the whole last response, not the filtered list, and onItemClick hands it to
     * BadgeDetailActivity.
     */
    private CangKuEntity badgeData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail_list;
    }

    @Override
    protected void initViews(View v) {
        tvNoData.setText("还没有最新的内容");
    }

    @Override
    protected void initListeners() {
        detailAdapter = new BadgeDetailAdapter(getContext(), BadgeDetailAdapter.MODE_ACQUIRED, this);
        // Vertical scrolling is turned off here and nested scrolling is disabled below, so the
        // grid grows to full height and whatever contains the RecyclerView does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        detailAdapter.setShowTime(false);
        // Given the same 3 as the grid's span count.
        rv.addItemDecoration(new RvItemDecoration(3));
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(detailAdapter);
        rv.setNestedScrollingEnabled(false);
        // This is the only badge request; initData is empty and there is no reload on resume.
        getPresenter().loadBadges(userId);
    }

    /**
     * Does nothing unless the host is UserMainPageActivity. Both onRequestFailed and showBadges
     * call it, so the parent's refresh indicator stops either way.
     */
    private void notifyParentPageReady() {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected AllBadgeContract.PresenterImpl createPresenter() {
        return new AllBadgePresenter(getContext(), this);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        notifyParentPageReady();
    }

    @Override
    public void showBadges(CangKuEntity data) {
        // Called before the null check, so a null response still ends the parent refresh, but it
        // leaves the adapter and empty-state text as they were.
        notifyParentPageReady();
        badgeData = data;
        if (data != null && data.getData() != null) {
            // only badges with number == 1 are listed
            List<CangKuEntity.DataBean> list = new ArrayList<>();
            for (CangKuEntity.DataBean dataBean : data.getData()) {
                // For example, entries with numbers 1, 2 and 1 give a list of two.
                if (dataBean.getNumber() == 1) {
                    list.add(dataBean);
                }
            }
            detailAdapter.setBeans(list);
            if (detailAdapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing to page; this only ends the parent's refresh or load-more state.
     */
    public void loadNextPage() {
        notifyParentPageReady();
    }


    @Override
    public void onItemClick(int position, int type) {
        startActivity(new Intent(getContext(), BadgeDetailActivity.class)
                .putExtra("position", position)
                .putExtra("type",type)
                .putExtra("badge_data",badgeData)
        );
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
