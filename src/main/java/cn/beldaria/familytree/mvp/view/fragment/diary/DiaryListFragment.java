/*
 * Shows a paged list of diary entries and reacts to the adapter's per-row buttons. Each load
 * passes the user id, sortField and pageIndex to the presenter, and the result comes back to
 * showDiaryList. That method clears the adapter only when pageIndex is 0, so later pages are
 * appended. A like toggle edits the entry in place and redraws its row. Share and delete first
 * save the row in selectedPosition and then open a popup. The popup callbacks read that position
 * back, and the delete flow ends in setRefreshing, which removes the saved row on success.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.diary.DiaryListContract;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryListPresenter;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryShareWxCircleActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.MyDiaryActivity;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.DiaryZanPopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The fragment is its own listener for adapter clicks, the remind popup and the share popup, so
 * each popup is built with this as its callback.
 */
public class DiaryListFragment extends BaseMvpFragment<DiaryListContract.PresenterImpl>
        implements DiaryListContract.ViewImpl, DiaryListAdapter.DiaryClickListener, CommonRemindPopWindow.RemindClickListener, WebSharePopWindow.WebSharePopCallBack {
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private DiaryListAdapter adapter;
    /**
     * Zero-based page sent to the presenter. 0 marks a load that replaces the rows, and loadMore
     * adds one before each further request.
     */
    private int pageIndex = 0;//加载页码
    /**
     * The default matches changeSortOrder(true), and changeSortOrder(false) switches it to
     * published_at.
     */
    private String sortField = "occured_at";
    private CommonRemindPopWindow remindPopWindow;
    private WebSharePopWindow webSharePopWindow;
    /**
     * Row index saved by onShareClick and onDeleteClick. It stays -1 until one of them runs, and
     * the share callbacks, onRightClick and setRefreshing all read it.
     */
    private int selectedPosition = -1;
    /**
     * Created on first use in showPeopleList and reused after that.
     */
    private DiaryZanPopWindow zanPopWindow;



    @Override
    protected DiaryListContract.PresenterImpl createPresenter() {
        return new DiaryListPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_list;
    }

    @Override
    protected void initViews(View view) {
        // Records an analytics event under the key page_time_diary each time the views are set up.
        MobclickAgent.onEvent(getContext(), "page_time_diary");
    }

    @Override
    protected void initListeners() {
        adapter = new DiaryListAdapter(getContext(), this);
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls its own
        // rows. New pages arrive only through the public loadMore and refresh calls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDiary.setLayoutManager(layoutManager);
        rvDiary.setAdapter(adapter);
        // The adapter's loading flag is set from the large-text preference, and onResume sets it
        // again whenever the fragment returns.
        adapter.setLoading(spConstant.isTextSizeLarge());
        // Starting at page 0 makes showDiaryList clear the adapter before adding the first rows.
        pageIndex = 0;
        getPresenter().loadDiaryList(spConstant.getUserId(), sortField, pageIndex);

        //每天只请求一次，我的日记页面不请求
        if (getActivity() != null && !(getActivity() instanceof MyDiaryActivity)) {
            // Today's date and the stored diaryAt are both formatted as yyyy-MM-dd. For example, a
            // stored 23:50 yesterday and a current 00:10 give different strings, so the time is
            // saved and deleteDiary runs; a second open on the same day skips it. The time is
            // stored before the request, so a failed call is not retried that day.
            long last = System.currentTimeMillis();
            String lastDay = TimeUtil.formatTime(last, "yyyy-MM-dd");
            if (!lastDay.equals(TimeUtil.formatTime(spConstant.getDiaryAt(), "yyyy-MM-dd"))) {
                spConstant.setDiaryAt(last);
                getPresenter().deleteDiary(spConstant.getUserId());
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 删除完成
     *
     * @param status 是否删除成功
     */
    @Override
    public void setRefreshing(boolean status) {
        // Hides the 正在删除 dialog shown in onRightClick. On success it drops the row at
        // selectedPosition, the index saved by onDeleteClick.
        hideLoading();
        if (status) {
            showToast("删除成功");
            adapter.removeItem(selectedPosition);
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void showDiaryList(DiaryListEntity data) {
        // A null response, a null list or an adapter not yet built by initListeners is ignored,
        // which leaves the rows and the empty label unchanged.
        if (data != null && data.getData() != null && adapter != null) {
            // pageIndex 0 comes from the first load, refresh or a sort change, so the old rows are
            // cleared. On a later page, for example pageIndex 2, the rows are appended instead.
            if (pageIndex == 0) {
                adapter.clearItems();
            }
            adapter.addItems(data.getData());
            // The empty label follows the total row count after adding, so an empty later page
            // keeps it hidden.
            if (adapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else
                tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCommentResult(NormalEntity<ActReplyEntity> result) {

    }


    @Override
    public void onItemClick(int position) {
        //跳转到详情页
        IntentConstant.startDiaryDetail(getContext(), adapter.getItem2(position));
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        super.onRequestFailed(errorMsg);
        // Hides any dialog left open by a pending delete.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.setLoading(spConstant.isTextSizeLarge());
    }

    public void loadMore() {
        // If there is no presenter, it returns before the page is advanced, so pageIndex stays
        // unchanged.
        if (getPresenter() == null)
            return;
        // The page advances before the request and is not rolled back on failure, so the next call
        // asks for the page after this one.
        pageIndex += 1;
        LogHelper.getInstance().log("loadMore:" + pageIndex);
        getPresenter().loadDiaryList(spConstant.getUserId(), sortField, pageIndex);
    }

    public void refresh() {
        if (getPresenter() == null)
            return;
        // Resetting to 0 makes showDiaryList replace the rows instead of appending.
        pageIndex = 0;
        getPresenter().loadDiaryList(spConstant.getUserId(), sortField, pageIndex);
    }

    public void changeSortOrder(boolean toOldFirst) {
        // true selects occured_at and turns on the adapter's dash line, and false selects
        // published_at and turns it off. Either way the list reloads from page 0.
        adapter.setShowDashLine(toOldFirst);
        pageIndex = 0;
        if (toOldFirst)
            sortField = "occured_at";
        else
            sortField = "published_at";
        getPresenter().loadDiaryList(spConstant.getUserId(), sortField, pageIndex);
    }

    @Override
    public void onZanClick(int position) {
        DiaryEntity diaryEntity = adapter.getItem2(position);
        // A likes value of 1 means the current user already liked the entry, so the click sends 0
        // to undo it; otherwise it sends 1. The entry is changed locally at once, without waiting
        // for the reply.
        if (diaryEntity.getLikes() == 1) {
            getPresenter().sendComment(diaryEntity.getId(), 0, spConstant.getUserId());
            diaryEntity.setLikes(0);
            List<LikePeopleEntity> people = diaryEntity.getLikePeople();
            // Finds the first liker whose id equals the current user's id, removes that index from
            // the entry's like list and stops. For example, likers [A, me, B] become [A, B].
            for (int i = 0; i < people.size(); i++) {
                if (people.get(i).getUserId().equals(spConstant.getUserId())) {
                    try {
                        adapter.getItem2(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

            }
            // The count drops by one whether or not a matching liker was found.
            diaryEntity.setLikesCount(diaryEntity.getLikesCount() - 1);
            diaryEntity.setLikePeople(people);
        } else {
            getPresenter().sendComment(diaryEntity.getId(), 1, spConstant.getUserId());
            diaryEntity.setLikes(1);
            // Builds a liker from the stored id, name and avatar and appends it to the entry's
            // list.
            LikePeopleEntity zanPerson = new LikePeopleEntity();
            zanPerson.setUserId(spConstant.getUserId());
            zanPerson.setUserName(spConstant.getName());
            zanPerson.setUserImg(spConstant.getUserHead());
            diaryEntity.getLikePeople().add(zanPerson);
            diaryEntity.setLikesCount(diaryEntity.getLikesCount() + 1);
            diaryEntity.setLikePeople(diaryEntity.getLikePeople());
        }
        // Only the clicked row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCommentClick(int position) {
        IntentConstant.startDiaryDetail(getContext(), adapter.getItem2(position));
    }



    @Override
    public void onShareClick(int position) {
        selectedPosition = position;
        //分享
        if (webSharePopWindow == null) {
            webSharePopWindow = new WebSharePopWindow(getContext(), this);
            popupWindows.add(webSharePopWindow);
        }
        webSharePopWindow.showAt(rvDiary);
    }

    @Override
    public void onRewriteClick(int position) {
        IntentConstant.startPubDiary(getContext(), adapter.getItem2(position).getSlug(), 0x00d7);
    }

    @Override
    public void onShareWxCircle() {
        //跳转到朋友圈分享
        startActivity(new Intent(getContext(), DiaryShareWxCircleActivity.class).putExtra("slug", adapter.getItem2(selectedPosition).getSlug()));
    }

    @Override
    public void onShareWx() {
        // The dialog is shown on the UI thread. The share runs on a pool thread, and the dialog is
        // hidden back on the UI thread.
        showLoading("正在打开微信....");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DiaryEntity diaryEntity = adapter.getItem2(selectedPosition);
                String pagePath = String.format("diarys/detail/detail?in=%s&slug=%s&name=%s", diaryEntity.getCardNumber(), diaryEntity.getSlug(), diaryEntity.getName());
                String title;
                // An empty title falls back to the entry's name followed by 的时光日记.
                if (TextUtils.isEmpty(diaryEntity.getTitle()))
                    title = diaryEntity.getName() + "的时光日记";
                else
                    title = diaryEntity.getTitle();
                String img = "";
                // images is a comma-separated string and only its first part is used, so
                // a.jpg,b.jpg gives a.jpg. With no images, img stays empty.
                if (!TextUtils.isEmpty(diaryEntity.getImages()))
                    img = diaryEntity.getImages().split(",")[0];
                final boolean b = WxShareUtils.shareMiniProgram(getContext(),
                        pagePath, title, title, img);
                final Activity activity = getActivity();
                // If the fragment is detached by the time sharing returns, the result is dropped
                // and the dialog is not hidden here.
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!b)
                            showToast("抱歉，发生未知错误");
                    }
                });
            }
        };
        // Runs the share work off the UI thread on the pool from ThreadPoolProxyFactory.
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    @Override
    public void onLeftClick(String type) {

    }

    @Override
    public void showPeopleList(NormalEntity<DiaryDaRenEntity> result) {
        DiaryDaRenEntity entity;
        // The counts popup opens only when the result has data with a like count above zero, so an
        // entry with zero likes shows nothing.
        if (result != null && result.getData() != null&& result.getData().getLikesCount()>0 &&
                (entity = result.getData()) != null) {
            if (zanPopWindow == null) {
                zanPopWindow = new DiaryZanPopWindow(getContext());
                popupWindows.add(zanPopWindow);
            }
            zanPopWindow.showCounts(rvDiary, entity.getLikesCount(),
                    entity.getCommentCount(), entity.getViews());
        }
    }

    @Override
    public void onRightClick(String type) {
        //执行删除操作
        getPresenter().loadDiaryDetail(adapter.getItem2(selectedPosition).getId());
        // The dialog is shown after the call to loadDiaryDetail with the saved entry's id, and
        // setRefreshing or onRequestFailed hides it.
        showLoading("正在删除");
    }

    @Override
    public void onDeleteClick(int position) {
        // Saved for onRightClick and setRefreshing. The popup is created once and registered with
        // popupWindows.
        selectedPosition = position;
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(getContext(), this);
            popupWindows.add(remindPopWindow);
        }
        // onLeftClick is empty, so only the right-hand choice leads to the delete request.
        remindPopWindow.showWithTexts(rvDiary, "确认删除时光日记?", "取消", "确定");
    }

}
