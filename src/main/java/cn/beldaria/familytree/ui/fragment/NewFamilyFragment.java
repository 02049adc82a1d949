/*
 * Drives a family home screen: it asks a presenter for cached and remote home data and a task
 * list, then shows counts, badges, level icons, a cover image and the tasks. Tapping the cover
 * opens a camera-enabled image picker. The picked image goes to a crop screen, and the cropped
 * file is handed to the presenter for upload. Other taps open sub-screens, and certain result
 * codes from those screens trigger a full reload. State is shared across callbacks: taskList backs
 * the adapter, homeEntity feeds the level popup, and cropImageFile links the crop and upload
 * steps. topOffset and refreshOffset let the scroll and refresh listeners move the top image
 * together.
 */
package cn.beldaria.familytree.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zup.crop.Crop;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;
import cn.beldaria.familytree.ui.activity.familytree.TotalFamilyTreeActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.ui.adapter.NewFamilyTaskListAdapter;
import cn.beldaria.familytree.ui.inter.onFamilyTaskItemClickLisenter;
import cn.beldaria.familytree.ui.presenter.NewMyFamilyPresenter;
import cn.beldaria.familytree.ui.view.NewFamilyView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.popwindow.FamilyLevelUpgradePopWindow;
import cn.beldaria.familytree.utils.popwindow.GuideMyFamilyPopWindow;
import cn.beldaria.familytree.utils.popwindow.NewFamilyLevelPopWindow;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives task-item, presenter-view and level-popup callbacks through the three interfaces it
 * implements. Every presenter call in the class casts presenter to NewMyFamilyPresenter.
 */
public class NewFamilyFragment extends BaseFragment
        implements onFamilyTaskItemClickLisenter, NewFamilyView, NewFamilyLevelPopWindow.FamilyLevelPopInterface {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.top_iv)
    ImageView mTopIv;
    @BindView(R.id.family_name_tv)
    TextView mNameTv;
    @BindView(R.id.family_speed_iv)
    ImageView mSpeedIv;
    @BindView(R.id.family_vip_iv)
    ImageView mVipIv;
    @BindView(R.id.zupu_count_tv)
    TextView mZpCountTv;
    @BindView(R.id.album_count_tv)
    TextView mAlbumCountTv;
    @BindView(R.id.family_task_tv)
    TextView mTaskTotalTv;
    @BindView(R.id.newfamily_addspeed_tv)
    TextView mSpeedTv;
    @BindView(R.id.newfamily_ex_tv)
    TextView mExTv;
    @BindView(R.id.family_tree_msgcount_tv)
    TextView mTreeMsgCountTv;
    @BindView(R.id.family_album_msgcount_tv)
    TextView mAlbumMsgCountTv;
    @BindView(R.id.family_message_count_tv)
    TextView mMessageCountTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loading_bg)
    ImageView loadingBg;
    @BindView(R.id.family_treegame_msgcount_tv)
    TextView mTreeGameMsgCountTv;
    @BindView(R.id.level_ll)
    LinearLayout mLevelLl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.family_userlevel_tv)
    TextView mLevelTv;

    /**
     * The adapter is built around this exact list. It is only cleared and refilled in place, and
     * each change is followed by notifyDataSetChanged, so the adapter never loses its reference.
     */
    private NewFamilyTaskListAdapter taskAdapter;
    private List<NewFamilyTaskEntity.DataBean> taskList;

    /**
     * Both popups are created once in initViews and reused on every show.
     */
    private NewFamilyLevelPopWindow levelPopWindow;
    private FamilyLevelUpgradePopWindow levelUpgradePopWindow;
    // Destination file of the cropped cover image
    private File cropImageFile;

    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter throughout this class assume this type, so returning a different
        // presenter would make them fail at runtime.
        return createMyFamilyPresenter();
    }

    public NewMyFamilyPresenter createMyFamilyPresenter() {
        return new NewMyFamilyPresenter(this, getContext(), this);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // With nested scrolling off, the list inside the NestedScrollView scrolls with the outer
        // view instead of on its own. That lets the outer scroll listener track every movement.
        mRv.setNestedScrollingEnabled(false);
        // Moves the top image along with the scroll position, up to a fixed threshold
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Holds the scrollY of the previous event. Once it reaches the threshold, later events
            // leave the image where it is.
            private int lastScrollY = 0;
            // 300 dp converted to pixels, for example 900 px on a 3x density screen.
            private int threshold = DensityUtil.dp2px(300);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with a 900 px threshold: scrolling to 500 gives topOffset 500 and a
                // translation of refreshOffset minus 500. A jump to 1200 is clamped to 900.
                if (lastScrollY < threshold) {
                    scrollY = Math.min(threshold, scrollY);
                    topOffset = scrollY > threshold ? threshold : scrollY;
                    if (mTopIv != null) {
                        // Combines the downward pull of the refresh header with the upward scroll
                        // shift, so either listener can place the image correctly.
                        mTopIv.setTranslationY(refreshOffset - topOffset);
                    }
                }
                lastScrollY = scrollY;
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Integer division halves the pull, so the image moves half as far as the header.
                // An offset of 201 gives 100.
                refreshOffset = offset / 2;
                if (mTopIv != null) {
                    mTopIv.setTranslationY(refreshOffset - topOffset);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the tasks and level icons before reloading so stale entries do not stay
                // visible while the requests are pending. showFamilyTasks or showMessage later
                // ends the refresh spinner.
                taskList.clear();
                taskAdapter.notifyDataSetChanged();
                mLevelLl.removeAllViews();
                ((NewMyFamilyPresenter) presenter).loadFamilyHome(spConstant.getUserId());
                ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());
            }
        });
        // Only pull-to-refresh is used, since the task list is loaded whole.
        mRefreshLayout.setEnableLoadMore(false);
        levelPopWindow = new NewFamilyLevelPopWindow(getContext());
        levelPopWindow.setFamilyLevelPopInterface(this);
        levelUpgradePopWindow = new FamilyLevelUpgradePopWindow(getContext());
    }

    @Override
    protected void initData() {
        // The list and adapter must exist before any load is requested, because the show callbacks
        // and onRefresh write into them.
        taskList = new ArrayList<>();
        taskAdapter = new NewFamilyTaskListAdapter(taskList, getContext());
        taskAdapter.setOnFamilyTaskItemClickListener(this);
        // The cache load is requested before the two remote loads, so earlier data can fill the
        // screen while the remote requests are pending.
        mRv.setAdapter(taskAdapter);
        ((NewMyFamilyPresenter) presenter).loadCache(spConstant.getUserId());
        ((NewMyFamilyPresenter) presenter).loadFamilyHome(spConstant.getUserId());
        ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());
    }

    @Override
    public void onStop() {
        super.onStop();
        ((NewMyFamilyPresenter) presenter).saveCache();
        // Paired with MobclickAgent.onResume in onResume to close the analytics page session.
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder is shown only when the presenter reports no cached data. showMessage or
        // showFamilyHome later removes it.
        if (!((NewMyFamilyPresenter) presenter).isCacheLoaded()) {
            setLoadingBackground();
        }
    }

    private void setLoadingBackground() {
        // The drawable is decoded only to read its width, then recycled at once. Example: a 1080
        // px screen and a 720 px bitmap give a scale of 1.5. The ImageView then loads the resource
        // itself.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.family_loading_bg);
        float scale = ((float) screenWidth) / bitmap.getWidth();
        bitmap.recycle();
        matrix.setScale(scale, scale);
        loadingBg.setImageMatrix(matrix);
        loadingBg.setImageResource(R.drawable.family_loading_bg);
    }

    private void hideLoadingBackground() {
        // Hides the placeholder only while it is visible, so repeated calls after the first do
        // nothing.
        if (loadingBg.getVisibility() == View.VISIBLE) {
            loadingBg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.family_cover_iv, R.id.center_rl, R.id.family_message_iv, R.id.family_speed_iv,
            R.id.myfamiyr_tree_rl, R.id.myfamiyr_zupu_rl, R.id.myfamiyr_treegame_rl, R.id.myfamiyr_album_rl,
            R.id.myfamiyr_day_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.family_cover_iv:
                // The picker enables capture, so camera permission is checked first.
                // REQUEST_PERMISSION_CAMERA must match the case in onRequestPermissionsResult.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openAlbumPicker();
                } else {
                    this.requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            case R.id.center_rl:
                // homeEntity stays null until the first showFamilyHome, so this tap does nothing
                // before home data has arrived.
                if (homeEntity != null) {
                    levelPopWindow.showLevelPop(spConstant.getName(), spConstant.getUserHead(), spConstant.getVip(), homeEntity.getData().getLevelTransferred(),
                            homeEntity.getData().getLevel().getSurplusExperience(),
                            homeEntity.getData().getLevelPercent(), mTopIv, homeEntity.getData().getLevel().getLevel());
                }
                break;
            case R.id.family_message_iv:
                break;
            case R.id.family_speed_iv:
                startActivity(new Intent(getContext(), NewVipActivity.class));
                break;
            case R.id.myfamiyr_tree_rl:
                // Request codes 101, 102 and 103 are matched in onActivityResult to decide whether
                // to reload after the screen closes.
                startActivityForResult(new Intent(getContext(), TotalFamilyTreeActivity.class), 101);
                break;
            case R.id.myfamiyr_zupu_rl:
                // The current access token is put into the page address passed under the "url"
                // extra.
                startActivity(new Intent(activity, SearchZuPulActivity.class)
                        .putExtra("url", "https://m.genealogy.example/books/myViews?access_token=" + spConstant.getAccessToken()));
                break;
            case R.id.myfamiyr_treegame_rl:
                // Records an analytics event before opening the screen.
                MobclickAgent.onEvent(getContext(), "click_yaoqianshu");
                startActivityForResult(new Intent(getContext(), NewTreeGameActivity.class), 103);
                break;
            case R.id.myfamiyr_album_rl:
                startActivityForResult(new Intent(getContext(), AlbumListActivity.class), 102);
                break;
            case R.id.myfamiyr_day_rl:
                startActivity(new Intent(getContext(), RemindActivity.class));
                break;
        }
    }

    public boolean hasPermission(@NonNull String permission) {
        // True only when the permission is currently granted.
        return ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_CAMERA:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated like a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbumPicker();
                } else {
                    ToastUtil.showToast(getContext(), "\u6743\u9650\u88ab\u7981\u6b62\uff0c\u65e0\u6cd5\u6253\u5f00\u76f8\u673a");
                }
                break;
        }
    }

    /**
     * Opens the image picker. Its result arrives with request code Constants.MATISSE_CHOOSE in
     * onActivityResult. The capture authority is the package name plus ".android7.fileprovider"
     * and must match a FileProvider declared for the app.
     */
    public void openAlbumPicker() {
        // Limited to one image, which is why onActivityResult reads only the first entry of the
        // result lists.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(false, getContext().getPackageName() + ".android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onStop.
        MobclickAgent.onResume(getContext());
        if (!TextUtils.isEmpty(spConstant.getName())) {
            mNameTv.setText(spConstant.getName() + "\u7684\u5bb6\u5ead");
        } else {
            mNameTv.setText(spConstant.getName() + "\u7684\u5bb6\u5ead");
        }
        // VIP state comes from shared preferences on every resume. With a VIP value above zero the
        // VIP icon and speed text are shown; otherwise only the speed icon is shown.
        if (spConstant.getVip() > 0) {
            mNameTv.setTextColor(getResources().getColor(R.color.red_light));
            mSpeedTv.setVisibility(View.VISIBLE);
            mVipIv.setVisibility(View.VISIBLE);
            mSpeedIv.setVisibility(View.GONE);
            mVipIv.setImageResource(R.drawable.supervip_icon);
            showSpeedingText("2 \u500d\u52a0\u901f\u4e2d");
        } else {
            mNameTv.setTextColor(getResources().getColor(R.color.text_32));
            mSpeedTv.setVisibility(View.GONE);
            mSpeedIv.setVisibility(View.VISIBLE);
            mVipIv.setVisibility(View.GONE);
        }
        // These badges come from ZPInstance, which showFamilyHome updates, so on return to the
        // fragment they reflect the last loaded home data.
        if (ZPInstance.getInstance().getShakeTimes() > 0) {
            mTreeGameMsgCountTv.setVisibility(View.VISIBLE);
            mTreeGameMsgCountTv.setText("\u53ef\u6447\u6b21\u6570" + ZPInstance.getInstance().getShakeTimes());
        } else {
            mTreeGameMsgCountTv.setVisibility(View.GONE);
        }
        if (ZPInstance.getInstance().getNewPhotoCount() > 0) {
            mAlbumMsgCountTv.setVisibility(View.VISIBLE);
            mAlbumMsgCountTv.setText(ZPInstance.getInstance().getNewPhotoCount() + "");
        } else {
            mAlbumMsgCountTv.setVisibility(View.GONE);
        }
        // The guide flag is set only when the popup is dismissed, so if it is never dismissed the
        // guide appears again on the next resume. It is posted 1000 ms later, anchored to mNameTv.
        if (!SharedPreferenceUtil.getInstance(getContext()).isFamilyGuide()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideMyFamilyPopWindow popWindow = new GuideMyFamilyPopWindow(getContext());
                    popWindow.setDismissListener(new GuideMyFamilyPopWindow.onMyFamilyGuideDismiss() {
                        @Override
                        public void onMyFamilyGuideDismissed() {
                            SharedPreferenceUtil.getInstance(getContext()).setFamilyGuide(true);
                        }
                    });
                    popWindow.showAtLocation(mNameTv, Gravity.TOP, 0, 0);
                }
            }, 1000);
        }
    }

    // The last four characters are drawn smaller and in the normal text color
    public void showSpeedingText(String text) {
        // The text must have at least four characters. The six-character string passed from
        // onResume gets its first two characters, the digit and space, in red at 16 dp, and its
        // last four at 13 dp.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), 0, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_32)), text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, text.length() - 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 4, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSpeedTv.setText(spannableString);
    }

    // Highlights the value that follows the three-character prefix of the text
    public void showExperienceHint(String text, String value) {
        // The caller must build the text as a three-character prefix, then value, then the rest.
        // With value "120", characters 3 to 6 are red at 16 dp and the prefix and tail are 13 dp
        // in the normal color.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light)), 3, value.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_32)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_32)), value.length() + 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 3, value.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), value.length() + 3, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mExTv.setText(spannableString);
    }

    @Override
    public void showMessage(String message) {
        // Ends the refresh spinner and drops the placeholder, so the screen becomes usable
        // whatever message is reported.
        mRefreshLayout.finishRefresh();
        hideLoadingBackground();
    }

    /**
     * Latest home data, stored by showFamilyHome and read when the level area is tapped.
     */
    private NewFamilyHomeEntity homeEntity;

    @Override
    public void showFamilyHome(NewFamilyHomeEntity familyHomeEntity) {
        hideLoadingBackground();
        this.homeEntity = familyHomeEntity;
        // The server's photo count replaces the badge value that onResume took from ZPInstance.
        if (familyHomeEntity.getData().getNewPhotoNumber() > 0) {
            mAlbumMsgCountTv.setVisibility(View.VISIBLE);
            mAlbumMsgCountTv.setText(familyHomeEntity.getData().getNewPhotoNumber() + "");
        } else {
            mAlbumMsgCountTv.setVisibility(View.GONE);
        }
        // The experience number appears twice in the call: inside the full text and as the value
        // whose span is highlighted. The two must match for the span bounds to be right.
        showExperienceHint("\u8fd8\u5269 " + familyHomeEntity.getData().getLevel().getSurplusExperience() + " \u70b9\u4eb2\u60c5\u503c\u5347\u7ea7", familyHomeEntity.getData().getLevel().getSurplusExperience() + "");
        mAlbumCountTv.setText("\u5171" + familyHomeEntity.getData().getPhotosNumbers() + "\u5f20");
        mZpCountTv.setText("\u5df2\u6d4f\u89c8" + familyHomeEntity.getData().getMyViewBookNumbers() + "\u672c");
        mLevelTv.setText(familyHomeEntity.getData().getLevel().getLevel() + "");
        if (familyHomeEntity.getData().getMoneyTree().getShakeTimes() > 0) {
            mTreeGameMsgCountTv.setVisibility(View.VISIBLE);
            mTreeGameMsgCountTv.setText("\u53ef\u6447\u6b21\u6570" + familyHomeEntity.getData().getMoneyTree().getShakeTimes());
        } else {
            mTreeGameMsgCountTv.setVisibility(View.GONE);
        }
        // Stores the counts so onResume and the host activity can show them later. The family
        // message count is the sum, for example 2 shakes plus 3 new photos gives 5.
        ZPInstance.getInstance().setShakeTimes(familyHomeEntity.getData().getMoneyTree().getShakeTimes());
        ZPInstance.getInstance().setNewPhotoCount(familyHomeEntity.getData().getNewPhotoNumber());
        ZPInstance.getInstance().setFamilyMsgCount(familyHomeEntity.getData().getMoneyTree().getShakeTimes() + familyHomeEntity.getData().getNewPhotoNumber());
        ((MainActivity) getActivity()).refreshFamilyMsgCount();
        // Loads the level cover into the top image, with family_back_iv as both placeholder and
        // fallback.
        ImageLoadMnanger.INSTANCE.loadImage(mTopIv, R.drawable.family_back_iv, R.drawable.family_back_iv,
                familyHomeEntity.getData().getLevel().getCover());
        // Level is given as "suns-moons-stars"; one icon is added per unit
        String familyHomeUrl = familyHomeEntity.getData().getLevelTransferred();
        // An empty value or one without exactly three dash-separated parts leaves the current
        // icons untouched. Example: "1-2-0" adds one sun, two moons and no stars.
        if (!TextUtils.isEmpty(familyHomeUrl)) {
            // Clearing first stops repeated home loads from adding duplicate icons.
            mLevelLl.removeAllViews();
            if (familyHomeUrl.contains("-")) {
                String[] imgNumArr = familyHomeUrl.split("-");
                if (imgNumArr.length == 3) {
                    for (int i = 0; i < Integer.parseInt(imgNumArr[0]); i++) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageResource(R.drawable.level_sun);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        // A right margin of 3 px separates adjacent icons; setMargins takes
                        // pixels, not dp.
                        layoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(layoutParams);
                        mLevelLl.addView(imageView);
                    }
                    for (int i = 0; i < Integer.parseInt(imgNumArr[1]); i++) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageResource(R.drawable.level_moon);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        layoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(layoutParams);
                        mLevelLl.addView(imageView);
                    }
                    for (int i = 0; i < Integer.parseInt(imgNumArr[2]); i++) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageResource(R.drawable.level_star);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        layoutParams.setMargins(0, 0, 3, 0);
                        imageView.setLayoutParams(layoutParams);
                        mLevelLl.addView(imageView);
                    }
                }
            }
        }
    }

    @Override
    public void showFamilyTasks(NewFamilyTaskEntity newFamilyTaskEntity) {
        // Besides replacing the tasks, this returns the top image to its rest position and zeroes
        // topOffset, so the next scroll starts from no shift.
        mRefreshLayout.finishRefresh();
        taskList.clear();
        taskList.addAll(newFamilyTaskEntity.getData());
        taskAdapter.notifyDataSetChanged();
        mTopIv.setTranslationY(0);
        topOffset = 0;
    }

    @Override
    public void showNewFamilyError(String message) {
        // The string received is loaded into the top image as an image source. The tasks are then
        // reloaded, the local cropped file is deleted, and its path is passed to
        // FileUtil.scanFile. cropImageFile must have been set by cropImage before this runs.
        ImageLoadMnanger.INSTANCE.loadImage(mTopIv, message);
        taskList.clear();
        taskAdapter.notifyDataSetChanged();
        ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());
        cropImageFile.delete();
        FileUtil.scanFile(getActivity(), cropImageFile.getAbsolutePath());
    }

    @Override
    public void showCompleteTask(FamilyCompleteTaskEntity familyCompleteTaskEntity) {
        FamilyCompleteTaskEntity.DataBean dataBean = familyCompleteTaskEntity.getData();
        // Four toasts are possible: both rewards zero, coins only, kinship only, or both. Example:
        // kinship 10 and coins 0 gives the kinship-only message with 10.
        if (dataBean.getKinshipValue() == 0) {
            if (dataBean.getRewardFb() == 0) {
                ToastUtil.showToast(getContext(), "\u8be5\u4efb\u52a1\u5df2\u5b8c\u6210");
            } else {
                ToastUtil.showToast(getContext(), "\u6210\u529f\u9886\u53d6" + dataBean.getRewardFb() + "\u4e2a\u798f\u5e01");
            }
        } else {
            if (dataBean.getRewardFb() == 0) {
                ToastUtil.showToast(getContext(), "\u6210\u529f\u9886\u53d6" + dataBean.getKinshipValue() + "\u4eb2\u60c5\u503c");
            } else {
                ToastUtil.showToast(getContext(), "\u6210\u529f\u9886\u53d6" + dataBean.getKinshipValue() + "\u4eb2\u60c5\u503c\u548c" + dataBean.getRewardFb() + "\u4e2a\u798f\u5e01");
            }
        }
        // Same reset-and-reload as pull-to-refresh, so the completed task and any new level
        // appear.
        taskList.clear();
        taskAdapter.notifyDataSetChanged();
        mLevelLl.removeAllViews();
        ((NewMyFamilyPresenter) presenter).loadFamilyHome(spConstant.getUserId());
        ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());

        playRewardSound();
        // The upgrade popup is shown only when the server marks this completion as a level-up.
        if (familyCompleteTaskEntity.getLevelInfo().isIsUpgrade()) {
            levelUpgradePopWindow.showLevel(familyCompleteTaskEntity.getLevelInfo().getLevelTransferred(),
                    familyCompleteTaskEntity.getLevelInfo().getCurrentLevel(), mTopIv);
        }
    }

    /**
     * Playback starts from a pool thread, and each player releases itself when playback completes.
     * Any exception is caught and ignored, including one from a null player, which
     * MediaPlayer.create returns when creation fails, so a sound failure never reaches the caller.
     */
    public void playRewardSound() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.reward_fb);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                } catch (Exception e) {

                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(r);
    }

    @Override
    public void refreshByType(int typeId) {
        ((NewMyFamilyPresenter) presenter).loadFamilyCompleteTask(spConstant.getUserId(), typeId);
    }

    @Override
    public void openModuleByKey(String key) {
        // Uses the same request codes as onClick, so onActivityResult handles results the same way
        // whichever path opened the screen. Unknown keys are ignored.
        switch (key) {
            case "familyAffection_cover":
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openAlbumPicker();
                } else {
                    this.requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            case "familyTree":
                startActivityForResult(new Intent(getContext(), TotalFamilyTreeActivity.class), 101);
                break;
            case "familyAlbums":
                startActivityForResult(new Intent(getContext(), AlbumListActivity.class), 102);
                break;
            case "moneyTree":
                startActivityForResult(new Intent(getContext(), NewTreeGameActivity.class), 103);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lists are read, but only the path list is checked before index 0 of each is used,
        // so the two are expected to match in size.
        if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                cropImage(uris.get(0), paths.get(0));
            }
        }
        // cropImageFile is the output file handed to Crop in cropImage. The upload uses that path,
        // which only a finished crop (RESULT_OK) has written.
        if (requestCode == Crop.REQUEST_CROP) {     // result of the crop screen
            if (resultCode == Activity.RESULT_OK && cropImageFile != null) {
                ((NewMyFamilyPresenter) presenter).uploadImage(spConstant.getUserId(), cropImageFile.getAbsolutePath());
            }
        } else if (requestCode == 101 || requestCode == 102) {
            if (resultCode == 300 || resultCode == 405) {
                taskList.clear();
                taskAdapter.notifyDataSetChanged();
                mLevelLl.removeAllViews();
                ((NewMyFamilyPresenter) presenter).loadFamilyHome(spConstant.getUserId());
                ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());
            }
        } else if (requestCode == 103) {
            if (resultCode == 405) {
                taskList.clear();
                taskAdapter.notifyDataSetChanged();
                mLevelLl.removeAllViews();
                ((NewMyFamilyPresenter) presenter).loadFamilyHome(spConstant.getUserId());
                ((NewMyFamilyPresenter) presenter).loadFamilyTask(spConstant.getUserId());
            }
        }
    }

    public void cropImage(Uri sourceUri, String path) {
        // A millisecond timestamp name keeps each crop in a new file, for example 123456789.jpg in
        // FileUtil.PATH_HEAD.
        String imgName = System.currentTimeMillis() + ".jpg";
        cropImageFile = new File(FileUtil.PATH_HEAD, imgName);
        // The output goes through a FileProvider7 content URI. Starting the crop with this
        // fragment routes its result back here as Crop.REQUEST_CROP, with a fixed 6:5 aspect
        // ratio.
        Crop.of(sourceUri, FileProvider7.getUriForFile(getContext(), cropImageFile))
                .withSourcePath(path)
                .withAspect(6, 5)
                .start(getContext(), this);
    }

    @Override
    public void onLevelConfirmed(int type) {
        // Opens the VIP screen with the type from the level popup passed as the "target" extra.
        startActivity(new Intent(getContext(), NewVipActivity.class).putExtra("target", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_myfamily;
    }

    /**
     * Upward shift of the top image from scrolling, from 0 up to the threshold in pixels. Both
     * listeners combine it with refreshOffset as refreshOffset minus topOffset.
     */
    private float topOffset = 0f;
    /**
     * Half of the refresh header's current pull in pixels, set only by onHeaderMoving.
     */
    private float refreshOffset = 0f;
}
