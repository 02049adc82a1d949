/*
 * Shows a user's home page as two lists that do not scroll on their own: diary entries in
 * rvTimeRecord and leave-word replies in rv. Both are fed by one presenter, whose results come
 * back through the ViewImpl callbacks. The first request goes out from initListeners, and
 * refreshData repeats it on every onResume. When replies arrive, showPageReplies resets pageNum to
 * 0 and requests that page through loadUserPage; showDiaries clears the diary list only while
 * pageNum is 0. loadMore, showDiaries and onRequestFailed share pageNum and loadingMore, so a
 * failed or empty page is rolled back. selectedPosition carries a row index from a click to a
 * later result callback.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.userInfo.UserMainPageContract;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserMainPagePresenter;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserLeaveWordDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiarySquareListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserLeaveWordAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页
 * UserMainPageFragment
 */
public class UserMainPageFragment extends BaseMvpFragment<UserMainPageContract.PresenterImpl> implements UserMainPageContract.ViewImpl, DiarySquareListAdapter.DiaryClickListener, UserLeaveWordAdapter.UserLeaveWordClickListener, CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_time_record)
    RecyclerView rvTimeRecord;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_leave_word)
    RelativeLayout rlLeaveWord;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_more_leave_word)
    TextView tvMoreData;
    private DiarySquareListAdapter diaryAdapter;
    private UserLeaveWordAdapter leaveWordAdapter;
    /**
     * Read by every request, so setUserId must run before initListeners or the first requests
     * carry the empty default.
     */
    private String userId = "";
    /**
     * Starts at 1, but showPageReplies resets it to 0, and showDiaries treats 0 as the page that
     * replaces the list rather than appending to it.
     */
    private int pageNum = 1;
    /**
     * True only while a loadMore request is pending, so onRequestFailed rolls pageNum back for
     * paging failures and not for other failed calls.
     */
    private boolean loadingMore = false;
    /**
     * Row saved by a delete, emoji or comment click; the later result callbacks act on this index,
     * not on a position passed back to them.
     */
    private int selectedPosition = 0;
    /**
     * Built on the first delete click, registered in popupWindows, then reused for every later
     * delete.
     */
    private CommonRemindPopWindow remindPopWindow;

    /**
     * Ends the host's refresh indicator only when the host is UserMainPageActivity; under any
     * other host it does nothing.
     */
    private void dismissLoading() {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes back to the foreground; refreshData sends nothing
        // until initListeners has built the adapters.
        refreshData();
    }

    @Override
    public void onCommentClick(int position) {
        DiaryEntity diaryEntity = diaryAdapter.getItem2(position);
        IntentConstant.startDiaryDetailComment(getContext(), diaryEntity);
    }

    @Override
    public void onShareClick(int position) {
    }

    /**
     * Only shows a toast; no request is sent for the report.
     */
    @Override
    public void onReport(int position) {
        showToast("举报成功");
    }

    @Override
    protected void initListeners() {
        diaryAdapter = new DiarySquareListAdapter(getContext(), this);
        diaryAdapter.setUserId(spConstant.getUserId());
        // Passes the stored large-text preference to the adapter through setLoading.
        diaryAdapter.setLoading(spConstant.isTextSizeLarge());
        // Vertical scrolling is refused so this list does not scroll by itself; the reply list
        // below uses the same setup.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTimeRecord.setLayoutManager(layoutManager);
        rvTimeRecord.setAdapter(diaryAdapter);

        leaveWordAdapter = new UserLeaveWordAdapter(getContext(), this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager2);
        rv.setAdapter(leaveWordAdapter);
        // Issued only after both adapters exist, because the result callbacks write straight into
        // them.
        getPresenter().loadUserDiaries(userId, 0);
    }

    @Override
    public void showDeleteResult(NormalEntity<ActReplyEntity> showResult, int position) {
        if (showResult != null && showResult.getData() != null) {
            ActReplyEntity replyEntity = leaveWordAdapter.getItem2(position);
            replyEntity.setLikeTimes(showResult.getData().getLikeTimes());
            replyEntity.setIsLike(showResult.getData().getIsLike());
            leaveWordAdapter.notifyItemChanged(position);
            showToast(showResult.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_main_page;
    }

    @Override
    public void onContentClick(int position) {
        DiaryEntity diaryEntity = diaryAdapter.getItem2(position);
        IntentConstant.startDiaryDetail(getContext(), diaryEntity);
    }

    @Override
    public void onAvatarClick(int position) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View fragmentRootView) {
    }

    @Override
    public void showDiaries(DiaryListEntity diaryListResult) {
        dismissLoading();
        loadingMore = false;
        if (diaryListResult != null && diaryListResult.getData() != null) {
            if (pageNum == 0) {
                diaryAdapter.clearItems();
            }
            diaryAdapter.addItems(diaryListResult.getData());
        } else if (pageNum > 0) {
            pageNum--;
        }
    }

    @Override
    public void showPageReplies(ActReplyListEntity replyListResult) {
        dismissLoading();
        if (replyListResult != null && replyListResult.getData() != null) {
            leaveWordAdapter.setItems(replyListResult.getData());
            if (leaveWordAdapter.getItemCount() > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }
            if (leaveWordAdapter.getItemCount() >= 3) {
                tvMoreData.setVisibility(View.VISIBLE);
            } else {
                tvMoreData.setVisibility(View.GONE);
            }
            pageNum = 0;
            getPresenter().loadUserPage(userId, "published_at", pageNum);
        }
    }

    @Override
    public void onEmojiClick(int position, String content) {
        selectedPosition = position;
        DiaryEntity entity = diaryAdapter.getItem2(position);
        getPresenter().loadUserProfile(spConstant.getUserId(), content, entity.getId());
    }

    @Override
    public void showEmptyState(boolean result) {
        dismissLoading();
        hideLoading();
        if (result) {
            showToast("删除成功");
            diaryAdapter.removeItem(selectedPosition);
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void showPageReplyResult(NormalEntity<ActReplyEntity> showResult) {
        if (showResult != null && showResult.getData() != null) {
            showToast("评论成功");
            List<ActReplyEntity> replyEntities = diaryAdapter.getItem2(selectedPosition).getCommentList();
            if (replyEntities == null) {
                replyEntities = new ArrayList<>();
                diaryAdapter.getItem2(selectedPosition).setCommentList(replyEntities);
            }
            replyEntities.add(0, showResult.getData());
            diaryAdapter.notifyItemChanged(selectedPosition);
        } else {
            showToast("评论失败");
        }
    }

    @Override
    protected UserMainPageContract.PresenterImpl createPresenter() {
        return new UserMainPagePresenter(getContext(), this);
    }

    @Override
    public void onRequestFailed(String errMsg) {
        super.onRequestFailed(errMsg);
        if (loadingMore && pageNum > 0) {
            pageNum--;
        }
        loadingMore = false;
        dismissLoading();
    }

    @Override
    public void onLike(int position) {
        // Sends the current user, an empty string, the viewed user, the reply id as text and the
        // row position; showDeleteResult later uses that position.
        getPresenter().updateUserProfile(spConstant.getUserId(), "", userId, leaveWordAdapter.getItem2(position).getId() + "", position);
    }

    @Override
    public void onComment(int position) {
        this.selectedPosition = position;
        // The tapped reply entity is passed to the detail screen under the extra key "data".
        startActivity(new Intent(getContext(), UserLeaveWordDetailActivity.class).putExtra("data", leaveWordAdapter.getItem2(position)));
    }

    /**
     * Called from outside, presumably by the host. It advances pageNum before the request and sets
     * loadingMore, so showDiaries or onRequestFailed can undo the step.
     */
    public void loadMore() {
        pageNum++;
        loadingMore = true;
        getPresenter().loadUserPage(userId, "published_at", pageNum);
    }

    @Override
    public void onReportClick(int position) {
        showToast("举报成功");
    }

    @Override
    public void onLikeClick(int position) {
        DiaryEntity entity = diaryAdapter.getItem2(position);
        if (entity.getLikes() == 1) {
            //取消点赞
            getPresenter().loadUserReplies(entity.getId(), 0, spConstant.getUserId());
            entity.setLikes(0);
            List<LikePeopleEntity> entities = entity.getLikePeople();
            // Removes only the first entry whose userId matches the current user and stops right
            // away, because the removal by index shifts the later entries.
            for (int i = 0; i < entities.size(); i++) {
                LikePeopleEntity likePeopleEntity = entities.get(i);
                if (likePeopleEntity.getUserId().equals(spConstant.getUserId())) {
                    try {
                        diaryAdapter.getItem2(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            entity.setLikesCount(entity.getLikesCount() - 1);
            entity.setLikePeople(entities);
        } else {
            getPresenter().loadUserReplies(entity.getId(), 1, spConstant.getUserId());
            entity.setLikes(1);
            // Builds the like entry from the stored id, name and avatar, so the row updates before
            // any server data returns.
            LikePeopleEntity currentUserEntity = new LikePeopleEntity();
            currentUserEntity.setUserId(spConstant.getUserId());
            currentUserEntity.setUserName(spConstant.getName());
            currentUserEntity.setUserImg(spConstant.getUserHead());
            entity.getLikePeople().add(currentUserEntity);
            entity.setLikesCount(entity.getLikesCount() + 1);
            entity.setLikePeople(entity.getLikePeople());
        }
        diaryAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDeleteClick(int position) {
        this.selectedPosition = position;
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(getContext(), this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTexts(tvMoreData, "确认删除时光日记?", "取消", "确定");
    }

    @Override
    public void onLeftClick(String tag) {
    }

    @Override
    public void onRightClick(String tag) {
        showLoading("正在删除");
        getPresenter().checkUserFollow(diaryAdapter.getItem2(selectedPosition).getId() + "");
    }

    @OnClick({R.id.ll_no_data, R.id.tv_more_leave_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_data:
                if (getActivity() instanceof UserMainPageActivity) {
                    ((UserMainPageActivity) getActivity()).showLeaveWordInput();
                }
                break;
            case R.id.tv_more_leave_word:
                if (getActivity() instanceof UserMainPageActivity) {
                    ((UserMainPageActivity) getActivity()).checkLeaveWordTab();
                }
                break;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void refreshData() {
        // Sends nothing until the presenter exists and initListeners has created leaveWordAdapter.
        if (getPresenter() != null && leaveWordAdapter != null) {
            getPresenter().loadUserDiaries(userId, 0);
        }
    }
}
