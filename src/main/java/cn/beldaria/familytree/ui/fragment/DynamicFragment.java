/*
 * Shows a paged feed of posts in a RecyclerView and acts as the view for DynamicPresenter. Each
 * page result reaches showMultiData, where it is appended to dataList; displayList is then rebuilt
 * from dataList for the MultiHomeSquareAdapter. Adapter clicks start likes, comments, replies and
 * deletes. The row position is stored in a field, and the matching success callback (updateCounts,
 * showCommentSuccess, showReplySuccess, showDeleteResult) reads that field back. Scrolling drives
 * a back-to-top button and autoplay of videos on Wi-Fi. Local like and comment changes are posted
 * as MyRefreshDymicEvent and deletes as MyDymicDeleteEvent, while Main* events from other screens
 * are applied to the rows here.
 */
package cn.beldaria.familytree.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.adapter.MultiHomeSquareAdapter;
import cn.beldaria.familytree.ui.event.MainDymicDeleteEvent;
import cn.beldaria.familytree.ui.event.MainRefreshDymicEvent;
import cn.beldaria.familytree.ui.event.MyDymicDeleteEvent;
import cn.beldaria.familytree.ui.event.MyRefreshDymicEvent;
import cn.beldaria.familytree.ui.inter.OnLoadMoreOrRefreshLisnter;
import cn.beldaria.familytree.ui.presenter.DynamicPresenter;
import cn.beldaria.familytree.ui.view.DynamicView;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.ClearDymaicUtils;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.popwindow.InputTextPopWindow;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.squareup.otto.Subscribe;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as its own adapter click listener, presenter view and input-popup callback, so every round
 * trip starts and ends in this class.
 */
public class DynamicFragment extends BaseFragment implements View.OnClickListener, MultiHomeSquareAdapter.MineZanCommentClick,
        DynamicView, InputTextPopWindow.InputKeyboardCallback {

    @BindView(R.id.home_square_list)
    RecyclerView mSquareRecycler;
    @BindView(R.id.scrolltotop_iv)
    ImageView mToTopIv;
    /**
     * Read from the "type" argument, default -1. A value of 1 loads the user's own list through
     * loadUserDynamicList; any other value uses loadDynamicList.
     */
    private int type;
    /**
     * 1-based page index. refresh resets it to 1, loadMore increments it before the request, and
     * showError steps a failed load-more back.
     */
    private int pageNum = 1;
    /**
     * The list shown by the adapter, rebuilt from dataList on every showMultiData. Adapter
     * positions index into it.
     */
    private List<MultiEntity.DataBean> displayList = new ArrayList<>(100);
    /**
     * Every page loaded since the last refresh, in order. Its rows are the same objects as
     * displayList's, so edits made through either list show in both.
     */
    private List<MultiEntity.DataBean> dataList = new ArrayList<>(100);
    private MultiHomeSquareAdapter adapter;
    private MyContentLinearLayoutManager layoutManager;
    /**
     * Payload strings for notifyItemChanged that select a partial rebind in the adapter.
     * likeAction and commentAction also travel in events and are compared in onEvent.
     */
    private String likeAction = "zan";
    private String commentAction = "pl";
    private String touchAction = "touch";
    private String playAction = "play";
    /**
     * Set by loadMore, cleared by showMultiData or showError; tells those callbacks which listener
     * calls to make.
     */
    private boolean isLoadingMore;
    private boolean isRefreshing;
    private OnLoadMoreOrRefreshLisnter loadMoreListener;
    private String currentUserId;
    /**
     * Running sum of vertical scroll in pixels, compared with 1500 in onScrolled to decide whether
     * the back-to-top button may show.
     */
    int scrollDistance = 0;

    private ClearDymaicUtils clearUtils;
    /**
     * Row removed by showDeleteResult; set only when the delete dialog is confirmed.
     */
    private int deletePosition;
    private int pendingDeletePosition;
    private String pendingDeleteId;

    /**
     * True while the show or hide animation runs, so a second request is ignored until the
     * animation-end listener clears it.
     */
    private boolean isAnimating;

    private Animation showAnimation;
    private Animation hideAnimation;
    private InputTextPopWindow inputPopWindow;

    private InputMethodManager inputMethodManager;
    /**
     * Tracks emoji-panel toggles so onEmojiHidden knows whether to toggle the keyboard back.
     */
    private boolean keyboardToggled;
    private int inputMode;//1-评论
    private String targetId;
    /**
     * Row in dataList that the comment and reply success callbacks update.
     */
    private int commentPosition;
    String commentContent;
    String replyerId;
    String replyerName;
    private String replyUserId;
    /**
     * Index in the post's comment list of the comment being replied to, or -1 for a top-level
     * comment.
     */
    private int replyIndex;
    String userImg;
    private int pageSize = 10;
    private boolean pendingShareRefresh;
    /**
     * Row currently marked as playing, or -1 when none is.
     */
    private int playingPosition = -1;
    /**
     * Last row playVideo switched to. onPause and onHiddenChanged stop this row.
     */
    private int pendingPlayPosition = -1;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, refreshes userImg so new comments carry the current avatar. When
        // hidden, stops the video row; an index that no longer exists throws and is swallowed.
        super.onHiddenChanged(hidden);
        if (!hidden) {//显示
            userImg = spConstant.getUserHead();
        } else {//隐藏
            if (pendingPlayPosition != -1 && adapter != null) {
                try {
                    displayList.get(pendingPlayPosition).setPlaying(false);
                    adapter.notifyItemChanged(pendingPlayPosition, playAction);
                    playingPosition = -1;
                } catch (Exception e) {
                }
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreOrRefreshLisnter lisnter) {
        loadMoreListener = lisnter;
    }

    MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws. onOwnAvatarClick and showInputBox use
        // it.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // Captured once here; updateCounts compares like entries against this id when removing a
        // like.
        currentUserId = spConstant.getUserId();
        // Falls back to the default head image when the stored user head is empty.
        if (!TextUtils.isEmpty(spConstant.getUserHead())) {
            userImg = spConstant.getUserHead();
        } else {
            userImg = SpConstant.getInstance(getContext()).getUserHeadDefault();
        }

        mSquareRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down closes an open "more" menu by rebinding its row with touchAction.
                // Returning false lets the RecyclerView still scroll and handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (adapter != null && adapter.getMoreShowPosition() != -1) {
                        adapter.notifyItemChanged(adapter.getMoreShowPosition(), touchAction);
                    }
                }
                return false;
            }
        });
        // Disables item animations, so the many partial notifyItemChanged calls rebind rows
        // without change animations.
        mSquareRecycler.setItemAnimator(null);
        layoutManager = new MyContentLinearLayoutManager(getContext());
        mSquareRecycler.setLayoutManager(layoutManager);
        mSquareRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, image loading resumes and the first completely visible row
                // may start playing. The layout manager returns -1 when no row is fully visible,
                // and playVideo rejects that.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadMnanger.INSTANCE.resumeRequests();
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideo(firstVisibleItem);
                } else {
                    ImageLoadMnanger.INSTANCE.pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: after 1600 px downward, a small upward scroll shows the button and a
                // further downward scroll hides it. Below 1500 px the button is always hidden.
                scrollDistance += dy;
                if (scrollDistance > 1500) {
                    if (dy > 0) {
                        if (mToTopIv.getVisibility() == View.VISIBLE) {
                            hideToTop();
                        }
                    } else {
                        if (mToTopIv.getVisibility() == View.GONE) {
                            showToTop();
                        }
                    }
                } else {
                    if (mToTopIv.getVisibility() == View.VISIBLE) {
                        hideToTop();
                    }
                }
                //如果视频已经不可见了则停止
                if (playingPosition != -1) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Only distance below the playing row is checked. Example: playing row 4 and
                    // last visible row 7 give 3 > 2, so playback stops.
                    if (lastPosition - playingPosition > 2) {
                        displayList.get(playingPosition).setPlaying(false);
                        adapter.notifyItemChanged(playingPosition, playAction);
                        playingPosition = -1;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mToTopIv.setOnClickListener(this);

        showAnimation = AnimationUtils.createShowAnimation();
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation = AnimationUtils.createHideAnimation();
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button is set to GONE only when the hide animation ends, so onScrolled still
                // sees it as VISIBLE until then.
                mToTopIv.setVisibility(View.GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Switches playback to the row at position. playingPosition is updated at once, so repeat
     * calls for the same row do nothing, while the playing flag is set 200 ms later on the
     * RecyclerView's queue. The posted Runnable reads displayList by position when it runs.
     */
    public void playVideo(final int position) {
        // Rejects out-of-range positions (including -1), rows without a video URL, and any network
        // other than Wi-Fi.
        if (position < 0 || position >= displayList.size()) return;
        if (TextUtils.isEmpty(displayList.get(position).getVideoUrl()))
            return;
        if (!NetworkUtils.isWifiConnected(getContext())) return;

        if (playingPosition != position) {
            pendingPlayPosition = position;
            if (playingPosition != -1) {
                displayList.get(playingPosition).setPlaying(false);
                adapter.notifyItemChanged(playingPosition, playAction);
            }
            mSquareRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    displayList.get(position).setPlaying(true);
                    adapter.notifyItemChanged(position, playAction);
                }
            }, 200);
            playingPosition = position;
        }
    }


    /**
     * Makes the button visible before starting the show animation; isAnimating blocks overlapping
     * starts.
     */
    public void showToTop() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        mToTopIv.setVisibility(View.VISIBLE);
        mToTopIv.clearAnimation();
        mToTopIv.setAnimation(showAnimation);
        showAnimation.start();
    }

    public void hideToTop() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        mToTopIv.clearAnimation();
        mToTopIv.setAnimation(hideAnimation);
        hideAnimation.start();
    }

    /**
     * Sets the flag and advances the page before the request, so showMultiData and showError can
     * tell a load-more result from a refresh result.
     */
    public void loadMore() {
        isLoadingMore = true;
        pageNum++;
        if (type == 1){
            ((DynamicPresenter) presenter).loadUserDynamicList(spConstant.getUserId(), pageNum, pageSize);
        }else {
            ((DynamicPresenter) presenter).loadDynamicList(spConstant.getUserId(), pageNum, pageSize);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the last started video row when the fragment pauses; a position that no longer
        // exists in displayList throws and is swallowed.
        if (pendingPlayPosition != -1 && adapter != null) {
            try {
                displayList.get(pendingPlayPosition).setPlaying(false);
                adapter.notifyItemChanged(pendingPlayPosition, playAction);
                playingPosition = -1;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears dataList immediately but leaves displayList showing the old rows until the result
     * arrives.
     */
    public void refresh() {
        if (dataList != null) {
            isRefreshing = true;
            dataList.clear();
            pageNum = 1;
            if (type == 1){
                ((DynamicPresenter) presenter).loadUserDynamicList(spConstant.getUserId(), pageNum, pageSize);
            }else {
                ((DynamicPresenter) presenter).loadDynamicList(spConstant.getUserId(), pageNum, pageSize);
            }
        }
    }

    @Override
    protected void initData() {
        // greenrobot EventBus delivers the Main* events and Otto delivers ShareBusEvent; both are
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        BusProvider.getInstance().register(this);
        if (type == 1){
            ((DynamicPresenter) presenter).loadUserDynamicList(spConstant.getUserId(), pageNum, pageSize);
        }else {
            ((DynamicPresenter) presenter).loadDynamicList(spConstant.getUserId(), pageNum, pageSize);
        }
    }

    public DynamicPresenter newPresenter() {
        return new DynamicPresenter(this, getContext(), this);
    }

    @Override
    public void showError(String str) {
        dismissDialog();
        ToastUtil.showToast(getContext(), str);
        // Without a listener the load flags stay set and pageNum is not stepped back.
        if (loadMoreListener == null) return;
        if (isLoadingMore) {
            isLoadingMore = false;
            // A failed load-more takes its page back, so the next load-more asks for it again.
            if (pageNum > 1) {
                pageNum--;
            }
            loadMoreListener.onRefreshError();
        } else if (isRefreshing) {
            loadMoreListener.onLoadMoreError();
            isRefreshing = false;
        }
        // Called in every case with a listener, including when neither flag was set.
        loadMoreListener.onRefresh();
    }

    @Override
    public void showMessage(String msg) {
        showError(msg);
    }

    @Override
    public void onZanClick(int position, String dymicId, int isZan) {
        // isZan 1 means the post is already liked, so the opposite state (0) is sent; otherwise 1
        // is sent.
        if (isZan == 1){
            ((DynamicPresenter) presenter).updateLike(dymicId,0,spConstant.getUserId(),position);
        }else {
            ((DynamicPresenter) presenter).updateLike(dymicId,1,spConstant.getUserId(),position);
        }
    }

    //评论
    @Override
    public void onCommentButtonClick(int position, String dyId, View view) {
        // replyIndex -1 marks a top-level comment, which showReplySuccess appends at the end.
        replyIndex = -1;
        inputMode = 1;
        showInputBox();
        commentPosition = position;
        targetId = dyId;
    }

    @Override
    public void onReplyComment(int position, String dyId, String myId, String replyId, String replyName, View view, int pos) {
        // myId is sent to addSubComment, while replyId and replyName label the new entry. pos
        // fixes where showReplySuccess inserts it.
        replyIndex = pos;
        replyUserId = myId;
        replyerId = replyId;
        replyerName = replyName;
        inputMode = 2;
        showInputBox();
        commentPosition = position;
        targetId = dyId;
    }
    //删除某一条朋友圈
    @Override
    public void deleteItem(final int position, String the_only_one) {
        // The dialog is built once and reused. Its listener reads these fields at confirm time, so
        // it acts on the most recent deleteItem call.
        pendingDeleteId = the_only_one;
        pendingDeletePosition = position;
        if (clearUtils == null) {
            clearUtils = new ClearDymaicUtils(activity);
            clearUtils.setClickListener(new ClearDymaicUtils.DialogOnClick() {
                @Override
                public void onCancel() {
                    clearUtils.dismiss();
                }

                @Override
                public void onSure() {
                    showDialog("删除中", true);
                    ((DynamicPresenter) presenter).deleteDynamic(pendingDeleteId);
                    // Copied only on confirm, so a later dialog that is cancelled does not change
                    // which row showDeleteResult removes.
                    deletePosition = pendingDeletePosition;
                    clearUtils.dismiss();
                }
            });
        }
        clearUtils.show();
    }

    @Override
    public void onOwnAvatarClick() {
        mainActivity.showMineTab2();
    }

    @Override
    public void closeMoreMenu(int position) {
        // Rebinds the row with touchAction to close its menu.
        adapter.notifyItemChanged(position, touchAction);
    }

    @Override
    public void onShareClick() {
        // Arms a single share report for the next ShareBusEvent.
        pendingShareRefresh = true;
    }


    @Override
    public void showMultiData(MultiEntity data) {
        // With no listener the result is dropped and the list stays unchanged.
        if (loadMoreListener == null) return;
        loadMoreListener.onRefresh();
        dismissDialog();
        // A refresh result clears dataList again, so the new page replaces the old rows rather
        // than following them.
        if (isRefreshing) {
            loadMoreListener.onLoadMoreError();
            dataList.clear();
            isRefreshing = false;
        } else if (isLoadingMore) {
            loadMoreListener.onRefreshError();
            isLoadingMore = false;
            if (data.getData() == null || data.getData().size() == 0) {
                loadMoreListener.onEmpty();
            }
        }

        // displayList is rebuilt from all of dataList, not only from the new page.
        displayList.clear();

        if (data != null && data.getData() != null) {
            int lastPosition = dataList.size();
            dataList.addAll(data.getData());
            displayList.addAll(dataList);
            if (adapter == null) {
                // The adapter is created on the first non-null result and keeps displayList, which
                // later results refill in place.
                adapter = new MultiHomeSquareAdapter(getActivity(), displayList);
                mSquareRecycler.setAdapter(adapter);

                adapter.setClickListener(this);
            } else {
                // Example: 10 rows plus a page of 10 gives lastPosition 10 and an insert of rows
                // 10 to 19. A first page after refresh (lastPosition 0) or an empty page falls
                // through to a full refresh.
                if (dataList.size() - lastPosition > 0 && lastPosition > 0) {
                    adapter.notifyItemRangeInserted(lastPosition, dataList.size() - lastPosition);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Reports a share only once per onShareClick call.
        if (pendingShareRefresh) {
            pendingShareRefresh = false;
            reportShare();
        }
        if (event != null && event.getException() != null && !TextUtils.isEmpty(event.getException().getMessage())) {
            ToastUtil.showToast(getContext(), event.getException().getMessage());
        }
    }

    public void reportShare(){
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", "10000");
        params.put("accessToken", SpConstant.getInstance(getContext()).getAccessToken());
        JSONObject jsonObject = new JSONObject(params);
        // The params object is wrapped under a "body" key and sent as raw JSON through
        // FamilytreeApi, using the schedulers from RxSchedulers.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),"{\"body\":" + jsonObject.toString() + "}");
        FamilytreeApi.getInstance().postRawBody(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalEntity entity) {
                        handleResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(NormalEntity entity) {

                    }
                });
    }

    @Override
    public void updateCounts(int type, int position) {
        // type 1 records a like: flag 1, the current user appended to likePeople, and the count
        // raised by one. Any other type removes the first like entry for currentUserId, sets the
        // flag to 0 and lowers the count by one.
        if (type == 1) {//赞
            dataList.get(position).setLikes(1);
            MultiEntity.DataBean.LikePeopleBean likePeopleBean = new MultiEntity.DataBean.LikePeopleBean();
            likePeopleBean.setUserId(spConstant.getUserId());
            likePeopleBean.setUserName(SpConstant.getInstance(getContext()).getName());
            dataList.get(position).getLikePeople().add(likePeopleBean);
            dataList.get(position).setLikesCount(dataList.get(position).getLikesCount() + 1);
        } else {
            List<LikePeopleEntity> peopleBeanList = dataList.get(position).getLikePeople();
            for (int i = 0; i < peopleBeanList.size(); i++) {
                if (peopleBeanList.get(i).getUserId().equals(currentUserId)) {
                    try {
                        dataList.get(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            dataList.get(position).setLikes(0);
            dataList.get(position).setLikesCount(dataList.get(position).getLikesCount() - 1);
        }
        // Posts the updated row with action likeAction so another screen can mirror it, then
        // rebinds only this row.
        EventBus.getDefault().post(new MyRefreshDymicEvent(dataList.get(position), 0, likeAction));
        adapter.notifyItemChanged(position, likeAction);
    }

    @Override
    public void showCommentSuccess(String commentId) {
        // A top-level comment has no replyer and is appended to the end of the post's comment
        // list. The text comes from commentContent, saved in onSend.
        MultiEntity.DataBean.CommentListBean comment = new MultiEntity.DataBean.CommentListBean();
        comment.setUserId(spConstant.getUserId());
        comment.setCommentUserImg(userImg);
        comment.setReplyer(null);
        comment.setUsersName(spConstant.getName());
        comment.setComment(commentContent);
        comment.setCommentId(commentId);
        List<CommonCommentEntity> commentList = dataList.get(commentPosition).getCommentList();
        commentList.add(comment);
        dataList.get(commentPosition).setCommentList(commentList);
        EventBus.getDefault().post(new MyRefreshDymicEvent(dataList.get(commentPosition), 2, commentAction));
        adapter.notifyItemChanged(commentPosition, commentAction);

        dismissDialog();
    }

    @Override
    public void showReplySuccess(String replyId) {
        MultiEntity.DataBean.CommentListBean commentListBean = new MultiEntity.DataBean.CommentListBean();
        commentListBean.setUserId(spConstant.getUserId());
        commentListBean.setCommentUserImg(userImg);
        commentListBean.setReplyer(replyerName);
        commentListBean.setUsersName(spConstant.getName());
        commentListBean.setCommentId(replyId);
        commentListBean.setComment(commentContent);
        commentListBean.setReplyerId(replyerId);
        List<CommonCommentEntity> commentList = dataList.get(commentPosition).getCommentList();
        // Example: replying to index 2 of 5 comments inserts at 3, right after it; a replyIndex of
        // 7 in a 5-item list inserts at 0.
        if (replyIndex == -1) {
            commentList.add(commentListBean);
        } else {
            if (replyIndex < commentList.size()) {
                commentList.add(replyIndex + 1, commentListBean);
            } else {
                commentList.add(0, commentListBean);
            }
        }
        dataList.get(commentPosition).setCommentList(commentList);
        // Posts the changed row with code 2 and commentAction, then rebinds only this row.
        EventBus.getDefault().post(new MyRefreshDymicEvent(dataList.get(commentPosition), 2, commentAction));
        adapter.notifyItemChanged(commentPosition, commentAction);
        dismissDialog();
    }

    @Override
    public void showDeleteResult(DeleteEntity deleteEntity) {
        dismissDialog();
        try {
            // Removes by the saved position from displayList and dataList; failures are ignored.
            // MyDymicDeleteEvent carries the removed id to the other list.
            MultiEntity.DataBean removed = displayList.remove(deletePosition);
            dataList.remove(removed);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MyDymicDeleteEvent(removed.getId()));
        } catch (Exception ex) {

        }
    }

    /**
     * Creates the popup and input manager on first use, toggles the soft keyboard, and places the
     * popup once layout has settled. The hint depends on inputMode: 1 for a comment, otherwise a
     * reply to replyerName.
     */
    public void showInputBox() {
        if (inputPopWindow == null) {
            inputPopWindow = new InputTextPopWindow(getContext());
            // 8 is the value of View.GONE.
            inputPopWindow.setImageVisibility(8);
            inputPopWindow.setCallback(this);
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Toggles rather than shows the soft keyboard. keyboardToggled is reset below so
        // onEmojiToggle and onEmojiHidden start from a known state.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mSquareRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mainActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: a visible bottom of 2000 px, a 60 px status bar and a 120 px navigation
                // bar give a top margin of 1820. The listener removes itself, so it runs once per
                // showInputBox call.
                int phoneHeight = r.bottom - StatusBarUtil.getStatusBarHeight(getContext()) - Utilities.getNavigationBarHeight(getContext());
                mSquareRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                inputPopWindow.setTopMargin(phoneHeight);
            }
        });

        if (inputMode == 1) {
            inputPopWindow.setTextAndHint("", "评论");
        } else {
            inputPopWindow.setTextAndHint("", "回复" + replyerName + ":");
        }
        keyboardToggled = false;
        inputPopWindow.showAtBottom(mSquareRecycler);

        // move focus from the popup window to its input view shortly after showing it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPopWindow.setFocusable(false);
                inputPopWindow.getEditText().setFocusable(true);
                inputPopWindow.getEditText().requestFocus();
            }
        }, 50);
    }

    @org.greenrobot.eventbus.Subscribe
    public void ondelete(MainDymicDeleteEvent event) {
        // Removes the first row whose id matches from both lists; exceptions during removal are
        // swallowed.
        for (int i = 0; i < displayList.size(); i++) {
            if (event.getDymicId().equals(displayList.get(i).getId())) {
                try {
                    dataList.remove(displayList.remove(i));
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

                break;
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(final MainRefreshDymicEvent event) {
        MultiEntity.DataBean dataBean = event.getDataBean();
        if (dataBean == null) {
            return;
        }
        // Copies like or comment state from another screen into the first row with the same id.
        // Other actions are ignored. Because the row objects are shared, dataList sees the change
        // too.
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getId().equals(dataBean.getId())) {
                if (event.getAction().equals(likeAction)) {
                    displayList.get(i).setLikes(dataBean.getLikes());
                    displayList.get(i).setLikesCount(dataBean.getLikesCount());
                    displayList.get(i).setLikePeople(dataBean.getLikePeople());
                    adapter.notifyItemChanged(i, likeAction);
                    break;
                } else if (event.getAction().equals(commentAction)) {
                    displayList.get(i).setCommentList(dataBean.getCommentList());
                    adapter.notifyItemChanged(i, commentAction);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the two register calls in initData.
        BusProvider.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scrolltotop_iv) {
            // Jumps to the top without smooth scrolling.
            mSquareRecycler.scrollToPosition(0);
        }


    }

    @Override
    public void onSend(String inputStr, String matchStr) {
        // Saved for showCommentSuccess and showReplySuccess. Mode 1 sends a top-level comment,
        // mode 2 a reply to replyUserId, and any other mode sends nothing.
        commentContent = inputStr;
        if (inputMode == 1) {
            showDialog("评论中", true);
            ((DynamicPresenter)presenter).addReplyComment(targetId,currentUserId,commentContent);
        } else if (inputMode == 2) {
            showDialog("回复中", true);
            ((DynamicPresenter)presenter).addSubComment(targetId,currentUserId,replyUserId,commentContent);
        }

    }

    @Override
    public void onAddImage(String s) {

    }

    @Override
    public void onEmojiToggle() {
        // Flips the flag on every toggle. onEmojiHidden toggles only while the flag is false.
        if (keyboardToggled) {
            keyboardToggled = false;
        } else {
            keyboardToggled = true;
        }
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onEmojiHidden() {
        // Toggles the keyboard back only when the emoji toggles have left the flag false.
        if (!keyboardToggled) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  //显示键盘
        }
    }

    @Override
    public void onPopDismissed() {
        // Resets the toggle state so the next popup starts clean.
        keyboardToggled = false;
    }


}
