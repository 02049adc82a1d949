/*
 * Shows the signed-in user's own time records under a profile header, with paged loading and
 * per-item like, comment, share and delete actions. initData fills the header from spConstant and
 * the intent extras, builds the adapter and requests page 1 of 10. The presenter answers through
 * showMulti, which clears the list only when pageIndex is 1 and otherwise appends. Comment, share
 * and delete clicks store the item's position in selectedPosition and open a popup. The popup
 * callbacks and the later presenter results (showTimeRecordResult, showRefreshState) all act on
 * that stored position.
 */
package cn.beldaria.familytree.mvp.view.activity.timeRecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.timeRecord.MyTimeRecordContract;
import cn.beldaria.familytree.mvp.presenter.timeRecord.MyTimeRecordPresenter;
import cn.beldaria.familytree.mvp.view.adapter.timeRecord.TimeRecordAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.WebSharePopWindow;
import cn.beldaria.familytree.ui.activity.PubDynamicActivity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyTimeRecordActivity extends BaseMvpActivity implements MyTimeRecordContract.ViewImpl,
        TimeRecordAdapter.TimeRecordClickListener, CommonInputTextPopWindow.TextInputListener,
        CommonRemindPopWindow.RemindClickListener, WebSharePopWindow.WebSharePopCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_time_record)
    RecyclerView rvTimeRecord;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pub)
    ImageView ivPub;
    @BindView(R.id.tv_time_record_time)
    TextView tvTimeRecordTime;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;


    /**
     * Created in initData; the scroll listener and every item callback dereference it, so initData
     * must run before any of them.
     */
    private TimeRecordAdapter adapter;
    /**
     * Pixel distance set in initListener; it maps the app bar offset to a title-bar alpha and is
     * used there as a divisor.
     */
    private int collapseDistance;

    private WebSharePopWindow webSharePopWindow;
    private CommonInputTextPopWindow inputPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    /**
     * One-based page number. It is reset to 1 on first load, refresh and a 203 result, and
     * incremented on load-more; showMulti replaces the list only when it is 1.
     */
    private int pageIndex = 1;
    /**
     * Indexed by level / 10, with every quotient of 9 or more using the last entry: level 37 gives
     * 3 and bg_level_4, while level 95 gives 9 and bg_level_other.
     */
    private int[] levelBackgrounds = new int[]{
            R.drawable.bg_level_1, R.drawable.bg_level_2, R.drawable.bg_level_3,
            R.drawable.bg_level_4, R.drawable.bg_level_5, R.drawable.bg_level_6,
            R.drawable.bg_level_7, R.drawable.bg_level_8, R.drawable.bg_level_9,
            R.drawable.bg_level_other
    };

    /**
     * Adapter position of the item last targeted by comment, share or delete; the popup callbacks
     * and the presenter results read it later.
     */
    private int selectedPosition = 0;

    protected BaseMvpPresenterImpl initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // One activity instance serves as both the refresh and the load-more listener, because it
        // implements OnRefreshLoadMoreListener.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_record;
    }

    @Override
    protected void initData() {
        // The avatar and the blurred background both load the same user head URL, each with a
        // different style applied.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head
                , R.drawable.default_man_head, UpYunConstants.applyStyle(spConstant.getUserHead(), UpYunConstants.styleSquare));
        ImageLoadMnanger.INSTANCE.loadImage(ivBg, R.drawable.default_man_head
                , R.drawable.default_man_head, UpYunConstants.applyStyle(spConstant.getUserHead(), UpYunConstants.styleGaussBlur));
        tvName.setText(spConstant.getName());
        // The result is treated as a drawable resource id; -1 and 0 both mean no VIP icon and a
        // white avatar ring.
        int vipStatus = VipUtils.getVipIconByExpiry(spConstant.getVip(), spConstant.getUserVipTime());
        if (!(vipStatus == -1) && !(vipStatus == 0)) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipStatus);
            // A VIP value of 1 gives a yellow ring; any other VIP value that still produced an
            // icon gives a blue ring.
            if (spConstant.getVip() == 1) {
                rlAvatar.setBackgroundResource(R.drawable.shape_circle_bg_yellow);
            } else {
                rlAvatar.setBackgroundResource(R.drawable.shape_circle_bg_blue);
            }
        } else {
            ivVip.setVisibility(View.GONE);
            rlAvatar.setBackgroundResource(R.drawable.shape_circle_bg_white);
        }
        // Defaults to 0 when the extra is absent, which selects the first background.
        int level = getIntent().getIntExtra("level", 0);
        int tempLevel = level / 10;
        int levelBackground = tempLevel >= 9 ? levelBackgrounds[9] : levelBackgrounds[tempLevel];
        tvLevel.setText(level + "  ");
        tvLevel.setBackgroundResource(levelBackground);
        // This is the "count" extra, shown only until the first page arrives, when showMulti
        // overwrites it with the server total.
        tvTitle.setText(String.format("我的记录(%s)", getIntent().getStringExtra("count")));
        // Each present field appends its text plus a one-character separator. Seniority alone
        // gives "X字辈·", and the substring below trims it to "X字辈".
        String otherInfo = "";
        if (!TextUtils.isEmpty(spConstant.getSeniority())) {
            otherInfo = otherInfo + spConstant.getSeniority() + "字辈" + "\u00B7";
        }
        if (!TextUtils.isEmpty(spConstant.getRank())) {
            otherInfo = otherInfo + "排行" + spConstant.getRank() + "\u00B7";
        }
        if (!TextUtils.isEmpty(spConstant.getOriginAddress())) {
            otherInfo = otherInfo + "祖籍" + spConstant.getOriginAddress() + "\u00B7";
        }
        if (!TextUtils.isEmpty(otherInfo)) {
            tvOtherInfo.setText(otherInfo.substring(0, otherInfo.length() - 1));
            tvOtherInfo.setVisibility(View.VISIBLE);
        } else {
            tvOtherInfo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(spConstant.getGender())) {
            ivSex.setVisibility(View.VISIBLE);
            // The Chinese word or "male" selects the male icon; any other non-empty value selects
            // the female icon.
            if (spConstant.getGender().equals("男") || spConstant.getGender().equals("male")) {
                ivSex.setImageResource(R.drawable.male);
            } else {
                ivSex.setImageResource(R.drawable.female);
            }
        } else {
            ivSex.setVisibility(View.GONE);
        }
        if (spConstant.getUserVerifyPersonal().equals("accepted")) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout, so the header does
            // not shift.
            ivAuth.setVisibility(View.INVISIBLE);
        }
        adapter = new TimeRecordAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTimeRecord.setLayoutManager(linearLayoutManager);
        rvTimeRecord.setAdapter(adapter);
        pageIndex = 1;
        ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsPage(spConstant.getUserId(), pageIndex, 10);
    }

    @Override
    protected void initListener() {
        collapseDistance = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset grows more negative as the bar collapses. Its absolute value is
                // scaled to an alpha of 0–255: with collapseDistance 600, an offset of -300 gives
                // 127. Above 200 the alpha snaps to 255 with dark icons, below 100 the icons turn
                // white, and in between the last icon set is kept.
                if (Math.abs(offset) <= collapseDistance) {
                    int precent = (Math.abs(offset) * 255) / collapseDistance;
                    if (precent > 200) {
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        ivBack.setImageResource(R.drawable.icon_back_gray);
                        ivPub.setImageResource(R.drawable.icon_pub_time_record_black);
                        precent = 255;
                    } else if (precent < 100) {
                        tvTitle.setTextColor(Color.parseColor("#ffffff"));
                        ivBack.setImageResource(R.drawable.icon_back_white);
                        ivPub.setImageResource(R.drawable.icon_pub_time_record_white);
                    }
                    rlTitle.setBackgroundColor(Color.argb(precent, 255, 255, 255));
                }
                // The year label shows within 100 px of full collapse and hides once more than 200
                // px from it. The band in between keeps the current state so it does not flicker,
                // and the height check skips the logic before layout.
                if (appBarLayout.getHeight() > 0
                        && Math.abs(offset) >= appBarLayout.getHeight() - 100) {
                    tvTimeRecordTime.setVisibility(View.VISIBLE);
                } else if (appBarLayout.getHeight() > 0
                        && Math.abs(offset) < appBarLayout.getHeight() - 200) {
                    tvTimeRecordTime.setVisibility(View.GONE);
                }
            }
        });
        rvTimeRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returning early on an empty list keeps getItem2 from being called with no items.
                if (adapter.getItemCount() <= 0) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // The year label follows the first visible record's createdDate and updates
                    // only when the scroll state changes, not on every onScrolled.
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    String time = adapter.getItem2(firstPosition).getCreatedDate();
                    int year = TimeUtil.getTimeField(TimeUtil.parseDate(time), TimeUtil.TimeType.YEAR);
                    tvTimeRecordTime.setText(year + "年");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    protected MyTimeRecordContract.PresenterImpl createPresenter() {
        return new MyTimeRecordPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.iv_pub})
    public void onViewClicked(View view) {
        // Ignores the click when isFastClick() reports true; the binding's debounced listener
        // applies its own filtering as well.
        if(isFastClick())return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pub:
                Intent intent = new Intent(this, PubDynamicActivity.class);
                // The request code 206 is not checked on return; onActivityResult looks only at
                // the result code.
                startActivityForResult(intent, 206);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 203 from any started activity reloads from page 1, replacing the list.
        if (resultCode == 203) {
            pageIndex = 1;
            ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsPage(spConstant.getUserId(), pageIndex, 10);
        }
    }

    @Override
    public void showMulti(MultiEntity entity) {
        // Both indicators are stopped on every response, including a null one, so neither spinner
        // is left running.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // A null entity or null data leaves the list untouched, but the empty-data view below is
        // still updated from the current count.
        if (entity != null && entity.getData() != null) {
            tvTitle.setText(String.format("我的记录(%s)", entity.getTotal() + ""));
            if (pageIndex == 1) {
                adapter.clearItems();
            }
            adapter.addItems(entity.getData());
        }
        if (adapter.getItemCount() > 0) {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTimeRecordResult(NormalEntity<MyDyamicEntity> entity, String value) {
        // Builds the new comment locally from the user's stored profile, the entered text and the
        // comment id the server returned. It appends the comment to the item at selectedPosition,
        // which onCommentClick set.
        MultiEntity.DataBean.CommentListBean commentListBean = new MultiEntity.DataBean.CommentListBean();
        commentListBean.setUserId(spConstant.getUserId());
        commentListBean.setCommentUserImg(spConstant.getUserHead());
        commentListBean.setReplyer(null);
        commentListBean.setUsersName(spConstant.getName());
        commentListBean.setComment(value);
        commentListBean.setCommentId(entity.getData().getCommentId());
        adapter.getItem2(selectedPosition).getCommentList().add(commentListBean);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void showRefreshState(boolean won) {
        // The loading dialog is hidden whatever the outcome; the item at selectedPosition is
        // removed and the list fully redrawn only on success.
        hideLoading();
        if (won) {
            adapter.getItems().remove(selectedPosition);
            adapter.notifyDataSetChanged();
            showToast("删除成功");
        }
    }

    @Override
    public void onItemClick(int position) {
        if(isFastClick())return;
        // The whole item is passed to the preview screen under the extra "data".
        startActivity(new Intent(this, TimeRecordImagePreviewActivity.class).putExtra("data", adapter.getItem2(position)));
    }

    @Override
    public void onLikeClick(int position) {
        // Updates the item immediately instead of waiting for the presenter, sending 0 to unlike
        // and 1 to like.
        MultiEntity.DataBean dataBean = adapter.getItem2(position);
        if (dataBean.getLikes() == 1) {
            ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsFiltered(dataBean.getId(), 0, spConstant.getUserId());
            dataBean.setLikes(0);
            List<LikePeopleEntity> likePeopleBeans = dataBean.getLikePeople();
            // Removes only the first like entry whose user id matches the current user; the break
            // right after removal means the shifted indexes are never used.
            for (int i = 0; i < likePeopleBeans.size(); i++) {
                if (likePeopleBeans.get(i).getUserId().equals(spConstant.getUserId())) {
                    try {
                        adapter.getItem2(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // The count is decremented even when no matching entry was found in the list.
            dataBean.setLikesCount(dataBean.getLikesCount() - 1);
            dataBean.setLikePeople(likePeopleBeans);
        } else {
            ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsFiltered(dataBean.getId(), 1, spConstant.getUserId());
            dataBean.setLikes(1);
            // The new like entry carries the current user's id, name and head image.
            MultiEntity.DataBean.LikePeopleBean likeEntity = new MultiEntity.DataBean.LikePeopleBean();
            likeEntity.setUserId(spConstant.getUserId());
            likeEntity.setUserName(spConstant.getName());
            likeEntity.setUserImg(spConstant.getUserHead());
            dataBean.getLikePeople().add(likeEntity);
            dataBean.setLikesCount(dataBean.getLikesCount() + 1);
            dataBean.setLikePeople(dataBean.getLikePeople());
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCommentClick(int position) {
        // Each popup is created once, on first use, and added to popupWindows; later clicks reuse
        // it.
        if (null == inputPopWindow) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(inputPopWindow);
        }
        inputPopWindow.showWithTitle(tvLevel, "");
        // Safe to set after showing, because the popup reports input only after the user acts on
        // it.
        selectedPosition = position;
    }

    @Override
    public void onShareClick(int position) {
        MultiEntity.DataBean item = adapter.getItem2(position);
        // A record with a video URL gets only a toast and leaves selectedPosition unchanged.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            showToast("暂时还不支持视频分享哦！");
            return;
        }
        if (null == webSharePopWindow) {
            webSharePopWindow = new WebSharePopWindow(this, this);
            popupWindows.add(webSharePopWindow);
        }
        webSharePopWindow.show(tvLevel);
        selectedPosition = position;
    }

    @Override
    public void onDeleteClick(int position) {
        if (null == remindPopWindow) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        // The right-hand button confirms and reaches onRightClick; the left-hand button reaches
        // onLeftClick, which does nothing.
        remindPopWindow.showRemind(tvLevel, "确认删除?", "取消", "确认");
        selectedPosition = position;
    }

    @Override
    public void onShareWx() {
        // The record's content serves as both title and text, and an empty value becomes a single
        // space; the final true here and false in onShareWxCircle pick between the two share
        // targets.
        MultiEntity.DataBean item = adapter.getItem2(selectedPosition);
        String title = item.getContent();
        String content = item.getContent();
        WxShareUtils.shareWebPage(this, TextUtils.isEmpty(title) ? " " : title
                , TextUtils.isEmpty(content) ? " " : content
                , "", item.getShareLink(), true);
    }

    @Override
    public void onShareWxCircle() {
        MultiEntity.DataBean item = adapter.getItem2(selectedPosition);
        String title = item.getContent();
        String content = item.getContent();
        WxShareUtils.shareWebPage(this, TextUtils.isEmpty(title) ? " " : title
                , TextUtils.isEmpty(content) ? " " : content
                , "", item.getShareLink(), false);
    }

    @Override
    public void onLeftClick(String text) {

    }

    @Override
    public void onTextEntered(String message, String text) {
        // Sends the entered text with the item id and user id; the reply arrives in
        // showTimeRecordResult along with the same text.
        MultiEntity.DataBean item = adapter.getItem2(selectedPosition);
        ((MyTimeRecordContract.PresenterImpl) getPresenter()).addMyTimeRecord(item.getId(), spConstant.getUserId(), text);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request, so showMulti sees a value above 1 and appends instead of
        // replacing.
        pageIndex++;
        ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsPage(spConstant.getUserId(), pageIndex, 10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecordsPage(spConstant.getUserId(), pageIndex, 10);
    }

    @Override
    public void onRightClick(String text) {
        // The loading dialog stays up until showRefreshState hides it.
        showLoading("正在删除....");
        ((MyTimeRecordContract.PresenterImpl) getPresenter()).loadMyTimeRecords(adapter.getItem2(selectedPosition).getId());
    }
}
