/*
 * Shows one diary comment followed by its replies, paged through a load-more footer, and lets the
 * user like, reply to, report or delete any row. initData reads the comment id, diary id, owner id
 * and parent comment from the intent, then asks the presenter for page 0. showReplyList puts the
 * parent comment at row 0 and appends the replies after it. Row actions store the tapped index in
 * selectedPosition and open a popup; the popup callbacks read that index back to call the
 * presenter, whose results return through the show* methods. Each like, delete or reply result
 * sets hasChanged, which decides whether leaving the screen reports RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.DiaryCommentDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryCommentDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryCommentDetailAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class DiaryCommentDetailActivity extends BaseMvpActivity<DiaryCommentDetailContract.PresenterImpl>
        implements DiaryCommentDetailContract.ViewImpl, DiaryCommentDetailAdapter.DiaryCommentDetailListener, OnLoadMoreListener,
        CommonVerticalSelectPopWindow.ItemClickListener, CommonRemindPopWindow.RemindClickListener, CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.rv_comment_detail)
    RecyclerView rvCommentDetail;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Each popup is created on first use, registered in popupWindows and reused for later taps.
     */
    private CommonInputTextPopWindow inputPopWindow;
    private CommonVerticalSelectPopWindow verticalSelectPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private DiaryCommentDetailAdapter commentAdapter;
    private int commentId;
    private String diaryId = "";
    private String userId = "";
    private ActReplyEntity replyEntity;
    /**
     * Adapter index of the row last acted on; the popup callbacks and showResult all read it, so
     * it must be set before any popup opens, and it stays -1 until then.
     */
    private int selectedPosition = -1;
    /**
     * Zero-based reply page; it is raised before each load-more request and lowered again when
     * that request fails or returns nothing.
     */
    private int page = 0;
    /**
     * Index 0 is the delete label and index 1 the report label; onItemClick matches the chosen
     * text rather than its position, so a one-item menu still maps correctly.
     */
    private final String[] menuOptions = {"删除", "举报"};
    private final String typeDiary = "diary";
    private final String typeComment = "comment";
    private boolean hasChanged = false;

    /**
     * Builds a multi-line text holding the diary id and the row's comment id and content, and
     * passes it to the presenter; the toast appears at once, without waiting for any result.
     */
    private void reportComment(int index) {
        String str = "举报:" + "\n" +
                "日记ID:" + diaryId + "\n" +
                "评论ID:" + commentAdapter.getItem2(index).getId() + "\n" +
                "标题/内容:" + commentAdapter.getItem2(index).getContent();
        getPresenter().loadCommentDetail(str);
        showToast("举报成功，请耐心等待结果");
    }

    @Override
    public void showLikeResult(NormalEntity<ActReplyEntity> entity, int pos) {
        // Set before the null check, so even an empty like response counts as a change.
        hasChanged = true;
        if (entity == null || entity.getData() == null) {
            return;
        }
        // Copies only the like flag and count from the server reply into the row at pos, the
        // position onLikeClick sent along with the request, then redraws just that row.
        commentAdapter.getItems().get(pos).setIsLike(entity.getData().getIsLike());
        commentAdapter.getItems().get(pos).setLikeTimes(entity.getData().getLikeTimes());
        commentAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onRightClick(String tag) {
        switch (tag) {
            case typeDiary:
                break;
            case typeComment:
                hasChanged = true;
                showLoading("正在删除评论...");
                // Sends the id of the row chosen in onOperationClick; showResult removes that same
                // row once the server answers.
                getPresenter().deleteComment((long) commentAdapter.getItem2(selectedPosition).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextCommitted(String tag, String content) {
        switch (tag) {
            case typeDiary:
                break;
            case typeComment:
                // The reply carries the selected row's id, the parent comment's id, and a prefix
                // naming the user being answered.
                String name = " 回复 " + commentAdapter.getItem2(selectedPosition).getUserName() + ":";
                getPresenter().replyComment(commentAdapter.getItem2(selectedPosition).getId(), replyEntity.getId(), name, content, diaryId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(@NonNull Message msg) {

    }

    @Override
    public void onItemClick(String tag, int position, String itemString) {
        if (typeComment.equals(tag)) {
            if (menuOptions[1].equals(itemString)) {
                reportComment(selectedPosition);
            } else if (menuOptions[0].equals(itemString)) {
                // Delete asks for confirmation first; the actual request is sent from onRightClick
                // with the comment tag.
                if (remindPopWindow == null) {
                    remindPopWindow = new CommonRemindPopWindow(this, this);
                    popupWindows.add(remindPopWindow);
                }
                remindPopWindow.showWithTextsAndTag(rvCommentDetail, "确认删除评论?", "取消", "确定", typeComment);
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing comment id; without it, or without the parent comment entity,
            // there is nothing to show, so the screen closes.
            commentId = intent.getIntExtra("comment_id", -1);
            diaryId = intent.getStringExtra("id");
            userId = intent.getStringExtra("user_id");
            replyEntity = (ActReplyEntity) intent.getSerializableExtra("data");
            if (commentId == -1 || replyEntity == null) {
                showToast("未知错误");
                finish();
                return;
            }
        }
        commentAdapter = new DiaryCommentDetailAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCommentDetail.setLayoutManager(linearLayoutManager);
        rvCommentDetail.setAdapter(commentAdapter);
        // First load at page 0; when it answers, showReplyList clears the adapter and seeds it
        // with replyEntity.
        getPresenter().loadCommentPage(commentId, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_comment_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLeftClick(String tag) {

    }

    @Override
    protected void initView() {
        // Only load-more is enabled; the list is rebuilt from the top by resetting page to 0, as
        // happens after a reply is sent.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void showResult(NormalEntity entity) {
        hasChanged = true;
        hideLoading();
        // Only code 0 counts as a successful delete; the loading indicator is hidden either way.
        if (entity == null || entity.getCode() != 0) {
            return;
        }
        commentAdapter.removeItem(selectedPosition);
        // Keeps the parent comment's reply count in step with the removed row.
        replyEntity.setCommentTimes(replyEntity.getCommentTimes() - 1);
        commentAdapter.notifyDataSetChanged();
        // Row 0 is the parent comment itself, so deleting it leaves the screen, with RESULT_OK
        // because hasChanged is set.
        if (selectedPosition == 0) {
            onBackPressed();
        }
    }

    @Override
    public void showReplyList(ActReplyListEntity entity) {
        // The footer is stopped before any early return, so it never stays spinning.
        smartRefreshLayout.finishLoadMore();
        if (entity == null) {
            if (page > 0) {
                page--;
            }
            return;
        }
        // An empty later page means the end was reached; stepping back, for example from 3 to 2,
        // makes the next load-more ask for page 3 again.
        if (page > 0 && (entity.getData() == null || entity.getData().isEmpty())) {
            page--;
            return;
        }
        // On page 0 the list is rebuilt, so row 0 is always the parent comment and the replies
        // follow it.
        if (page == 0) {
            commentAdapter.clearItems();
            commentAdapter.addItem(replyEntity);
        }
        commentAdapter.addItems(entity.getData());
    }


    @Override
    public void onOperationClick(int pos) {
        selectedPosition = pos;
        if (verticalSelectPopWindow == null) {
            verticalSelectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(verticalSelectPopWindow);
        }

        //判断是否有删除权限
        String[] strings;
        // Delete is offered when the current user wrote this row, or when the non-empty owner id
        // from the intent is the current user; everyone else gets only the report option.
        if (spConstant.getUserId().equals(commentAdapter.getItem2(pos).getUserId()) || (!TextUtils.isEmpty(userId) && userId.equals(spConstant.getUserId()))) {
            strings = new String[2];
            strings[0] = menuOptions[0];
            strings[1] = menuOptions[1];
        } else {
            strings = new String[1];
            strings[0] = menuOptions[1];
        }
        verticalSelectPopWindow.setItemsArray(strings);
        verticalSelectPopWindow.showWithTag(rvCommentDetail, typeComment);
    }

    @Override
    public void showSendResult(NormalEntity<ActReplyEntity> actReplyEntityNormalEntity) {
        hasChanged = true;
        if (actReplyEntityNormalEntity == null || actReplyEntityNormalEntity.getData() == null) {
            return;
        }
        // A new reply is shown by reloading from page 0, which rebuilds the whole list.
        page = 0;
        getPresenter().loadCommentPage(commentId, page);
    }

    @Override
    protected DiaryCommentDetailContract.PresenterImpl createPresenter() {
        return new DiaryCommentDetailPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String s) {
        super.onRequestFailed(s);
        // isLoading separates a failed load-more from other failed requests, so only a paging
        // request rolls the counter back.
        if (smartRefreshLayout.isLoading() && page > 0) {
            page--;
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onBackPressed() {
        // Both branches finish; the branch only decides whether the caller receives RESULT_OK with
        // the original intent.
        if (hasChanged) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (hasChanged) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClick(final int pos) {
        selectedPosition = pos;
        if (inputPopWindow == null) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(inputPopWindow);
        }
        String hitn = String.format("回复:%s", commentAdapter.getItem2(pos).getUserName());
        inputPopWindow.showWithHintAndTag(rvCommentDetail, "回复评论", "发表", hitn, typeComment);
    }

    @Override
    public void onLikeClick(int pos) {
        selectedPosition = pos;
        hasChanged = true;
        // The position travels with the request so that showLikeResult can update the same row.
        getPresenter().likeComment((long) commentAdapter.getItem2(pos).getId(), pos);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; showReplyList and onRequestFailed undo it when the page
        // brings nothing.
        ++page;
        getPresenter().loadCommentPage(commentId, page);
    }
}
