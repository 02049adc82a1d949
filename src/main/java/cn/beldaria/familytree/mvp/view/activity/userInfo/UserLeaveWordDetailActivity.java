/*
 * Shows one leave-word entry and its replies page by page, and lets the user reply to it or like
 * it. initData reads the parent ActReplyEntity from the "data" extra, puts it at adapter position
 * 0 and asks the presenter for page 0 of replies. Each load-more raises pageIndex and asks for the
 * next page. showLeaveWords appends the results, and onRequestFailed undoes the increment. Replies
 * typed into the shared input popup and likes both target the parent's source id and id, and the
 * presenter's results update row 0.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLeaveWordContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserLeaveWordPresenter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserLeaveWordDetailAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class UserLeaveWordDetailActivity extends BaseMvpActivity<UserLeaveWordContract.PresenterImpl> implements UserLeaveWordContract.ViewImpl, OnLoadMoreListener, UserLeaveWordDetailAdapter.UserLeaveWordClickListener, CommonInputTextPopWindow.TextInputListener {

    @BindView(R.id.rv_comment_detail)
    RecyclerView rvCommentDetail;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The parent entry: it stays at adapter position 0 and supplies the ids for every request.
     */
    private ActReplyEntity replyEntity;
    private UserLeaveWordDetailAdapter adapter;

    /**
     * Zero-based index of the reply page most recently requested.
     */
    private int pageIndex = 0;


    private CommonInputTextPopWindow inputPopWindow;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        adapter = new UserLeaveWordDetailAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvCommentDetail.setLayoutManager(layoutManager);
        rvCommentDetail.setAdapter(adapter);

        // A missing extra gives null, and the activity then shows a toast and finishes; the return
        // stops the lines below from dereferencing null.
        replyEntity = (ActReplyEntity) UserLeaveWordDetailActivity.this.getIntent().getSerializableExtra("data");
        if (null == replyEntity) {
            showToast("未知错误");
            finish();
            return;
        }

        // It is added before any replies so that it occupies position 0, which the result
        // callbacks read through getItem2(0).
        adapter.addItem(replyEntity);

        pageIndex = 0;
        // The numeric id is turned into a String by concatenating it with an empty string.
        getPresenter().loadLeaveWords(replyEntity.getId() + "", pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leave_word_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // Only load-more is enabled, so the list only grows by appending pages and is never
        // reloaded from the top.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected UserLeaveWordContract.PresenterImpl createPresenter() {
        return new UserLeaveWordPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String msg) {
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (smartRefreshLayout.isLoading() && pageIndex > 0) {
            // For example, if page 2 fails, pageIndex drops to 1 and the next onLoadMore asks for
            // 2 again; the pageIndex > 0 check keeps the value from going negative.
            pageIndex--;
        }
        // The footer is finished on every failure so that its loading state stops.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMyLeaveWords(ActReplyListEntity name) {

    }

    @Override
    public void showLeaveWords(ActReplyListEntity entity) {
        // The footer is finished before the data check, so a null or empty response still ends the
        // loading state and simply adds nothing.
        smartRefreshLayout.finishLoadMore();
        if (null != entity && null != entity.getData())
            adapter.addItems(entity.getData());
    }


    @Override
    public void showSendResult(NormalEntity<ActReplyEntity> name, int position) {
        if (null != name && null != name.getData()) {
            // The like count and liked flag returned by the server are copied onto the parent at
            // row 0, and only that row is redrawn, whatever the position argument is.
            ActReplyEntity entity = adapter.getItem2(0);

            entity.setLikeTimes(name.getData().getLikeTimes());
            entity.setIsLike(name.getData().getIsLike());

            adapter.notifyItemChanged(0);

            showToast(name.getMessage());
        }
    }

    @Override
    public void showLeaveWordDeleteResult(NormalEntity<ActReplyEntity> entity, int position) {
        if (null != entity && null != entity.getData()) {
            showToast(entity.getMessage());
            // The parent's comment count goes up by one and the returned entry is appended as a
            // new row at the end of the list.
            adapter.getItem2(0).setCommentTimes(adapter.getItem2(0).getCommentTimes() + 1);

            adapter.addItem(entity.getData());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_start_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_reply:
                // The popup is created on first use, added to popupWindows and reused after that;
                // onComment shares the same instance.
                if (null == inputPopWindow) {
                    inputPopWindow = new CommonInputTextPopWindow(this, this);
                    popupWindows.add(inputPopWindow);
                }
                inputPopWindow.showWithHint(rvCommentDetail, "回复留言", "发布", "正在回复");
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request; onRequestFailed takes it back if the request
        // fails.
        pageIndex++;

        getPresenter().loadLeaveWords(replyEntity.getId() + "", pageIndex);
    }

    @Override
    public void onTextCommitted(String tag, String text) {
        // tag is not consulted: every reply targets the parent entry, no matter which row opened
        // the popup.
        getPresenter().sendLeaveWord(text, replyEntity.getSourceId(), replyEntity.getId() + "", 0);
    }

    @Override
    public void onReport(int positon) {
        // Reporting only shows a toast; no request is sent.
        showToast("举报成功");
    }

    @Override
    public void onLike(int position) {
        // Likes always target the parent with empty text, whichever row's position is passed in.
        getPresenter().replyLeaveWord("", replyEntity.getSourceId(), replyEntity.getId() + "", 0);
    }

    @Override
    public void onComment(int position) {
        // Same popup setup as the reply button in onViewClicked.
        if (null == inputPopWindow) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(inputPopWindow);
        }
        inputPopWindow.showWithHint(rvCommentDetail, "回复留言", "发布", "正在回复");
    }
}
