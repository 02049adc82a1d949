/*
 * Shows one root comment with its replies in a paged list and opens the reply input screen for
 * answers to it. initData reads the root comment and topic from the launching intent, puts the
 * root at adapter position 0 and asks the presenter for page 0 of replies; each load-more asks for
 * the next page, and showComments appends what arrives. Replies posted from the input screen
 * return through onActivityResult, which appends the reply and raises the root's reply count.
 * hasReplied then makes back navigation return RESULT_OK with the original intent. Like, delete
 * and report actions come through the adapter listener and two pop-up windows, and the presenter
 * callbacks update rows in place by position.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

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
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.TopicCommentDetailContract;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.presenter.topic.TopicCommentDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.topic.TopicCommentDetailAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

public class TopicCommentDetailActivity extends BaseMvpActivity<TopicCommentDetailContract.PresenterImpl> implements TopicCommentDetailContract.ViewImpl, TopicCommentDetailAdapter.CommentListener, OnLoadMoreListener,
        CommonVerticalSelectPopWindow.ItemClickListener, CommonRemindPopWindow.RemindClickListener {
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_comment_detail)
    RecyclerView rvCommentDetail;
    private TopicCommentDetailAdapter commentAdapter;
    private CommentEntity comment;
    /**
     * Adapter position chosen in onOperationClick; the delete confirmation and the report handler
     * act on it later, so it has to be set before either pop-up is used.
     */
    private int clickedPosition = -1;
    private long topicId = -1;
    /**
     * When this contains state_delete, the user may delete any comment, not only their own.
     */
    private String permission = "";
    private long familyId = -1;
    private boolean newsType = false;
    /**
     * Zero-based reply page; onLoadMore raises it before each request and a failed load-more
     * lowers it again.
     */
    private int page = 0;
    private int pageSize = 10;
    private CommonVerticalSelectPopWindow moreActionPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    /**
     * Only ever set to true, in onActivityResult; back navigation reads it to choose RESULT_OK.
     */
    private boolean hasReplied = false;//是否回复过

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            comment = (CommentEntity) intent.getSerializableExtra("comment_data");
            topicId = intent.getLongExtra("topic_id", -1);
            permission = intent.getStringExtra("permission");
            familyId = intent.getLongExtra("family_id", -1);
            newsType = intent.getBooleanExtra("news_type", false);
            // Replies cannot be loaded without a root comment and topic id, so the screen closes;
            // the return also skips the setup below, which dereferences comment.
            if (comment == null || topicId == -1) {
                showToast("未知错误");
                finish();
                return;
            } else {
                // A parent_comment_id in the intent opens the reply input at once, answering that
                // comment and showing the given user name.
                int parentCommentId = intent.getIntExtra("parent_comment_id", -1);
                String userName = intent.getStringExtra("user_name");
                if (parentCommentId != -1) {
                    startReplyInput(parentCommentId, userName);
                }
            }
        }
        commentAdapter = new TopicCommentDetailAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCommentDetail.setLayoutManager(layoutManager);
        // The root comment is added first so it sits at position 0, which onActivityResult relies
        // on when it updates the reply count.
        commentAdapter.addItem(comment);
        rvCommentDetail.setAdapter(commentAdapter);
        // Requests page 0, ten per page, of replies under the root comment.
        getPresenter().loadComments(-1, comment.getId(), page, pageSize);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is off; paging happens only through load-more, which calls onLoadMore.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_topic_comment_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_start_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Returning the launching intent with RESULT_OK tells the caller that replies were
                // added.
                if (hasReplied) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_start_reply:
                // The bottom reply button answers the root comment itself, so the parent and root
                // ids are the same.
                startReplyInput(comment.getId(), comment.getUsername());
                break;
        }

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected TopicCommentDetailContract.PresenterImpl createPresenter() {
        return new TopicCommentDetailPresenter(this, this);
    }

    /**
     * The request code is the one onActivityResult checks. comment_id is always the root comment's
     * id, while parent_comment_id is the comment being answered. The input screen treats any
     * comment_id other than -1 as a reply.
     */
    private void startReplyInput(int parentCommentId, String userName) {
        startActivityForResult(new Intent(this, TopicCommentInputActivity.class).putExtra("topic_id", topicId)
                .putExtra("parent_comment_id", parentCommentId).putExtra("comment_id", comment.getId())
                .putExtra("user_name", userName).putExtra("news_type", newsType), IntentConstant.ACTIVITY_COMMENT_INPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentConstant.ACTIVITY_COMMENT_INPUT) {
                // Position 0 is always the root, so its reply count goes up by one for each reply
                // posted here.
                int orginalReplyNum = commentAdapter.getItem2(0).getChildSize();
                commentAdapter.getItem2(0).setChildSize(orginalReplyNum + 1);
                CommentEntity newComment = (CommentEntity) data.getSerializableExtra("comment_data");
                commentAdapter.addItem(newComment);
                // Replies are appended, so scrolling to the last position shows the one just
                // posted.
                rvCommentDetail.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                hasReplied = true;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getPresenter().loadComments(-1, comment.getId(), page, pageSize);
    }

    @Override
    public void onRequestFailed(String s) {
        super.onRequestFailed(s);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (smartRefreshLayout.isLoading() && page > 0) {
            page--;
        }
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showComments(CommentListEntity commentListEntities) {
        // Ends the footer's loading state whether or not the page had data; a non-zero code or an
        // empty list adds nothing.
        smartRefreshLayout.finishLoadMore();
        if (commentListEntities.getCode() == 0 && commentListEntities.getData() != null && commentListEntities.getData().size() > 0) {
            commentAdapter.addItems(commentListEntities.getData());
        }
    }

    @Override
    public void onLikeResult(boolean success, int position, String msg) {
        if (success) {
            CommentEntity comment = commentAdapter.getItem2(position);
            // Toggles the like. A positive isLike becomes 0 and the count drops by one; otherwise
            // it becomes 1 and the count rises. For example, isLike 0 with 5 likes gives isLike 1
            // with 6.
            int isLike = comment.getIsLike() > 0 ? 0 : 1;
            int likeNum = comment.getLikeTimes();
            if (isLike != 0) {
                likeNum++;
            } else {
                likeNum--;
            }
            comment.setLikeTimes(likeNum);
            comment.setIsLike(isLike);
            commentAdapter.notifyItemChanged(position);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onLikeClick(int position) {
        CommentEntity comment = commentAdapter.getItem2(position);
        // The position goes with the request so onLikeResult can update the same row.
        getPresenter().likeComment(comment.getId(), position);
    }

    @Override
    public void onReplyClick(int position) {
        CommentEntity comment = commentAdapter.getItem2(position);
        startReplyInput(comment.getId(), comment.getUsername());
    }

    @Override
    public void onOperationClick(int position) {
        if (moreActionPopWindow == null) {
            moreActionPopWindow = new CommonVerticalSelectPopWindow(this, this);
        }
        boolean displayDelete = false;
        // Delete is offered when the permission grants state_delete or the comment's user id
        // matches the current user. Report is offered in both cases.
        if ((!TextUtils.isEmpty(permission) && permission.contains("state_delete")) || spConstant.getUserId().equals(commentAdapter.getItem2(position).getUserId())) {
            displayDelete = true;
        }
        moreActionPopWindow.showWithTag(findViewById(R.id.iv_back), "");
        clickedPosition = position;
        if (displayDelete) {
            moreActionPopWindow.setItemsArray("删除", "举报");
        } else {
            moreActionPopWindow.setItemsArray("举报");
        }
    }

    @Override
    public void onItemClick(String tag, int position, String item) {
        // Delete only asks for confirmation here; the request itself is sent from onRightClick.
        if (item.equals("删除")) {
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
            }
            remindPopWindow.showWithTextsAndTag(findViewById(R.id.iv_back), "确认删除此条评论?", "取消", "确认", "delete");
        } else if (item.equals("举报")) {
            int commentId = commentAdapter.getItem2(clickedPosition).getId();
            String commentContent = commentAdapter.getItem2(clickedPosition).getContent();
            // A report sends a text log with the family, topic and comment ids and the comment
            // content through the presenter, and success is shown at once without waiting for a
            // result.
            getPresenter().logTopicCommentView("举报:\n家族圈ID:" + familyId + "\n话题/新闻ID:" + topicId + "\n评论ID:" + commentId + "\n标题/内容:" + commentContent);
            showToast("举报成功，请耐心等待结果");
        }
    }

    @Override
    public void onDeleteResult(boolean success, int position) {
        if(success){
            showToast("删除成功");
            // The row is flagged as deleted and redrawn, not removed, so the positions of later
            // rows stay the same.
            commentAdapter.getItem2(position).setDelete(1);
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBackPressed() {
        if(hasReplied){
            setResult(RESULT_OK, getIntent());
            finish();
        }else{
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onRightClick(String tag) {
        // This is the confirm button of the delete pop-up. It deletes the comment picked in
        // onOperationClick and passes clickedPosition so onDeleteResult can redraw that row.
        getPresenter().deleteComment(familyId, commentAdapter.getItem2(clickedPosition).getId(), clickedPosition);
    }

    @Override
    public void onLeftClick(String tag) {
        remindPopWindow.dismiss();
    }

    @Override
    public void onImageClick(String urls, int position) {
        ArrayList<String> imgList = new ArrayList<>();
        // urls is a comma-separated list; a value without commas becomes a one-item list. The
        // tapped position is passed to the browser unchanged.
        if (urls.contains(",")) {
            Collections.addAll(imgList, urls.split(","));
        } else {
            imgList.add(urls);
        }
        ImageBrowseActivity.launchWithImages(this, imgList, position);
    }
}
