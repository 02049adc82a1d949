/*
 * Hosts the diary screen, which swaps a list child and a calendar child in one container and keeps
 * two copies of the type selector, one in the scroll content and one pinned at the top, showing
 * the same choice. The presenter calls back into the view methods to fill stats, start the guide
 * popups and hand tag data to the calendar child. The guide popups run as a chain of callbacks:
 * the remind popup, then the hot popup, then the guide list. Pull-to-refresh and load-more are
 * forwarded to the children. Every diary editor launch comes back through onActivityResult, which
 * reloads both children.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.diary.DiaryContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryPresenter;
import cn.beldaria.familytree.mvp.view.activity.diary.DiarySquareActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.PubDiaryActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.DiaryGuideListPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.DiaryHotPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.DiaryNewUserRemindPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DiaryFragment extends BaseMvpFragment<DiaryContract.PresenterImpl>
        implements DiaryContract.ViewImpl, DiaryNewUserRemindPopWindow.DiaryNewUserRemindFinishListener,
        CommonVerticalSelectPopWindow.ItemClickListener, OnRefreshLoadMoreListener, DiaryCalendarFragment.DiaryBaseInfoListener, DiaryHotPopWindow.HotDismissListener, DiaryGuideListPopWindow.PubGuideDiaryListener {
    @BindView(R.id.tv_user_no)
    TextView tvUserNo;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_diary_count)
    TextView tvDiaryCount;
    @BindView(R.id.rl_vip_remind)
    RelativeLayout rlVipRemind;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rg_types)
    RadioGroup rgTypes;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.iv_more_info)
    TextView ivMoreInfo;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_types_top)
    RelativeLayout rlTypesTop;
    @BindView(R.id.rl_types)
    RelativeLayout rlTypes;
    @BindView(R.id.rg_types_top)
    RadioGroup rgTypesTop;
    @BindView(R.id.tv_diary_sort_top)
    TextView tvDiarySortTop;
    @BindView(R.id.tv_diary_sort)
    TextView tvDiarySort;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Holds the simple class name of the child now shown, and the selector listeners compare
     * against it to skip a switch to the same child; it starts empty and is set in initListeners.
     */
    private String currentFragmentTag = "";
    private DiaryListFragment listFragment;
    private DiaryCalendarFragment calendarFragment;
    private DiaryNewUserRemindPopWindow newUserRemindPopWindow;
    private DiaryHotPopWindow hotPopWindow;
    private CommonVerticalSelectPopWindow sortPopWindow;
    private DiaryGuideListPopWindow guideListPopWindow;

    /**
     * The headline must contain a line break: with none, indexOf returns -1 and setSpan throws.
     * For "12篇\n日记" the break is at index 3, so "12篇" (indices 0 to 2) is drawn 1.4 times larger
     * and "日记" keeps the normal size.
     */
    public static SpannableString createHeadlineSpan(String headline) {
        SpannableString spannableString = new SpannableString(headline);

        // 将“\n”之前的文字放大为1.4倍
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, headline.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    protected DiaryContract.PresenterImpl createPresenter() {
        return new DiaryPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary;
    }

    @Override
    protected void initViews(View view) {
        // Pull-down calls onRefresh and pull-up calls onLoadMore, both on this fragment.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }


    @Override
    public void onAddTag(String value, int level) {
        // All editor launches share request code 206, so onActivityResult handles them
        // alike.
        startActivityForResult(new Intent(getContext(), PubDiaryActivity.class).putExtra("tag", value).putExtra("id", level), 206);
    }

    @Override
    protected void initListeners() {
        // Both children are built here, before initData attaches the selector listeners, so the
        // checked-change handlers, onRefresh and onActivityResult always find them set. The list
        // child is shown first, and checking rb_diary_list before any listener exists fires no
        // switch.
        rgTypes.check(R.id.rb_diary_list);
        calendarFragment = new DiaryCalendarFragment();
        calendarFragment.setListener(this);
        listFragment = new DiaryListFragment();
        switchFragment(R.id.fl_diary, listFragment);
        currentFragmentTag = listFragment.getClass().getSimpleName();
        initHandler();
        // Asks the presenter for the guide, whose result comes back through showGuide.
        tvUserNo.setText(spConstant.getZpNumber());
        getPresenter().loadGuide();
    }

    @Override
    protected void initData() {
        // The two radio groups have the same logic. Picking "my diary" shows the calendar child,
        // hides both sort buttons and loads templates for the current user. Picking the list
        // restores the sort buttons. The tag guard turns a repeated selection into a no-op.
        rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_diary:
                        if (currentFragmentTag.equals(calendarFragment.getClass().getSimpleName())) {
                            return;
                        }
                        switchFragment(R.id.fl_diary, calendarFragment);
                        currentFragmentTag = calendarFragment.getClass().getSimpleName();
                        tvDiarySortTop.setVisibility(View.GONE);
                        tvDiarySort.setVisibility(View.GONE);
                        getPresenter().loadDiaryTemplate(spConstant.getUserId());
                        break;
                    case R.id.rb_diary_list:
                        if (currentFragmentTag.equals(listFragment.getClass().getSimpleName())) {
                            return;
                        }
                        switchFragment(R.id.fl_diary, listFragment);
                        currentFragmentTag = listFragment.getClass().getSimpleName();
                        tvDiarySortTop.setVisibility(View.VISIBLE);
                        tvDiarySort.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Mirrors the handler above for the pinned copy, so a check() made from the scroll
        // listener to keep the copies in step returns early on the tag guard and does not switch
        // twice.
        rgTypesTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_my_diary_top:
                        if (currentFragmentTag.equals(calendarFragment.getClass().getSimpleName())) {
                            return;
                        }
                        switchFragment(R.id.fl_diary, calendarFragment);
                        currentFragmentTag = calendarFragment.getClass().getSimpleName();
                        tvDiarySortTop.setVisibility(View.GONE);
                        tvDiarySort.setVisibility(View.GONE);
                        getPresenter().loadDiaryTemplate(spConstant.getUserId());
                        break;
                    case R.id.rb_diary_list_top:
                        if (currentFragmentTag.equals(listFragment.getClass().getSimpleName())) {
                            return;
                        }
                        switchFragment(R.id.fl_diary, listFragment);
                        currentFragmentTag = listFragment.getClass().getSimpleName();
                        tvDiarySortTop.setVisibility(View.VISIBLE);
                        tvDiarySort.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Between 51 and 299 the background is left as it was. For example, scrolling from
                // 40 to 120 keeps it transparent, and scrolling from 320 back to 120 keeps it
                // black.
                if (scrollY <= 50) {
                    rlUserInfo.setBackgroundColor(Color.argb(0, 255, 255, 255)); // 透明
                } else if (scrollY >= 300) {
                    rlUserInfo.setBackgroundColor(Color.argb(255, 0, 0, 0)); // 黑色
                }
                if (rgTypes != null && rlHeader != null && rlTypesTop != null) {
                    // Compares the bottom edge of the in-content selector, corrected for scroll,
                    // with the bottom edge of the user info bar. With rlTypes at y 600 and height
                    // 100 and scrollY 580, the result is 120. With the bar at y 0 and height 150,
                    // its bottom is 150. Since 120 is less than 150, the selector has slid under
                    // the bar and the pinned copy is shown.
                    float rlTypesY = rlTypes.getY() - scrollY + rlTypes.getHeight();
                    float rlHeaderY = rlUserInfo.getY() + rlUserInfo.getHeight();
                    if (rlTypesY < rlHeaderY) {
                        // Returns once the pinned copy is already showing, so the visibility and
                        // check calls run only on the scroll event that crosses the edge, not on
                        // every pixel.
                        if (rlTypes.getVisibility() == View.INVISIBLE && rlTypesTop.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        rlTypes.setVisibility(View.INVISIBLE);
                        rlTypesTop.setVisibility(View.VISIBLE);
                        // Syncs the pinned group to whichever child is current; its listener then
                        // returns early because the tag already matches.
                        if (currentFragmentTag.equals(listFragment.getClass().getSimpleName())) {
                            rgTypesTop.check(R.id.rb_diary_list_top);
                        } else {
                            rgTypesTop.check(R.id.rb_my_diary_top);
                        }
                    } else {
                        if (rgTypes.getVisibility() == View.VISIBLE && rlTypesTop.getVisibility() == View.GONE) {
                            return;
                        }

                        rlTypes.setVisibility(View.VISIBLE);
                        rlTypesTop.setVisibility(View.GONE);
                        if (currentFragmentTag.equals(listFragment.getClass().getSimpleName())) {
                            rgTypes.check(R.id.rb_diary_list);
                        } else {
                            rgTypes.check(R.id.rb_my_diary);
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_diary_sort, R.id.tv_diary_sort_top, R.id.iv_pub_diary, R.id.iv_more_info, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_more_info:
                startActivity(new Intent(getContext(), DiarySquareActivity.class));
                break;
            case R.id.iv_pub_diary:
                startActivityForResult(new Intent(getContext(), PubDiaryActivity.class), 206);
                break;
            case R.id.tv_diary_sort_top:
            case R.id.tv_diary_sort:
                // The sort popup is created on first click and registered once in popupWindows;
                // both sort buttons share it, and it is shown anchored to the diary count view.
                if (sortPopWindow == null) {
                    sortPopWindow = new CommonVerticalSelectPopWindow(getContext(), this);
                    popupWindows.add(sortPopWindow);
                    sortPopWindow.setItemsArray("按发生", "按发布");
                }
                sortPopWindow.show(tvDiaryCount);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads both children whichever is visible. The header is closed after a fixed 1000 ms
        // on the handler, not when the reload finishes.
        listFragment.refresh();
        calendarFragment.reloadData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only the list child pages; the footer is likewise closed after 1000 ms.
        listFragment.loadMore();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onItemClick(String key, int position, String value) {
        // Only the exact label "按发布" selects publish order, passing false. Any other label passes
        // true.
        tvDiarySort.setText(value);
        tvDiarySortTop.setText(value);
        if (value.equals("按发布")) {
            listFragment.changeSortOrder(false);
        } else {
            listFragment.changeSortOrder(true);
        }
    }

    @Override
    public void showDiaryCount(NormalEntity<Integer> value) {
        // The tag load starts only for a known count of exactly zero. A null entity, null data or
        // any positive count does nothing.
        if (value != null && value.getData() != null) {
            if (value.getData() == 0) {
                getPresenter().loadTags(spConstant.getUserId());
            }
        }
    }

    @Override
    public void showGuide(DiaryGuideEntity value) {
        // The remind popup and the hot popup are created once and reused. The response's data list
        // must hold at least one entry, since the first description is read with no check. The hot
        // popup only gets the guide here. It is shown later, from onRemindFinish.
        if (newUserRemindPopWindow == null) {
            newUserRemindPopWindow = new DiaryNewUserRemindPopWindow(getContext(), this);
            popupWindows.add(newUserRemindPopWindow);
        }
        newUserRemindPopWindow.showWithText(tvDiaryCount, value.getData().get(0).getDescription());
        if (hotPopWindow == null) {
            hotPopWindow = new DiaryHotPopWindow(getContext(), this);
            popupWindows.add(hotPopWindow);
        }
        hotPopWindow.setGuide(value);
    }

    @Override
    public void showPersonStats(int diary, int like, int album, int vip) {
        // The like count goes to tvReadCount, and the album and vip values are not shown.
        tvDiaryCount.setText(createHeadlineSpan(diary + "篇\n日记"));
        tvReadCount.setText(createHeadlineSpan(like + "次\n获赞"));
    }

    @Override
    public void openDiaryEditor(String value) {
        startActivityForResult(new Intent(getContext(), PubDiaryActivity.class).putExtra("date", value), 206);
    }

    @Override
    public void scrollToY(float endY) {
        // The float offset is cut to an int, so 120.9 scrolls to 120.
        nsv.scrollTo(0, (int) (endY));
    }

    @Override
    public void showDictList(DictListEntity value) {
        // Forwards the tag list loaded in showDiaryCount to the calendar child.
        calendarFragment.showTagRecommend(value);
    }

    @Override
    public void onTagSelected(String tag, int level) {
        startActivityForResult(new Intent(getContext(), PubDiaryActivity.class).putExtra("tag", tag).putExtra("id", level), 206);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results and any request code other than 206 are ignored. A
        // successful return from any editor launch reloads both children so a new diary appears in
        // either view.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 206:
                    if (calendarFragment != null) {
                        calendarFragment.reloadData();
                    }
                    if (listFragment != null) {
                        listFragment.refresh();
                    }
            }
        }
    }

    @Override
    public void onHotDismiss() {
        // Third step of the guide chain: it runs after the hot popup closes. It reads the task
        // list from the calendar child each time it is shown, so the list reflects what the
        // calendar holds at that moment.
        if (guideListPopWindow == null) {
            guideListPopWindow = new DiaryGuideListPopWindow(getContext(), this);
            popupWindows.add(guideListPopWindow);
        }
        guideListPopWindow.setTasks(calendarFragment.getTaskEntities());
        guideListPopWindow.showAt(tvDiaryCount);
    }

    @Override
    public void onRemindFinish() {
        // Second step of the guide chain. It relies on showGuide having created hotPopWindow
        // before the remind popup could finish.
        hotPopWindow.showAt(tvDiaryCount);
    }
}
