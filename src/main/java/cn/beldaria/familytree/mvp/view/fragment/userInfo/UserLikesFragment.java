/*
 * Shows people who liked a user in a five-column, non-scrolling grid, with a reminder bar and
 * open-VIP button for accounts whose spConstant.getVip() is 0 or less. initListeners requests page
 * 0 in both cases, but showLikeDetails drops results for non-VIP accounts. refreshLikes on resume
 * and loadNextPage request only for VIP accounts. Page 0 replaces the list, later pages append,
 * and empty or failed later pages step the index back. Every response, failure or skipped
 * load-more ends a hosting UserMainPageActivity's refresh.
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
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLikesContract;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserLikesPresenter;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserSimpleInfoAdapter;

public class UserLikesFragment extends BaseMvpFragment<UserLikesContract.PresenterImpl> implements UserLikesContract.ViewImpl {
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;
  @BindView(R.id.tv_txt)
  TextView tvTxt;
  @BindView(R.id.tv_vip_txt)
  TextView tvVipTxt;
  @BindView(R.id.rl_vip_remind)
  RelativeLayout rlVipRemid;


  private String userId = "";
  private UserSimpleInfoAdapter likesAdapter;
  /**
   * Zero-based page of the last likes request.
   */
  private int pageIndex = 0;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_user_visitor;
  }

  @Override
  protected void initViews(View v) {
    tvNoData.setText("还没有最新的内容");
  }

  @Override
  protected void initListeners() {
    tvTxt.setVisibility(View.VISIBLE);
    tvTxt.setText("这些人也喜欢了Ta");
    likesAdapter = new UserSimpleInfoAdapter(getContext());
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    rv.setLayoutManager(gridLayoutManager);
    rv.setAdapter(likesAdapter);

    // Both branches send the same page-0 request; they differ only in the reminder bar and its
    // text.
    if (spConstant.getVip() > 0) {
      getPresenter().loadUserLikes(userId, pageIndex);
      rlVipRemid.setVisibility(View.GONE);
    } else {
      rlVipRemid.setVisibility(View.VISIBLE);
      tvVipTxt.setText("开通VIP会员可查看喜欢Ta的人");
      getPresenter().loadUserLikes(userId, pageIndex);
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected UserLikesContract.PresenterImpl createPresenter() {
    return new UserLikesPresenter(getContext(), this);
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshLikes();
  }

  public void loadNextPage() {
    // Non-VIP accounts get no request; ending the parent refresh stops its load-more indicator
    // anyway.
    if (spConstant.getVip() > 0) {
      pageIndex++;
      getPresenter().loadUserLikes(userId, pageIndex);
    } else {
      notifyParentPageReady();
    }
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  private void notifyParentPageReady() {
    if (getActivity() instanceof UserMainPageActivity) {
      ((UserMainPageActivity) getActivity()).finishRefresh();
    }
  }

  /**
   * Runs on every onResume once the adapter exists. For VIP it restarts at page 0. Otherwise it
   * only shows the reminder and keeps any rows already listed.
   */
  public void refreshLikes() {
    if (getPresenter() != null && likesAdapter != null) {
      if (spConstant.getVip() > 0) {
        pageIndex = 0;
        getPresenter().loadUserLikes(userId, pageIndex);
        rlVipRemid.setVisibility(View.GONE);
      } else {
        rlVipRemid.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onRequestFailed(String msg) {
    super.onRequestFailed(msg);
    // No load-more flag here. Any failure while above page 0 steps back, so a failure at page 3
    // gives 2 and the next loadNextPage asks for 3 again.
    if (pageIndex > 0) {
      pageIndex--;
    }
    notifyParentPageReady();
  }

  @Override
  public void showUserLikes(UserLikeEntity entity) {

  }

  @Override
  public void showLikeDetails(UserLikeEntity entity) {
    // Runs before the VIP check, so ignored responses still end the parent refresh.
    notifyParentPageReady();
    // the list is only shown to VIP users
    if (spConstant.getVip() <= 0) {

      return;
    }
    if (entity != null && entity.getData() != null) {
      // Page 0 clears old rows before adding, and later pages append.
      if (pageIndex == 0) {
        likesAdapter.clearItems();
      }
      likesAdapter.addItems(entity.getData());
      if (likesAdapter.getItemCount() > 0) {
        tvNoData.setVisibility(View.GONE);
      } else {
        tvNoData.setVisibility(View.VISIBLE);
      }
    } else if (pageIndex > 0) {
      pageIndex--;
    }
  }

  @OnClick(R.id.tv_open_vip)
  public void onViewClicked() {
    IntentConstant.startVipDetail(getContext());
  }
}
