/*
 * Shows the visitors of a user as a five-column grid that does not scroll on its own, loaded page
 * by page from the presenter. A request goes out only when the stored VIP level is above 0;
 * otherwise a VIP prompt stays visible and loadMore just ends the host's refresh. Pages count from
 * 1, and pageNum is passed as a string.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.userInfo.UserVisitorContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserVisitorPresenter;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserSimpleInfoAdapter;

/**
 * 他的访客
 * UserVisitorFragment
 */
public class UserVisitorFragment extends BaseMvpFragment<UserVisitorContract.PresenterImpl> implements UserVisitorContract.ViewImpl {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_txt)
    TextView tvTxt;
    @BindView(R.id.rl_vip_remind)
    RelativeLayout rlVipRemid;
    private UserSimpleInfoAdapter visitorAdapter;
    private String userId = "";
    /**
     * 1 is the first page, the one that clears the grid in showVisitors.
     */
    private int pageNum = 1;

    private void dismissLoading() {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    protected void initListeners() {
        tvTxt.setVisibility(View.VISIBLE);
        tvTxt.setText("Ta的最新访客");
        visitorAdapter = new UserSimpleInfoAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(visitorAdapter);

        // Without VIP no visitors are requested at all, and the prompt takes their place.
        if (spConstant.getVip() > 0) {
            getPresenter().loadVisitors(userId, "" + pageNum);
            rlVipRemid.setVisibility(View.GONE);
        } else {
            rlVipRemid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_visitor;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View fragmentRootView) {
        tvNoData.setText("还没有最新的内容");
    }

    @Override
    public void showVisitors(VistorEntity visitorResult) {
        dismissLoading();
        if (visitorResult != null && visitorResult.getData() != null && visitorResult.getData().getList() != null) {
            if (pageNum == 1) {
                visitorAdapter.clearItems();
            }
            visitorAdapter.addItems(visitorResult.getData().getList());
            if (visitorAdapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
    }


    @Override
    protected UserVisitorContract.PresenterImpl createPresenter() {
        return new UserVisitorPresenter(getContext(), this);
    }

    @Override
    public void onRequestFailed(String errMsg) {
        super.onRequestFailed(errMsg);
        if (pageNum > 1) {
            pageNum--;
        }
        dismissLoading();
    }

    /**
     * Advances the page only for VIP users; for others it just stops the host's refresh so the
     * indicator does not stay spinning.
     */
    public void loadMore() {
        if (spConstant.getVip() > 0) {
            pageNum++;
            getPresenter().loadVisitors(userId, pageNum + "");
        } else {
            dismissLoading();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The go-VIP button opens the VIP detail screen.
     */
    @OnClick(R.id.tv_go_vip)
    public void onViewClicked() {
        IntentConstant.startVipDetail(getContext());
    }
}
