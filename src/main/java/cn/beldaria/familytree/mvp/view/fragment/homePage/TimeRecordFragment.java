/*
 * Shows the time records for the stored user id as a paged list with pull-to-refresh and
 * load-more, and handles liking, commenting, sharing and deleting a record. Requests go through
 * the MainTimeRecordContract presenter, and results come back through showMulti,
 * showTimeRecordResult and showRefreshState. Two fields tie the calls together. pageIndex is the
 * page last asked for, and it is rolled back when a later page yields nothing or fails.
 * selectedPosition is recorded by each popup's opener, so the popup's callback and the later
 * presenter result act on that row.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.homePage.MainTimeRecordContract;
import cn.beldaria.familytree.mvp.presenter.homePage.MainTimeRecordPresenter;
import cn.beldaria.familytree.mvp.view.activity.timeRecord.TimeRecordImagePreviewActivity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MainTimeRecordAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.WebSharePopWindow;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;

public class TimeRecordFragment extends BaseMvpFragment
        implements MainTimeRecordContract.ViewImpl, MainTimeRecordAdapter.TimeRecordClickListener,
        CommonInputTextPopWindow.TextInputListener, CommonRemindPopWindow.RemindClickListener, WebSharePopWindow.WebSharePopCallBack, OnRefreshLoadMoreListener {

    private MainTimeRecordAdapter timeRecordAdapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rv_time_record)
    RecyclerView rvTimeRecord;
    /**
     * 1-based; the value 1 means the list is being rebuilt, so showMulti clears it before adding.
     */
    private int pageIndex = 1;
    private CommonInputTextPopWindow inputWindow;
    /**
     * Row index shared by the comment, share and delete popups; it must still point at the
     * intended row when their callbacks and replies arrive.
     */
    private int selectedPosition = 0;
    private CommonRemindPopWindow remindWindow;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private WebSharePopWindow shareWindow;

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {


        timeRecordAdapter = new MainTimeRecordAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvTimeRecord.setLayoutManager(layoutManager);
        rvTimeRecord.setAdapter(timeRecordAdapter);
        // Only the first page is requested here; later pages come from onLoadMore.
        pageIndex = 1;
        ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsPage(spConstant.getUserId(), pageIndex );

    }

    @Override
    protected void initViews(View inflate ) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // The fragment serves as both listeners, and the casts pick the single-interface
        // overloads.
        refreshlayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshlayout.setOnRefreshListener((OnRefreshListener) this);
    }

    @Override
    protected void initListeners() {

    }


    protected MainTimeRecordContract.PresenterImpl newPresenter() {
        return new MainTimeRecordPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_record;
    }


    @Override
    public void showMulti(MultiEntity multiEntity) {
        // Both spinners are stopped, whichever way the load went.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        if (multiEntity != null && multiEntity.getData() != null) {
            if (pageIndex == 1) {
                timeRecordAdapter.clearItems();
            }
            timeRecordAdapter.addItems(multiEntity.getData());

        } else if (pageIndex > 1) {
            // An empty reply for a later page undoes the increment from onLoadMore, so page 3
            // returning nothing leaves pageIndex at 2, and the next load-more asks for 3 again.
            pageIndex--;
        }
        // After a null first-page reply the old rows are kept, so the label shows only if the list
        // was already empty.
        if (timeRecordAdapter.getItemCount() > 0){
            tvNoData.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTimeRecordResult(NormalEntity<MyDyamicEntity> entity, String commentText) {
        // Builds the new comment locally from the stored user profile instead of reloading, taking
        // only the comment id from the reply and setting no replyer.
        MultiEntity.DataBean.CommentListBean commentListBean =new MultiEntity.DataBean.CommentListBean();
        commentListBean.setUserId(spConstant.getUserId());
        commentListBean.setCommentUserImg(spConstant.getUserHead());
        commentListBean.setReplyer(null);
        commentListBean.setUsersName(spConstant.getName());
        commentListBean.setComment(commentText);
        commentListBean.setCommentId(entity.getData().getCommentId());
        // The row is the one saved in selectedPosition when the comment popup opened.
        timeRecordAdapter.getItem2(selectedPosition).getCommentList().add(commentListBean);
        timeRecordAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void showRefreshState(boolean result) {
        hideLoading();
        if (result){
            // Removes the row saved when the delete prompt opened; on failure only the loading
            // dialog is hidden.
            timeRecordAdapter.getItems().remove(selectedPosition);
            timeRecordAdapter.notifyDataSetChanged();
            showToast("删除成功");
        }
    }


    @Override
    public void onItemClick(int position) {
        // Quick repeated taps are ignored, so one tap opens one screen.
        if (isFastClick()){
            return;
        }
        // A record with a video url plays it; any other record opens the image preview with the
        // whole item.
        if (!TextUtils.isEmpty(timeRecordAdapter.getItem2(position).getVideoUrl())){
            startActivity(new Intent(getContext(), VideoPlayerActivity.class).putExtra("videourl", timeRecordAdapter.getItem2(position).getVideoUrl()));
        }else {
            startActivity(new Intent(getContext(), TimeRecordImagePreviewActivity.class).putExtra("data", timeRecordAdapter.getItem2(position)));
        }
    }

    @Override
    public void onZanClick(int position) {
        MultiEntity.DataBean dataBean =timeRecordAdapter.getItem2(position);
        // A likes value of 1 marks a record the current user already liked. The tap sends 0 to
        // undo the like and 1 otherwise, and the row changes at once without waiting for the
        // reply.
        if (dataBean.getLikes() == 1){
            ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsFiltered(dataBean.getId(), 0, spConstant.getUserId());
            dataBean.setLikes(0);
            List<LikePeopleEntity> likePeople = dataBean.getLikePeople();
            int i =0;
            // Drops the first like entry whose userId equals the current user's and stops there.
            // If none matches, the list stays as it is, but the count still falls by one.
            while (i<likePeople.size()){
                if (likePeople.get(i).getUserId().equals(spConstant.getUserId())){
                    try {
                        timeRecordAdapter.getItem2(position).getLikePeople().remove(i);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                i++;
            }
            dataBean.setLikesCount(dataBean.getLikesCount() -1);
            dataBean.setLikePeople(likePeople);

        }else {
            ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsFiltered(dataBean.getId(), 1, spConstant.getUserId());
            dataBean.setLikes(1);
            MultiEntity.DataBean.LikePeopleBean likePeopleBean =new MultiEntity.DataBean.LikePeopleBean();
            likePeopleBean.setUserId(spConstant.getUserId());
            likePeopleBean.setUserName(spConstant.getName());
            likePeopleBean.setUserImg(spConstant.getUserHead());
            // Adds the current user to the likers and raises the count by one, so 4 becomes 5.
            dataBean.getLikePeople().add(likePeopleBean);
            dataBean.setLikesCount(dataBean.getLikesCount() +1);
            dataBean.setLikePeople(dataBean.getLikePeople());
        }
        timeRecordAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCommentClick(int position) {
        if (inputWindow == null) {
            // Created on first use and added to the inherited popupWindows list; later taps reuse
            // it.
            inputWindow = new CommonInputTextPopWindow(getContext(), TimeRecordFragment.this);
            popupWindows.add(inputWindow);
        }
        inputWindow.showWithTitle(rvTimeRecord, "");
        selectedPosition = position;
    }

    @Override
    public void onShareClick(int position) {
        // Records with a video are not shared: only a toast appears, and selectedPosition keeps
        // its old value.
        if (!TextUtils.isEmpty(timeRecordAdapter.getItem2(position).getVideoUrl())){
            showToast("暂时还不支持视频分享哦！");
            return;
        }
        if (shareWindow == null) {
            shareWindow = new WebSharePopWindow(getContext(), TimeRecordFragment.this);
            popupWindows.add(shareWindow);
        }
        shareWindow.show(rvTimeRecord);
        selectedPosition = position;
    }

    @Override
    public void onDeleteClick(int position) {
        if (remindWindow == null) {
            remindWindow = new CommonRemindPopWindow(getContext(), TimeRecordFragment.this);
            popupWindows.add(remindWindow);
        }
        remindWindow.showRemind(rvTimeRecord, "确认删除?", "取消", "确认");
        selectedPosition = position;
    }

    @Override
    public void onAvatarClick(String userId) {
        startActivity(new Intent(getContext(), UserDetailActivity.class).putExtra("userid", userId));
    }

    @Override
    public void onShareWx() {
        //分享到微信好友
        MultiEntity.DataBean dataBean =timeRecordAdapter.getItem2(selectedPosition);
        String title = dataBean.getContent();
        String desc = dataBean.getContent();
        // Empty content becomes a single space, so the shared title and description are never
        // empty.
        title = TextUtils.isEmpty(title)? " ": title;
        desc = TextUtils.isEmpty(desc)? " ": desc;
        String link = dataBean.getShareLink();
        // The last argument is true here and false in onShareWxCircle, which is the only
        // difference between the two shares.
        WxShareUtils.shareWebPage(getContext(), title, desc, "", link, true);

    }

    @Override
    public void onShareWxCircle() {
        //分享到微信朋友圈
        MultiEntity.DataBean dataBean =timeRecordAdapter.getItem2(selectedPosition);
        String title = dataBean.getContent();
        String desc = dataBean.getContent();
        title = TextUtils.isEmpty(title)? " ": title;
        desc = TextUtils.isEmpty(desc)? " ": desc;
        String link = dataBean.getShareLink();
        WxShareUtils.shareWebPage(getContext(), title, desc, "", link, false);
    }

    @Override
    public void onTextEntered(String prompt, String text) {
        // The popup's text is sent for the row saved in onCommentClick.
        MultiEntity.DataBean dataBean = timeRecordAdapter.getItem2(selectedPosition);
        ((MainTimeRecordContract.PresenterImpl) getPresenter()).addTimeRecord(dataBean.getId(), spConstant.getUserId(), text);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; an empty or failed reply rolls it back.
        pageIndex++;
        ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsPage(spConstant.getUserId(), pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Only a failed load-more rolls the page back. For example, if page 2 fails while loading,
        // pageIndex returns to 1, but a failed refresh leaves it at 1.
        if (refreshlayout.isLoading() && pageIndex > 1) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull resets to the first page, which showMulti treats as a full reload.
        pageIndex = 1;
        ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsPage(spConstant.getUserId(), pageIndex);
    }


    public void refreshData() {
        // Does nothing while the view or the presenter is missing, as when the tab has not been
        // created yet.
        if (refreshlayout != null && getPresenter() != null) {
            refreshlayout.autoRefresh();
            pageIndex = 1;
            ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecordsPage(spConstant.getUserId(), pageIndex);
        }
    }

    /**
     * Cancel leaves the row in place.
     */
    @Override
    public void onLeftClick(String prompt) {
        //不删除
    }

    /**
     * Confirming sends the id of the row at selectedPosition, and showRefreshState removes that
     * index on success.
     */
    @Override
    public void onRightClick(String prompt) {
        //删除
        showLoading("正在删除....");
        ((MainTimeRecordContract.PresenterImpl) getPresenter()).loadTimeRecords(timeRecordAdapter.getItem2(selectedPosition).getId());
    }

}
