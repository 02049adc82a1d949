/*
 * Shows one user's home page: a header with avatar, name, level, VIP and gender marks, a fading
 * title bar, and seven tabs whose content lives in fragments swapped into one container. initData
 * reads the user id, builds the seven fragments, picks the own-page or other-user bottom bar and
 * sends the first presenter request. The presenter answers through the show* callbacks, which fill
 * the header, the tab counts and the friend button. A vertical scroll listener fades the title bar
 * and swaps an inline tab bar for a pinned copy, copying the checked tab and horizontal offset
 * across so both stay in step. Static counters in Constants drive the new-item markers on the own
 * page, and a menu entry opens a QR scanner whose result goes to a search page or another user's
 * page.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserDetailInfoContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.FavoriteUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserMainPageEntity;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserDetailInfoPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserAlbumFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserBadgeFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserLeaveWordFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserLikesFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserMainPageFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserTimeRecordFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserVisitorFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.ContactFunctionPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.UserDetailInfoPopWindow;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.Locale;

/**
 * Description:用户主页
 * 界面功能：显示用户个人详细信息（姓名，个人资料等）
 */

public class UserMainPageActivity extends BaseMvpActivity<UserDetailInfoContract.PresenterImpl> implements UserDetailInfoContract.ViewImpl,
        OnRefreshLoadMoreListener, CommonRemindPopWindow.RemindClickListener, CommonInputTextPopWindow.TextInputListener,
        ContactFunctionPopWindow.ContactFunctionListener, UserDetailInfoPopWindow.UserDetailInfoPopDismissListener {

    /**
     * Header backdrop; showUserMainPage loads the avatar URL into it with the styleGaussBlur style
     * applied, falling back to bg_img_cover.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Its scrollY drives both the title-bar fade and the swap between the inline and pinned tab
     * bars set up in initListeners.
     */
    @BindView(R.id.hsv)
    NestedScrollView hsv;//外层垂直滚动的NestedScrollView
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;//点击弹出个人资料
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;//认证标识(当前总是隐藏)
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_open_desc)
    ImageView ivOpenDesc;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Second friend-action label; updateFriendButton keeps its text in step with tvFriend, and on
     * other users' pages the tab listeners show it on every tab except main page and leave word.
     */
    @BindView(R.id.tv_other)
    TextView tvOther;
    /**
     * Icon follows isLove from the page data and from each favorite toggle result.
     */
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    /**
     * Text and top drawable are rewritten by updateFriendButton; clicks share the tv_other branch
     * in onViewClicked.
     */
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.ll_bottom)
    RelativeLayout rlBottom;//查看他人主页时的底部栏
    @BindView(R.id.ll_bottom_to_self)
    RelativeLayout llBottomoSelf;//查看自己主页时的底部栏
    /**
     * On other users' pages the tab listeners show this only while the main-page or leave-word tab
     * is checked.
     */
    @BindView(R.id.ll_leave_word)
    LinearLayout llLeaveWord;
    /**
     * Inline tab bar that scrolls with the content; its Y position read in initListeners becomes
     * titleSwitchThreshold.
     */
    @BindView(R.id.hsv_types)
    HorizontalScrollView hsvTypes;
    /**
     * Pinned copy of the tab bar, shown once the page scrolls past titleSwitchThreshold; it has
     * its own RadioGroup, so the checked tab is copied across on each swap.
     */
    @BindView(R.id.hsv_types_top)
    HorizontalScrollView hsvTypesTop;
    /**
     * Its checked id is what onLoadMore reads to pick the fragment that loads the next page.
     */
    @BindView(R.id.rg_types)
    RadioGroup rgTypes;
    @BindView(R.id.rb_main_page)
    RadioButton rbMainPage;
    @BindView(R.id.rb_time_record)
    RadioButton rbTimeRecord;
    @BindView(R.id.rb_album)
    RadioButton rbAlbum;
    @BindView(R.id.rb_leave_word)
    RadioButton rbLeaveWord;
    @BindView(R.id.rb_badge)
    RadioButton rbBadge;
    @BindView(R.id.rb_visitor)
    RadioButton rbVisitor;
    @BindView(R.id.rb_likes)
    RadioButton rbLikes;
    @BindView(R.id.rg_types_top)
    RadioGroup rgTypesTop;
    @BindView(R.id.rb_main_page_top)
    RadioButton rbMainPageTop;
    @BindView(R.id.rb_time_record_top)
    RadioButton rbTimeRecordTop;
    @BindView(R.id.rb_album_top)
    RadioButton rbAlbumTop;
    @BindView(R.id.rb_leave_word_top)
    RadioButton rbLeaveWordTop;
    @BindView(R.id.rb_badge_top)
    RadioButton rbBadgeTop;
    @BindView(R.id.rb_visitor_top)
    RadioButton rbVisitorTop;
    @BindView(R.id.rb_likes_top)
    RadioButton rbLikesTop;
    /**
     * Small avatar shown in the title bar only while the pinned tab bar is visible.
     */
    @BindView(R.id.iv_avatar_title)
    ImageView ivAvatarTitle;
    /**
     * Only load-more is enabled on it (see initViews); the footer is closed through finishRefresh.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Opaque alpha for the title background; a computed alpha above alphaWhileValue is raised to
     * this value.
     */
    private final static int alphaFullValue = 255;
    /**
     * Alpha above which the title turns dark text on white and the background becomes fully
     * opaque.
     */
    private final static int alphaWhileValue = 200;
    /**
     * Alpha below which the title text and icons switch back to their white variants; between 100
     * and 200 the icons keep whatever look they had last.
     */
    private final static int alphaTransparentValue = 100;
    /**
     * Scroll distance in pixels over which the title alpha ramps from 0 to 255, read from dp_200
     * in initListeners.
     */
    private int maxTitleScrollDistance;

    /**
     * The seven tab fragments are built once in initData and reused on every tab switch rather
     * than recreated.
     */
    private UserMainPageFragment mainPageFragment;//主页
    private UserTimeRecordFragment timeRecordFragment;//记录
    private UserAlbumFragment albumFragment;//相册
    private UserLeaveWordFragment leaveWordFragment;//留言
    private UserBadgeFragment badgeFragment;//徽章
    private UserVisitorFragment visitorFragment;//访客
    private UserLikesFragment likesFragment;//喜欢

    /**
     * 发表留言的弹窗
     */
    private CommonInputTextPopWindow leaveWordInputPopWindow;

    /**
     * 展示个人资料的弹窗
     */
    private UserDetailInfoPopWindow userDetailPopWindow;

    /**
     * 点击更多按钮弹出的菜单
     */
    private ContactFunctionPopWindow contactFunctionPopWindow;

    /**
     * 主页所属用户的ID
     */
    private String userId = "";

    /**
     * 主页所属用户的头像,进入聊天页面时传递过去
     */
    private String avatarUrl = "";

    /**
     * 是否已经是好友关系("accepted",已经是好友;"pending",请求审核中;"false",非好友)
     */
    private String friendStatus = "false";

    /**
     * 用户介绍
     */
    private String introText = "";

    /**
     * 是否是个人主页
     */
    private boolean isSelfPage = false;

    /**
     * 类型导航条的初始Y坐标,滑动超过时显示顶部导航条
     */
    private int titleSwitchThreshold = 0;


    /**
     * 两个类型导航条各自的横向滚动位置,切换显示时用于同步
     */
    private int typesScrollX = 0;
    /**
     * Offset of the pinned bar; the scroll swap restores each newly shown bar to the offset last
     * recorded for the other one.
     */
    private int typesTopScrollX = 0;

    /**
     * 个人主页标题(是否是"我的"/"Ta的")
     */
    private String pageTitle = "";

    /**
     * Passes this activity for both constructor arguments; the activity implements the contract's
     * view interface whose show* methods the presenter answers through.
     */
    @Override
    protected UserDetailInfoContract.PresenterImpl createPresenter() {
        return new UserDetailInfoPresenter(this, this);
    }


    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 结束刷新的操作
     */
    public void finishRefresh() {
        // Ends only the load-more footer, since pull-to-refresh is disabled in initViews.
        refreshlayout.finishLoadMore();
    }


    /**
     * Builds the page from the intent alone, before any user data arrives, then starts the first
     * presenter request.
     */
    @Override
    protected void initData() {
        // Null if the extra is missing; the isEmpty check below then makes this an other-user
        // page, and every fragment receives that same null id.
        userId = getIntent().getStringExtra("user_id");
        mainPageFragment = new UserMainPageFragment();
        mainPageFragment.setUserId(userId);
        timeRecordFragment = new UserTimeRecordFragment();
        timeRecordFragment.setUserId(userId);
        albumFragment = new UserAlbumFragment();
        albumFragment.setUserId(userId);
        badgeFragment = new UserBadgeFragment();
        badgeFragment.setUserId(userId);
        visitorFragment = new UserVisitorFragment();
        visitorFragment.setUserId(userId);
        likesFragment = new UserLikesFragment();
        likesFragment.setUserId(userId);
        leaveWordFragment = new UserLeaveWordFragment();
        leaveWordFragment.setUserId(userId);
        // The main-page fragment is shown first to match the tab checked further down.
        switchFragment(R.id.fl_user_info, mainPageFragment);

        // Compares with the logged-in id from spConstant; for example, id 42 opened by user 42
        // gives the own page with the self bottom bar and the title 我的主页.
        isSelfPage = !TextUtils.isEmpty(userId) && userId.equals(spConstant.getUserId());

        if (isSelfPage) {
            rlBottom.setVisibility(View.GONE);
            llBottomoSelf.setVisibility(View.VISIBLE);
            pageTitle = "我的主页";
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            llBottomoSelf.setVisibility(View.GONE);
            pageTitle = "Ta的主页";
        }
        tvTitle.setText(pageTitle);

        // Both bars are checked explicitly so they agree before the first scroll-driven sync runs.
        rgTypes.check(R.id.rb_main_page);
        rbMainPageTop.setChecked(true);

        // The same presenter request is repeated after favorite toggles and after a posted leave
        // word; its answer comes back through the view callbacks.
        getPresenter().followUser(userId);
        // The markers depend on isSelfPage, so this call must come after the assignment above.
        updateNewBadges();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_info;
    }


    /**
     * 根据好友请求状态更新“加好友”｜"聊天"文字和图标
     *
     * @param newStatus accepted已经是好友，显示文字"聊天"，点击跳转聊天页面
     *                  false未加好友，显示加好友文字，点击发送好友申请
     *                  pending已发送申请但未通过验证
     */
    private void updateFriendButton(String newStatus) {
        //备注：当newStatus为pending时，点击相关按钮无效
        if (TextUtils.isEmpty(newStatus)) return;
        // Any status other than accepted or false, including pending or an unknown server value,
        // falls into the last branch and shows 审核中; an empty status leaves the button as it was.
        Drawable drawable;
        if (newStatus.equals("accepted")) {
            tvOther.setText("聊天");
            tvFriend.setText("聊天");
            drawable = getResources().getDrawable(R.drawable.icon_user_main_page_chat);
        } else if (newStatus.equals("false")) {
            tvOther.setText("+Ta为好友");
            tvFriend.setText("加好友");
            drawable = getResources().getDrawable(R.drawable.icon_user_detail_add_friend);
        } else {//pending
            tvOther.setText("审核中");
            tvFriend.setText("审核中");
            drawable = getResources().getDrawable(R.drawable.icon_user_detail_add_friend);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; without this the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvFriend.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 标记是否有新的留言和被喜欢
     */
    @BindView(R.id.v_has_new_leave_word)
    View vHasNewLeaveWord;
    @BindView(R.id.v_has_new_leave_word_top)
    View vHasNewLeaveWordTop;
    @BindView(R.id.v_has_new_like)
    View vHasNewLike;
    @BindView(R.id.v_has_new_like_top)
    View vHasNewLikeTop;

    /**
     * Shows the new-leave-word and new-like markers on both tab bars from the static counters in
     * Constants, which the tab listeners reset to 0 when the matching tab opens.
     */
    private void updateNewBadges() {
        // Someone else's page never shows markers, whatever the counters hold.
        if (!isSelfPage) {
            vHasNewLeaveWord.setVisibility(View.INVISIBLE);
            vHasNewLeaveWordTop.setVisibility(View.INVISIBLE);
            vHasNewLikeTop.setVisibility(View.INVISIBLE);
            vHasNewLike.setVisibility(View.INVISIBLE);
            return;
        }
        // Any positive count shows the marker, and 0 or a negative value hides it; the likes
        // markers below follow requestCount the same way.
        if (Constants.loadState > 0) {
            vHasNewLeaveWord.setVisibility(View.VISIBLE);
            vHasNewLeaveWordTop.setVisibility(View.VISIBLE);
        } else {
            vHasNewLeaveWord.setVisibility(View.INVISIBLE);
            vHasNewLeaveWordTop.setVisibility(View.INVISIBLE);
        }
        /** 新的喜欢数*/
        if (Constants.requestCount > 0) {
            vHasNewLikeTop.setVisibility(View.VISIBLE);
            vHasNewLike.setVisibility(View.VISIBLE);
        } else {
            vHasNewLikeTop.setVisibility(View.INVISIBLE);
            vHasNewLike.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        // If dp_200 resolves to 400 px, the title alpha reaches 255 after 400 px of scroll.
        maxTitleScrollDistance = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        // Read once here; titleSwitchThreshold holds the inline bar's Y at this moment and is not
        // updated later.
        titleSwitchThreshold = (int) hsvTypes.getY();
        hsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动时改变标题栏背景的透明度
                if (Math.abs(scrollY) <= maxTitleScrollDistance) {
                    // Worked numbers with a 400 px ramp: scrollY 100 gives 100*255/400 = 63, below
                    // 100, so white icons and a faint background; scrollY 350 gives 223, above
                    // 200, so dark icons and alpha raised to 255; scrollY 250 gives 159, which
                    // only changes the background alpha. Past the ramp this block is skipped and
                    // the last values stay.
                    int newAlpha = (int) (Math.abs(scrollY) * alphaFullValue / (maxTitleScrollDistance * 1d));
                    if (newAlpha > alphaWhileValue) {
                        //字变为深色
                        tvTitle.setTextColor(Color.parseColor("#000000"));
                        ivBack.setImageResource(R.drawable.icon_back_gray);
                        ivMore.setImageResource(R.drawable.icon_add_color_333333);
                        //背景完全不透明
                        newAlpha = alphaFullValue;
                    } else if (newAlpha < alphaTransparentValue) {
                        //字变为浅色
                        tvTitle.setTextColor(Color.parseColor("#ffffff"));
                        ivBack.setImageResource(R.drawable.icon_back_white);
                        ivMore.setImageResource(R.drawable.icon_add_color_ffffff);
                    }

                    // White RGB with the computed alpha, so the bar goes from transparent to solid
                    // white as the page scrolls.
                    rlTitle.setBackgroundColor(Color.argb(newAlpha, 255, 255, 255));

                }

                // The 50 px gap gives hysteresis: with a threshold of 600, scrollY up to 550 shows
                // the inline bar, above 600 shows the pinned bar, and 551 to 600 changes neither,
                // so small scrolls near the edge do not flip the bars back and forth.
                if (Math.abs(scrollY) <= (titleSwitchThreshold - 50)) {
                    // The work runs only on the transition, not on every scroll event, because
                    // checking a button fires the tab listener again.
                    if (hsvTypes.getVisibility() != View.VISIBLE) {
                        hsvTypes.setVisibility(View.VISIBLE);
                        // Copies the pinned bar's last horizontal offset so the tabs sit in the
                        // same place after the swap.
                        hsvTypes.scrollTo(typesTopScrollX, 0);
                        ivAvatarTitle.setVisibility(View.GONE);
                        // Restores 我的主页 or Ta的主页, replacing the user name shown while the pinned
                        // bar was visible.
                        tvTitle.setText(pageTitle);
                        //把顶部导航条的选中项同步到正常导航条
                        switch (rgTypesTop.getCheckedRadioButtonId()) {//顶部导航条的
                            // Each case checks the matching inline button only if it is not
                            // already checked; check() fires rgTypes' listener, which calls
                            // switchFragment and may reset a badge counter, so redundant checks
                            // would repeat that work.
                            case R.id.rb_main_page_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_main_page) {//正常导航条的
                                    rgTypes.check(R.id.rb_main_page);
                                }
                                break;
                            case R.id.rb_time_record_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_time_record) {
                                    rgTypes.check(R.id.rb_time_record);
                                }
                                break;
                            case R.id.rb_album_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_album) {
                                    rgTypes.check(R.id.rb_album);
                                }
                                break;
                            case R.id.rb_leave_word_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_leave_word) {
                                    rgTypes.check(R.id.rb_leave_word);
                                }
                                break;
                            case R.id.rb_badge_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_badge) {
                                    rgTypes.check(R.id.rb_badge);
                                }
                                break;
                            case R.id.rb_visitor_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_visitor) {
                                    rgTypes.check(R.id.rb_visitor);
                                }
                                break;
                            case R.id.rb_likes_top:
                                if (rgTypes.getCheckedRadioButtonId() != R.id.rb_likes) {
                                    rgTypes.check(R.id.rb_likes);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if (hsvTypesTop.getVisibility() != View.INVISIBLE) {
                        hsvTypesTop.setVisibility(View.INVISIBLE);
                    }
                } else if (Math.abs(scrollY) > titleSwitchThreshold) {
                    // Past the threshold the inline bar becomes INVISIBLE; only on the first such
                    // event does the pinned bar appear, together with the title avatar and the
                    // user's name as the title.
                    if (hsvTypes.getVisibility() != View.INVISIBLE) {
                        hsvTypes.setVisibility(View.INVISIBLE);
                    }
                    if (hsvTypesTop.getVisibility() != View.VISIBLE) {
                        hsvTypesTop.setVisibility(View.VISIBLE);
                        ivAvatarTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(tvName.getText().toString());
                        // Carries over the inline bar's horizontal offset, recorded by its own
                        // scroll listener.
                        hsvTypesTop.scrollTo(typesScrollX, 0);
                        switch (rgTypes.getCheckedRadioButtonId()) {
                            // Mirror of the sync above, from inline to pinned; setChecked on a
                            // pinned button fires rgTypesTop's listener, hence the same
                            // already-checked guard.
                            case R.id.rb_main_page:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_main_page_top) {
                                    rbMainPageTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_time_record:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_time_record_top) {
                                    rbTimeRecordTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_album:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_album_top) {
                                    rbAlbumTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_leave_word:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_leave_word_top) {
                                    rbLeaveWordTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_badge:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_badge_top) {
                                    rbBadgeTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_visitor:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_visitor_top) {
                                    rbVisitorTop.setChecked(true);
                                }
                                break;
                            case R.id.rb_likes:
                                if (rgTypesTop.getCheckedRadioButtonId() != R.id.rb_likes_top) {
                                    rbLikesTop.setChecked(true);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        });

        // Each tab shows its fragment and sets the bottom area: on the own page the self bar shows
        // only for main page and leave word; on others' pages the leave-word entry shows for those
        // two tabs and tvOther for the rest.
        rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_page:
                        switchFragment(R.id.fl_user_info, mainPageFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.VISIBLE);
                        } else {
                            llLeaveWord.setVisibility(View.VISIBLE);
                            tvOther.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_leave_word:
                        switchFragment(R.id.fl_user_info, leaveWordFragment);
                        if (isSelfPage) {
                            // The counter is reset before updateNewBadges so the leave-word marker
                            // hides as soon as the tab opens.
                            Constants.loadState = 0;//清空新留言数
                            updateNewBadges();
                            llBottomoSelf.setVisibility(View.VISIBLE);
                        } else {
                            llLeaveWord.setVisibility(View.VISIBLE);
                            tvOther.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_time_record:
                        switchFragment(R.id.fl_user_info, timeRecordFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_album:
                        switchFragment(R.id.fl_user_info, albumFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_badge:
                        switchFragment(R.id.fl_user_info, badgeFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_visitor:
                        switchFragment(R.id.fl_user_info, visitorFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_likes:
                        switchFragment(R.id.fl_user_info, likesFragment);
                        if (isSelfPage) {
                            /** 消息已读*/
                            Constants.requestCount = 0;
                            // The counter was zeroed just above, so this call hides both likes
                            // markers.
                            updateNewBadges();

                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Same mapping as rgTypes, keyed by the pinned bar's button ids; a change to one listener
        // needs the same change here, or the two bars will set different bottom bars or badges for
        // the same tab.
        rgTypesTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_page_top:
                        switchFragment(R.id.fl_user_info, mainPageFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.VISIBLE);
                        } else {
                            llLeaveWord.setVisibility(View.VISIBLE);
                            tvOther.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_leave_word_top:
                        switchFragment(R.id.fl_user_info, leaveWordFragment);
                        if (isSelfPage) {
                            Constants.loadState = 0;//清空新留言数
                            updateNewBadges();
                            llBottomoSelf.setVisibility(View.VISIBLE);
                        } else {
                            llLeaveWord.setVisibility(View.VISIBLE);
                            tvOther.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_time_record_top:
                        switchFragment(R.id.fl_user_info, timeRecordFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_album_top:
                        switchFragment(R.id.fl_user_info, albumFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_badge_top:
                        switchFragment(R.id.fl_user_info, badgeFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_visitor_top:
                        switchFragment(R.id.fl_user_info, visitorFragment);
                        if (isSelfPage) {
                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_likes_top:
                        switchFragment(R.id.fl_user_info, likesFragment);
                        if (isSelfPage) {
                            /** 消息已读*/
                            Constants.requestCount = 0;
                            updateNewBadges();

                            llBottomoSelf.setVisibility(View.GONE);
                        } else {
                            llLeaveWord.setVisibility(View.GONE);
                            tvOther.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // View.setOnScrollChangeListener exists only from API 23; on older devices both offsets
        // stay 0 and each swap scrolls the newly shown bar back to its start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsvTypes.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    // Recorded on every horizontal scroll so the vertical listener can copy it to
                    // the pinned bar when it swaps.
                    typesScrollX = scrollX;
                }
            });

            hsvTypesTop.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    typesTopScrollX = scrollX;
                }
            });
        }
    }

    @Override
    protected void initViews() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));//设置 Footer 为 经典样式
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so only onLoadMore is reached; the refresh listener below is
        // registered, but onRefresh has an empty body.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Records a page-view analytics event under the given id string.
        MobclickAgent.onEvent(this, " page_user_info");
    }

    /**
     * One handler for the header and bottom-bar buttons; a click that isFastClick reports as too
     * fast is dropped before any branch runs.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.ll_other_info, R.id.iv_favorite,
            R.id.tv_leave_word, R.id.tv_friend, R.id.tv_other, R.id.tv_leave_word_to_self})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Popups are created on first use, added to popupWindows and reused on later
                // clicks; each one is anchored to tvName.
                if (null == contactFunctionPopWindow) {
                    contactFunctionPopWindow = new ContactFunctionPopWindow(this, this);
                    popupWindows.add(contactFunctionPopWindow);
                }
                contactFunctionPopWindow.show(tvName);
                break;
            case R.id.ll_other_info:
                if (null == userDetailPopWindow) {
                    userDetailPopWindow = new UserDetailInfoPopWindow(this, this);
                    popupWindows.add(userDetailPopWindow);
                }
                // Swaps the arrow icon while the detail popup is open; onCloseRequested puts back
                // the down arrow.
                ivOpenDesc.setImageResource(R.drawable.icon_big_family_clan_enter_white);
                // introText is the sentence built in showUserMainPage; before the page data
                // arrives it is still the empty initial value.
                userDetailPopWindow.showWithRemind(tvName, introText);
                break;
            case R.id.tv_other:
            case R.id.tv_friend:
                // Only the false and accepted states act here; any other value does nothing. The
                // add-friend request carries 我是 plus the logged-in user's name as its text.
                if (friendStatus.equals("false")) {
                    //加好友,使用describe为"我是"+自己的名字传递一个来源（告诉对方我是谁）
                    getPresenter().loadUserDetail(userId, "我是" + spConstant.getName());
                } else if (friendStatus.equals("accepted")) {
                    //跳转到聊天页面
                    startActivity(new Intent(this, ChatActivity.class)
                            .putExtra("user_id", userId)
                            .putExtra("user_avatar", avatarUrl)
                            .putExtra("user_name", tvName.getText().toString()));
                }
                break;
            case R.id.tv_leave_word:
            case R.id.tv_leave_word_to_self:
                showLeaveWordInput();
                break;
            case R.id.iv_favorite:
                getPresenter().unfollowUser(userId);//切换收藏状态
                break;
            default:
                break;
        }
    }

    /**
     * 展示留言输入框
     */
    public void showLeaveWordInput() {
        // Created on first use and reused; this activity is passed in as its listener, and it
        // implements the text-input callback onTextCommitted.
        if (null == leaveWordInputPopWindow) {
            leaveWordInputPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(leaveWordInputPopWindow);
        }
        leaveWordInputPopWindow.showWithHint(tvName, "发留言", "发布", "正在留言");
    }

    /**
     * 选中留言(切换到留言页可见状态)
     */
    public void checkLeaveWordTab() {
        // Checking the inline group fires its listener, which shows the leave-word fragment and,
        // on the own page, resets the new-leave-word counter.
        rgTypes.check(R.id.rb_leave_word);
    }

    /**
     * 收藏状态切换之后的回调
     *
     * @param result 当前的收藏状态
     */
    @Override
    public void showFavoriteUser(FavoriteUserEntity result) {
        // A null result leaves the icon and the likes list unchanged and shows no toast.
        if (result == null) {
            return;
        }
        if (result.isLove()) {// 已喜欢
            ivFavorite.setImageResource(R.drawable.icon_user_favorite);
            showToast("收藏成功");
        } else {
            ivFavorite.setImageResource(R.drawable.icon_user_un_favorite);
            showToast("取消收藏");
        }
        // Reloads the likes tab, then repeats the presenter request made in initData.
        if (null != likesFragment) {
            likesFragment.refreshLikes();
        }

        getPresenter().followUser(userId);

    }

    /**
     * 发布留言之后的回调
     */
    @Override
    public void showFollowResult(NormalEntity<ActReplyEntity> result) {
        // Needs both the wrapper and its data; a response without data shows no toast and changes
        // nothing.
        if (result != null && result.getData() != null) {
            showToast(result.getMessage());
            if (null != leaveWordFragment) {
                leaveWordFragment.insertReplyAtTop(result.getData());
            }
            getPresenter().followUser(userId);
            // The new reply is inserted at the top of the leave-word list first, then the
            // main-page fragment refreshes and the leave-word list reloads its first page; the
            // null checks guard calls made before initData has built the fragments.
            if (null != mainPageFragment && null != leaveWordFragment) {
                mainPageFragment.refreshData();
                leaveWordFragment.reloadFirstPage();
            }
        }
    }

    /**
     * 提示弹窗的按钮回调
     */
    @Override
    public void onLeftClick(String tag) {
    }

    @Override
    public void onRightClick(String tag) {
    }

    /**
     * RV往上滑动加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Sends the footer's load-more to the fragment of the tab checked in the inline group; the
        // fragments name the method either loadMore or loadNextPage.
        switch (rgTypes.getCheckedRadioButtonId()) {
            case R.id.rb_main_page:
                mainPageFragment.loadMore();
                break;
            case R.id.rb_leave_word:
                leaveWordFragment.loadNextPage();
                break;
            case R.id.rb_time_record:
                timeRecordFragment.loadMore();
                break;
            case R.id.rb_album:
                albumFragment.loadNextPage();
                break;
            case R.id.rb_badge:
                badgeFragment.loadNextPage();
                break;
            case R.id.rb_visitor:
                visitorFragment.loadMore();
                break;
            case R.id.rb_likes:
                likesFragment.loadNextPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void showFollowState(boolean isFollowed, String message) {
        // true maps to pending, not accepted; the accepted state only comes from getIsFriend in
        // showUserMainPage.
        if (isFollowed) {
            friendStatus = "pending";
        } else {
            friendStatus = "false";
        }
        updateFriendButton(friendStatus);

        showToast(message);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showUserMainPage(UserMainPageEntity result) {
        // The loading indicator is hidden before the null checks, so it also closes on an empty
        // response.
        hideLoading();
        if (result == null) {
            return;
        }
        UserMainPageEntity.DataBean userInfo = result.getData();
        if (userInfo == null) {
            return;
        }
        //加载头像和背景
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar,R.drawable.default_man_head,R.drawable.default_man_head
                , UpYunConstants.applyStyle(userInfo.getAvatar(), UpYunConstants.stylePreview));
        // The same avatar URL feeds the header, title and backdrop images, which differ only in
        // the style applied and the placeholder.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatarTitle,R.drawable.default_man_head,R.drawable.default_man_head
                , UpYunConstants.applyStyle(userInfo.getAvatar(), UpYunConstants.stylePreview));
        ImageLoadMnanger.INSTANCE.loadImage(ivBg,R.drawable.bg_img_cover,R.drawable.bg_img_cover
                , UpYunConstants.applyStyle(userInfo.getAvatar(), UpYunConstants.styleGaussBlur));

        LogHelper.getInstance().log(UpYunConstants.applyStyle(userInfo.getAvatar(), UpYunConstants.styleGaussBlur));
        // The raw avatar URL, without any style applied, is kept for the chat intent.
        avatarUrl = userInfo.getAvatar();
        tvName.setText(userInfo.getName());

        int vipIcon = VipUtils.getVipIconByExpiry(userInfo.getVipType(),spConstant.getUserVipTime());
        // -1 and 0 are both treated as no icon; any other value is used as a drawable resource id.
        if (vipIcon == -1 || vipIcon == 0){
            ivVip.setVisibility(View.GONE);
        }else {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipIcon);
        }

        //等级文字,同时按等级更换背景
        int level = 0;
        // A null or non-numeric level such as "abc" throws inside parseInt and leaves level at 0,
        // which is still passed to getLevelBackground.
        try {
            level = Integer.parseInt(userInfo.getUserLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The trailing spaces pad the text, so level 5 shows as "5  ".
        tvLevel.setText(level + "  ");
        tvLevel.setBackgroundResource(VipUtils.getLevelBackground(level));

        // The server value replaces any pending state set earlier by showFollowState.
        friendStatus = userInfo.getIsFriend();
        updateFriendButton(friendStatus);

        // Two texts are built side by side: a short line joined with "·" for the header and a
        // longer sentence joined with "，" for the detail popup. Each part ends with its separator,
        // and the final separator is cut off afterwards.
        String otherInfoShort = "";
        introText = "";
        //字辈
        if (!TextUtils.isEmpty(userInfo.getSeniority())) {
            otherInfoShort += userInfo.getSeniority() + "字辈" + "·";
            introText += userInfo.getSeniority() + "字辈，";
        }
        //排行
        if (!TextUtils.isEmpty(userInfo.getRank())) {
            otherInfoShort += "排行" + userInfo.getRank() + "·";
            introText += "排行" + userInfo.getRank() + "，";
        }
        /**
         * 现居
         */
        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            introText += "现居" + userInfo.getAddress() + "，";
        }
        //原籍
        if (!TextUtils.isEmpty(userInfo.getOriginAddress())) {
            introText += "原籍" + userInfo.getOriginAddress() + "，";
        }
        //工作
        if (!TextUtils.isEmpty(userInfo.getUserJob())) {
            introText += "职位" + userInfo.getUserJob() + "，";
        }
        if (!TextUtils.isEmpty(userInfo.getUserCompany())) {
            introText += "公司" + userInfo.getUserCompany() + "，";
        }
        if (!TextUtils.isEmpty(userInfo.getIntroduction())) {
            introText += userInfo.getIntroduction() + "，";
        }
        // Example: seniority 文 and rank 2 with no other fields give introText 文字辈，排行2，, cut to
        // 文字辈，排行2, and otherInfoShort 文字辈·排行2·, cut to 文字辈·排行2.
        if (!TextUtils.isEmpty(introText)) {
            introText = introText.substring(0, introText.length() - 1);
        } else {
            introText = "暂未填写个人资料";
        }

        // The short line holds only seniority and rank; when both are missing a fixed placeholder
        // is shown, so the view is visible either way.
        if (!TextUtils.isEmpty(otherInfoShort)) {
            tvOtherInfo.setText(otherInfoShort.substring(0, otherInfoShort.length() - 1));
            tvOtherInfo.setVisibility(View.VISIBLE);
        } else {
            tvOtherInfo.setText("暂无字辈·暂无排行");
            tvOtherInfo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userInfo.getGender())) {
            ivSex.setVisibility(View.VISIBLE);
            // Both the Chinese and the English male value map to the male icon; any other
            // non-empty value shows the female icon.
            if (userInfo.getGender().equals("男") || userInfo.getGender().equals("male")) {
                ivSex.setImageResource(R.drawable.male);
            } else {
                ivSex.setImageResource(R.drawable.female);
            }
        } else {
            ivSex.setVisibility(View.GONE);
        }

        if (userInfo.getUserVerifyPersonal().equals("accepted")) {
            ivAuth.setVisibility(View.INVISIBLE);
        } else {
            ivAuth.setVisibility(View.INVISIBLE);
        }

        // Sets the favorite icon from page data without a toast, unlike showFavoriteUser.
        if (userInfo.isLove()) {
            ivFavorite.setImageResource(R.drawable.icon_user_favorite);
        } else {
            ivFavorite.setImageResource(R.drawable.icon_user_un_favorite);
        }

        UserMainPageEntity.CountBean countBean = result.getCount();
        // Without counts the tab labels keep their layout text; everything above has already been
        // applied.
        if (countBean == null) return;
        //分割文字大小
        rbMainPage.setText(createCountSpan(countBean.getStatusesTotal() + countBean.getUserCommentTotal() + "\n主页"));
        // Each label is a count, a newline and the tab name, so createCountSpan can enlarge the
        // part before the newline; the main-page label combines the status and comment totals.
        rbLeaveWord.setText(createCountSpan(countBean.getUserCommentTotal() + "\n留言"));
        rbTimeRecord.setText(createCountSpan(countBean.getStatusesTotal() + "\n记录"));
        rbAlbum.setText(createCountSpan(countBean.getFamilyAlbumsTotal() + "\n相册"));
        rbBadge.setText(createCountSpan(countBean.getMedalTotal() + "\n徽章"));
        rbVisitor.setText(createCountSpan(countBean.getVisitorTotal() + "\n访客"));
        rbLikes.setText(createCountSpan(countBean.getLoveTotal() + "\n喜欢"));

        //同步设置上滑切换的导航条
        rbMainPageTop.setText(createCountSpan(countBean.getStatusesTotal() + countBean.getUserCommentTotal() + "\n主页"));
        // The pinned-bar labels repeat the same values so a swap shows identical counts.
        rbLeaveWordTop.setText(createCountSpan(countBean.getUserCommentTotal() + "\n留言"));
        rbTimeRecordTop.setText(createCountSpan(countBean.getStatusesTotal() + "\n记录"));
        rbAlbumTop.setText(createCountSpan(countBean.getFamilyAlbumsTotal() + "\n相册"));
        rbBadgeTop.setText(createCountSpan(countBean.getMedalTotal() + "\n徽章"));
        rbVisitorTop.setText(createCountSpan(countBean.getVisitorTotal() + "\n访客"));
        rbLikesTop.setText(createCountSpan(countBean.getLoveTotal() + "\n喜欢"));
    }

    /**
     * 留言输入完成后发布留言
     */
    @Override
    public void onTextCommitted(String s,String inputText) {
        // The first argument from the popup is not used; only the typed text and this page's user
        // id go to the presenter.
        getPresenter().updateUserNote(inputText, userId);
    }


    /**
     * 资料弹窗关闭后恢复箭头图标
     */
    @Override
    public void onCloseRequested() {
        ivOpenDesc.setImageResource(R.drawable.icon_entry_detail_down);
    }


    /**
     * 创建留言/其它... 数目的显示Span
     *
     * @param countString e.g. 2018\n文章
     * @return 换行符之前的数字放大1.4倍
     */
    public static SpannableString createCountSpan(String countString) {
        SpannableString spannableString = new SpannableString(countString);
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.4f);  //放大倍数
        // Precondition: the text must contain a newline. Example: "12\n留言" has its newline at
        // index 2, so characters 0 and 1 are drawn 1.4 times larger; without a newline indexOf
        // returns -1 and the span end would be negative.
        spannableString.setSpan(sizeSpan1, 0, countString.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Request code that marks the scanner result in onActivityResult; it must differ from every
     * other request code this activity uses.
     */
    private final static int barcodeRequestCode = 1002;

    /**
     * 处理扫码菜单的点击事件
     */
    @Override
    public void onScanSelected() {
        // Request code REQUEST_PERMISSION_CAMERA here must match the check in
        // onRequestPermissionsResult, which then opens the scanner.
        if (checkPermission(Manifest.permission.CAMERA)) {
            // The analytics event is logged only when the scanner starts right away; the path
            // through onRequestPermissionsResult opens it without logging.
            MobclickAgent.onEvent(UserMainPageActivity.this, " page_scan_qr_code");
            startActivityForResult(new Intent(this, CaptureActivity.class), barcodeRequestCode);
        } else {
            // If the user grants access, onRequestPermissionsResult opens the scanner afterwards.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with barcodeRequestCode, RESULT_OK and non-null data are read; a cancelled
        // scan does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == barcodeRequestCode) {
            //处理扫描结果
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String content = data.getStringExtra("codedContent");
                    if (TextUtils.isEmpty(content)) {
                        showToast("无效的二维码");
                    } else {
                        LogHelper.getInstance().log(content);
                        // Recognised site links are tested before the userId check, so a site link
                        // whose text contains "userId" still goes to the search page.
                        if (isFamilyTreeQrUrl(content)) {//族谱二维码
                            //搜索(跳转到WebView)
                            String url = "https".equalsIgnoreCase(Uri.parse(content.trim()).getScheme()) ? Uri.parse(content.trim()).buildUpon().appendQueryParameter("token", spConstant.getAccessToken()).build().toString() : content;
                            startActivity(new Intent(this, SearchZuPulActivity.class)
                                    .putExtra("url", url));
                        } else if (content.contains("userId")) {//用户二维码
                            // Takes everything after the first "=": for text ending in
                            // "?userId=42" with no earlier "=", that is "42".
                            String userId = content.substring(content.indexOf("=") + 1, content.length());
                            IntentConstant.startUserMainPage(this, userId);
                        } else {
                            showToast("未知的二维码");
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only http or https links that have a host: one host family on any path, the other
     * only under two path prefixes.
     */
    private static boolean isFamilyTreeQrUrl(String content) {
        Uri uri = Uri.parse(content.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Text without a scheme or host, such as a plain word, parses with a null host and is
        // rejected here.
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Locale.ROOT makes lowercasing independent of the device language, so host matching
        // behaves the same on every device.
        host = host.toLowerCase(Locale.ROOT);
        // Accepts the exact host or any of its subdomains; the dot in front of the suffix stops a
        // host that merely ends in the same letters from matching.
        if (host.equals("m.second-site.example") || host.endsWith(".m.second-site.example")) {
            return true;
        }
        if (host.equals("records-portal.example") || host.endsWith(".records-portal.example")) {
            String path = uri.getPath();
            // getPath can return null, hence the check; a bare host whose path is "/" is rejected.
            return path != null && (path.startsWith("/zp/") || path.startsWith("/zhpk/"));
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code sent from onScanSelected is handled here; other codes reach
        // only the super call.
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults array, as when the dialog is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, CaptureActivity.class), barcodeRequestCode);
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        }
    }
}
