/*
 * Lists one user's diary entries, page by page, in a RecyclerView that does not scroll by itself,
 * with like, emoji comment and delete actions on each entry. initListeners asks for page 0, and
 * loadMore asks for the pages after it. showDiaryList and onRequestFailed share pageNum and
 * loadingMore to replace, append or roll back. selectedPosition carries the row from a click to
 * the confirmation and to the later setRefreshing or showCommentResult callback.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.diary.DiaryListContract;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryListPresenter;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiarySquareListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页
 * UserTimeRecordFragment
 */
public class UserTimeRecordFragment extends BaseMvpFragment<DiaryListContract.PresenterImpl> implements DiaryListContract.ViewImpl, DiarySquareListAdapter.DiaryClickListener, CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private DiarySquareListAdapter adapter;
    private String userId = "";
    /**
     * 0 is the first page, the one that clears the list in showDiaryList.
     */
    private int pageNum = 0;
    /**
     * Set only by loadMore, so onRequestFailed rolls back just a failed paging request.
     */
    private boolean loadingMore = false;
    /**
     * Row saved by a delete or emoji click; the result callbacks read this index.
     */
    private int selectedPosition = 0;
    private CommonRemindPopWindow remindPopWindow;

    private void dismissLoading() {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).finishRefresh();
        }
    }

    @Override
    public void onCommentClick(int position) {
        IntentConstant.startDiaryDetailComment(getContext(), adapter.getItem2(position));
    }

    @Override
    public void onShareClick(int position) {
    }

    @Override
    protected void initListeners() {
        adapter = new DiarySquareListAdapter(getContext(), this);
        adapter.setUserId(spConstant.getUserId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        adapter.setLoading(spConstant.isTextSizeLarge());
        // Reset here so that this first load replaces the list in showDiaryList.
        pageNum = 0;
        getPresenter().loadDiaryList(userId, "published_at", pageNum);
    }

    @Override
    public void showPeopleList(NormalEntity normalEntity) {

    }

    @Override
    public void setRefreshing(boolean result) {
        LogHelper.getInstance().log("delete result:" + selectedPosition);
        hideLoading();
        if (result) {
            showToast("删除成功");
            adapter.removeItem(selectedPosition);
        } else {
            showToast("删除失败");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail_list;
    }

    @Override
    public void onContentClick(int position) {
        DiaryEntity diaryEntity = adapter.getItem2(position);
        IntentConstant.startDiaryDetail(getContext(), diaryEntity);
    }

    @Override
    public void onAvatarClick(int position) {

    }

    @Override
    protected void initData() {
        // Text shown when the list is empty.
        tvNoData.setText("还没有最新的内容");
    }

    @Override
    protected void initViews(View fragmentRootView) {

    }

    @Override
    public void showDiaryList(DiaryListEntity diaryListResult) {
        dismissLoading();
        loadingMore = false;
        if (diaryListResult != null && diaryListResult.getData() != null) {
            if (pageNum == 0) {
                adapter.clearItems();
            }
            adapter.addItems(diaryListResult.getData());
            if (adapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        } else if (pageNum > 0) {
            pageNum--;
        }
    }

    @Override
    public void onEmojiClick(int position, String content) {
        selectedPosition = position;
        DiaryEntity entity = adapter.getItem2(position);
        getPresenter().searchDiaries(spConstant.getUserId(), content, entity.getId());
    }

    @Override
    protected DiaryListContract.PresenterImpl createPresenter() {
        return new DiaryListPresenter(getContext(), this);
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

    public void loadMore() {
        // pageNum advances before the request and is rolled back if the request fails.
        pageNum++;
        loadingMore = true;
        getPresenter().loadDiaryList(userId, "published_at", pageNum);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onReportClick(int position) {
        showToast("举报成功");
    }

    @Override
    public void onLikeClick(int position) {
        DiaryEntity entity = adapter.getItem2(position);
        if (entity.getLikes() == 1) {
            //取消点赞
            getPresenter().sendComment(entity.getId(), 0, spConstant.getUserId());
            entity.setLikes(0);
            List<LikePeopleEntity> entities = entity.getLikePeople();
            // Removes only the first entry matching the current user, then stops because removal
            // by index shifts the list.
            for (int i = 0; i < entities.size(); i++) {
                LikePeopleEntity likePeopleEntity = entities.get(i);
                if (likePeopleEntity.getUserId().equals(spConstant.getUserId())) {
                    try {
                        adapter.getItem2(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                }
            }
            entity.setLikesCount(entity.getLikesCount() - 1);
            entity.setLikePeople(entities);
        } else {
            getPresenter().sendComment(entity.getId(), 1, spConstant.getUserId());
            entity.setLikes(1);
            LikePeopleEntity currentUserEntity = new LikePeopleEntity();
            currentUserEntity.setUserId(spConstant.getUserId());
            currentUserEntity.setUserName(spConstant.getName());
            currentUserEntity.setUserImg(spConstant.getUserHead());
            entity.getLikePeople().add(currentUserEntity);
            entity.setLikesCount(entity.getLikesCount() + 1);
            entity.setLikePeople(entity.getLikePeople());
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDeleteClick(int position) {
        this.selectedPosition = position;
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(getContext(), this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTexts(tvNoData, "确认删除时光日记?", "取消", "确定");
    }

    @Override
    public void onLeftClick(String tag) {
    }

    @Override
    public void onRightClick(String tag) {
        showLoading("正在删除");
        LogHelper.getInstance().log("delete:" + selectedPosition);
        getPresenter().loadDiaryDetail(adapter.getItem2(selectedPosition).getId() + "");
    }

    @Override
    public void showCommentResult(NormalEntity<ActReplyEntity> showResult) {
        if (showResult != null && showResult.getData() != null) {
            showToast("评论成功");
            List<ActReplyEntity> replyEntities = adapter.getItem2(selectedPosition).getCommentList();
            if (replyEntities == null) {
                replyEntities = new ArrayList<>();
                adapter.getItem2(selectedPosition).setCommentList(replyEntities);
            }
            replyEntities.add(0, showResult.getData());
            adapter.notifyItemChanged(selectedPosition);
        } else {
            showToast("评论失败");
        }
    }
}
