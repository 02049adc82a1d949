/*
 * Lists messages left for a user in a non-scrolling vertical list, paged by a zero-based
 * pageIndex. Page 0 is requested in initListeners and again by reloadFirstPage on each onResume,
 * and loadNextPage steps to the next page. showMyLeaveWords replaces the list for page 0 and
 * appends for later pages. It steps the index back when a later page comes back empty, while
 * onRequestFailed steps it back only for a failed load-more. Row actions open a detail screen,
 * send a like through replyLeaveWord with showSendResult updating that row, or toast a report.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLeaveWordContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserLeaveWordPresenter;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserLeaveWordDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserLeaveWordAdapter;

/**
 * Description:用户留言
 */
public class UserLeaveWordFragment extends BaseMvpFragment<UserLeaveWordContract.PresenterImpl> implements UserLeaveWordContract.ViewImpl
        , UserLeaveWordAdapter.UserLeaveWordClickListener {
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.tv_no_data)
  TextView tvNoData;

  private String userId = "";
  private UserLeaveWordAdapter leaveWordAdapter;
  /**
   * Page of the last request. It is stepped back after an empty or failed later page, so the next
   * loadNextPage asks for that same page again.
   */
  private int pageIndex = 0;
  /**
   * Set only by loadNextPage and cleared by either response. It tells onRequestFailed whether a
   * failure belongs to a load-more.
   */
  private boolean loadingMore = false;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_user_detail_list;
  }

  @Override
  protected void initViews(View v) {

  }

  @Override
  protected void initListeners() {
    leaveWordAdapter = new UserLeaveWordAdapter(getContext(), this);
    // Scrolling is disabled, so the enclosing page scrolls instead of the list.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    rv.setLayoutManager(layoutManager);
    rv.setAdapter(leaveWordAdapter);
    leaveWordAdapter.setLoading(spConstant.isTextSizeLarge());
    // reloadFirstPage is guarded on the adapter created above, so an onResume that runs before
    // this point sends no request.
    getPresenter().deleteLeaveWord(userId, pageIndex);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected UserLeaveWordContract.PresenterImpl createPresenter() {
    return new UserLeaveWordPresenter(getContext(), this);
  }


  @Override
  public void onResume() {
    super.onResume();
    reloadFirstPage();
  }

  public void loadNextPage() {
    // Incremented before the request. For example, 0 becomes 1, and if page 1 fails,
    // onRequestFailed returns it to 0.
    pageIndex++;
    loadingMore = true;
    getPresenter().deleteLeaveWord(userId, pageIndex);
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
   * Resets to page 0 so showMyLeaveWords clears the list before adding. Until initListeners has
   * run, it does nothing.
   */
  public void reloadFirstPage() {
    if (getPresenter() != null && leaveWordAdapter != null) {
      pageIndex = 0;
      getPresenter().deleteLeaveWord(userId, pageIndex);
    }
  }

  @Override
  public void onComment(int position) {
    startActivity(new Intent(getContext(), UserLeaveWordDetailActivity.class)
            .putExtra("data", leaveWordAdapter.getItem2(position)));
  }

  @Override
  public void onReport(int position) {
    showToast("举报成功");
  }

  @Override
  public void showLeaveWords(ActReplyListEntity data) {

  }

  @Override
  public void onLike(int position) {
    // Passes the row position along with the item id so showSendResult can update that same row.
    getPresenter().replyLeaveWord("", userId, leaveWordAdapter.getItem2(position).getId() + "", position);
  }

  /**
   * Adds a reply at the top locally, with no request, and syncs the empty-state text. Before the
   * adapter exists it does nothing.
   */
  public void insertReplyAtTop(ActReplyEntity data) {
    if (leaveWordAdapter != null) {
      leaveWordAdapter.insertItem(0, data);
      if (leaveWordAdapter.getItemCount() > 0) {
        tvNoData.setVisibility(View.GONE);
      } else {
        tvNoData.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void showMyLeaveWords(ActReplyListEntity data) {
    // Ends the parent refresh first, so a null response still stops it.
    notifyParentPageReady();
    loadingMore = false;
    if (data != null && data.getData() != null) {
      // Page 0 replaces the contents and later pages append. For example, after a reload at page 0
      // with 5 items, a page-1 response with 5 items leaves 10 rows.
      if (pageIndex == 0) {
        leaveWordAdapter.clearItems();
      }
      leaveWordAdapter.addItems(data.getData());
      if (leaveWordAdapter.getItemCount() > 0) {
        tvNoData.setVisibility(View.GONE);
      } else {
        tvNoData.setVisibility(View.VISIBLE);
      }
    } else if (pageIndex > 0) {
      pageIndex--;
    }
  }

  @Override
  public void onRequestFailed(String msg) {
    super.onRequestFailed(msg);
    // A failed page-0 reload keeps index 0. Only a failed load-more at a page above 0 rolls back.
    if (loadingMore && pageIndex > 0) {
      pageIndex--;
    }
    loadingMore = false;
    notifyParentPageReady();
  }

  @Override
  public void showSendResult(NormalEntity<ActReplyEntity> data, int pos) {
    if (data != null && data.getData() != null) {
      // Copies the like count and like state from the response into the existing row and redraws
      // only that position.
      ActReplyEntity item = leaveWordAdapter.getItem2(pos);
      item.setLikeTimes(data.getData().getLikeTimes());
      item.setIsLike(data.getData().getIsLike());
      leaveWordAdapter.notifyItemChanged(pos);
      showToast(data.getMessage());
    }
  }

  @Override
  public void showLeaveWordDeleteResult(NormalEntity<ActReplyEntity> data, int pos) {
    // Only shows the server message; the list is not changed here.
    if (data != null && data.getData() != null) {
      showToast(data.getMessage());
    }
  }
}
