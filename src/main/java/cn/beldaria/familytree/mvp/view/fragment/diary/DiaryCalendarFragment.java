/*
 * Runs the diary calendar screen, which holds a month calendar, pen-level counts and achievement
 * pieces, a paged list of suggested tasks, the finished-task list and the diaries of a chosen day.
 * The presenter is created by the base class and gets its first load requests from initListeners,
 * and more from reloadData, onResume and the calendar callbacks. Its results come back through the
 * show* methods, which fill the adapters and views. Day selection, the confirm popup and task
 * operations are passed up to the host through DiaryBaseInfoListener. onRightClick and onOperate
 * call that listener without a null check, so setListener must be called before they can fire.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryCalendarContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskListEntity;
import cn.beldaria.familytree.mvp.model.diary.MonthDiaryEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryClaendarPresenter;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryTagRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiarySimpleListAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryTaskAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.view.common.calendarView.CalendarView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the callback for the calendar, both popups, the task adapters and the
 * day-diary adapter, so every user action on this screen ends up in one of the methods below.
 */
public class DiaryCalendarFragment extends BaseMvpFragment<DiaryCalendarContract.PresenterImpl> implements DiaryCalendarContract.ViewImpl, CalendarView.DateSelectedCallBack, CommonRemindPopWindow.RemindClickListener, CommonVerticalSelectPopWindow.ItemClickListener, DiaryTaskAdapter.DiaryTaskListener, BaseRecycleViewAdapter.AdapterItemClickListener {


    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.view_calendar)
    CalendarView viewCalendar;

    @BindView(R.id.ll_achievement)
    LinearLayout llAchievement;

    @BindView(R.id.ll_achievement_debris)
    LinearLayout llAchievementDebris;

    //推荐标签
    @BindView(R.id.rv_recommend_tag)
    RecyclerView rvRecommendTag;
    //当日日记列表
    @BindView(R.id.rv_day_diary)
    RecyclerView rvDayDiary;

    //日记任务引导
    @BindView(R.id.rv_diary_guide)
    RecyclerView rvDiaryGuide;

    @BindView(R.id.rv_diary_guide_finish)
    RecyclerView rvDiaryGuideFinish;


    @BindView(R.id.tv_level_max)
    TextView tvLevelMax;

    @BindView(R.id.tv_level_middle)
    TextView tvLevelMiddle;

    @BindView(R.id.tv_level_min)
    TextView tvLevelMin;

    @BindView(R.id.tv_select_day)
    TextView tvSelectDay;

    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;

    @BindView(R.id.iv_select_weather)
    ImageView ivSelectWeather;

    @BindView(R.id.ll_day_diary)
    LinearLayout llDayDiary;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.cb_expand)
    CheckBox cbExpand;

    /**
     * Year and month shown in the header, set to the current ones at setup and replaced on each
     * onMonthChanged.
     */
    private int year;
    private int month;

    private DiaryBaseInfoListener listener;
    /**
     * Built in onDaySelected as year-month-day with no zero padding, and passed to the host when
     * the confirm popup's right button is pressed.
     */
    private String selectedDate = "";

    private DiaryTaskAdapter diaryGuideAdapter;
    private DiaryTaskAdapter diaryGuideFinishAdapter;
    private DiarySimpleListAdapter dayDiaryAdapter;

    /**
     * Set by onEventDaySelected and cleared by showDiaryList, so only a list requested by tapping
     * a day that has diaries scrolls the host to it.
     */
    private boolean scrollToDayPending = false;

    private CommonRemindPopWindow remindPopWindow ;
    private CommonVerticalSelectPopWindow monthYearPopWindow;
    private DiaryTagRecommendAdapter tagRecommendAdapter;

    /**
     * Full task list from the last non-empty showDayTasks; shownTaskCount is the end index,
     * exclusive, of the window of up to three tasks now in diaryGuideAdapter.
     */
    private List<DiaryTaskEntity> taskEntities = new ArrayList<>();
    private int shownTaskCount = 0;

    public void setListener(DiaryBaseInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Today's day of month, set once in initListeners; reloadData reuses it, and picking a day on
     * the calendar does not change it.
     */
    private int day;

    /**
     * Does nothing until the presenter exists, then resets the calendar to the stored year and
     * month and repeats the three loads done at setup.
     */
    public void reloadData(){
        if(getPresenter() == null){
            return;
        }
        viewCalendar.setDate(year,month,0);
        getPresenter().loadCurrentMonth();
        getPresenter().loadMonthDiaries(year,month);
        getPresenter().loadDiaryList(year + "-" + month + "-" + day,"occured_at",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_calendar;
    }


    @Override
    protected void initViews(View view) {
        MobclickAgent.onEvent(getContext(),"page_my_calendar");

    }


    @Override
    protected void initListeners() {
        // The guide and finished-task lists share the same adapter type and both send their item
        // actions to onOperate.
        diaryGuideAdapter = new DiaryTaskAdapter(getContext(), DiaryCalendarFragment.this);
        // Vertical scrolling is turned off so these lists never scroll themselves.
        LinearLayoutManager guideLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        rvDiaryGuide.setAdapter(diaryGuideAdapter);
        rvDiaryGuide.setLayoutManager(guideLayoutManager);

        diaryGuideFinishAdapter = new DiaryTaskAdapter(getContext(), DiaryCalendarFragment.this);
        LinearLayoutManager guideFinishLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        rvDiaryGuideFinish.setAdapter(diaryGuideFinishAdapter);
        rvDiaryGuideFinish.setLayoutManager(guideFinishLayoutManager);

        dayDiaryAdapter = new DiarySimpleListAdapter(getContext(),this);
        LinearLayoutManager dayDiaryLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        rvDayDiary.setAdapter(dayDiaryAdapter);
        rvDayDiary.setLayoutManager(dayDiaryLayoutManager);

        tagRecommendAdapter = new DiaryTagRecommendAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Recommended tags scroll as a single horizontal row.
        manager.setOrientation(LinearLayout.HORIZONTAL);
        rvRecommendTag.setAdapter(tagRecommendAdapter);
        rvRecommendTag.setLayoutManager(manager);


        initHandler();
        // Each field reads the clock separately; year, month and day here are the starting point
        // for the header, the calendar and the first load.
        year = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.YEAR);
        month = TimeUtil.getTimeField(System.currentTimeMillis(),TimeUtil.TimeType.MONTH);
        day = TimeUtil.getTimeField(System.currentTimeMillis(),TimeUtil.TimeType.DAY);
        viewCalendar.setDate(year,month,day);
        viewCalendar.setExpanded(false);
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        tvSelectDay.setText(day + "");
        tvSelectMonth.setText(month + "月");



        // First data requests, made without a presenter null check, unlike reloadData.
        getPresenter().loadCurrentMonth();
        getPresenter().loadMonthDiaries(year,month);
        getPresenter().loadDiaryList(year + "-" + month + "-" + day,"occured_at",0);


    }

    @Override
    protected void initData() {
        viewCalendar.setDateSelectedCallBack(this);
        // The checkbox drives the calendar's expanded state and swaps its own label between
        // collapse and expand.
        cbExpand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                viewCalendar.setExpanded(b);
                if(b){
                    cbExpand.setText("收起");
                }else {
                    cbExpand.setText("展开");
                }
            }
        });

    }

    @Override
    public void showMonthDiaries(MonthDiaryEntity entity) {
        // Without month data the whole result is dropped, including any pen or person data it
        // carries.
        if(entity == null || entity.getMonthData() == null){
            return ;
        }
        viewCalendar.setMonthData(entity.getMonthData(),entity.getMonthCreatedData());
        //加载完当月日记信息，展示日记等级信息
        if(entity.getVelvetPenData() != null){
            tvLevelMin.setText(entity.getVelvetPenData().getGreen() + "");
            tvLevelMiddle.setText(entity.getVelvetPenData().getRed() + "");
            tvLevelMax.setText(entity.getVelvetPenData().getMultiColour() + "");
            // Cleared first so that repeated results don't stack up extra icons.
            llAchievementDebris.removeAllViews();
            // With haveTotal 2, the first two of the six icons show the earned piece and the other
            // four the not-earned one; values of 6 or more fill all six, and 0 or less fills none.
            int haveTotal = entity.getVelvetPenData().getBrown();
            for(int i = 0; i<6; i++){
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if(i < haveTotal){
                    imageView.setImageResource(R.drawable.icon_diary_level_chip);
                }else {
                    imageView.setImageResource(R.drawable.icon_diary_level_un_get);
                }
                layoutParams.rightMargin = 10;
                imageView.setLayoutParams(layoutParams);
                llAchievementDebris.addView(imageView);
            }
        }
        // Person stats reach the host only when a listener is set; the continuous-day count also
        // goes to the calendar.
        if(entity.getPersonData() != null && listener!= null){
            listener.showPersonStats(entity.getPersonData().getDailyNum(),
                    entity.getPersonData().getLikesCount(),
                    entity.getPersonData().getDayNum(),
                    entity.getPersonData().getContinueDayNum());
            viewCalendar.setWriteDiaryDays(entity.getPersonData().getContinueDayNum());
        }


    }

    @Override
    protected DiaryCalendarContract.PresenterImpl createPresenter() {
        return new DiaryClaendarPresenter(getContext(),this);
    }

    @Override
    public void showResult(NormalEntity suc) {

        // After the presenter reports an operation result, the finished-task list is requested
        // again so showTaskList redraws it.
        getPresenter().loadTaskList();

    }


    @OnClick({ R.id.iv_pre_month, R.id.iv_next_month, R.id.tv_change_guide, R.id.tv_month,R.id.tv_year})
    public void onViewClicked(View view) {
        // Taps that come too quickly are dropped before any branch runs.
        if(isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pre_month:
                viewCalendar.previousMonth();
                break;
            case R.id.iv_next_month:
                viewCalendar.nextMonth();
                break;
            case R.id.tv_change_guide:
                // Moves the three-task window forward and caps it at the list end. With 7 tasks
                // and the count at 3 from showDayTasks, one tap gives 6 and shows 3..5. The next
                // gives 7 and shows 4..6, then resets to 0, so a third tap shows 0..2. With 2
                // tasks, every tap shows 0..1.
                if(taskEntities != null && taskEntities.size() > 0){
                    shownTaskCount += 3;
                    if(shownTaskCount >= taskEntities.size()){
                        shownTaskCount = taskEntities.size();
                    }
                    diaryGuideAdapter.setItems(taskEntities.subList(Math.max(0, shownTaskCount - 3),shownTaskCount));
                    if(shownTaskCount == taskEntities.size()){
                        shownTaskCount = 0;
                    }
                }

                break;
            case R.id.tv_month:
            case R.id.tv_year:
                // The year popup is built once, listing 1900 through the year it was first opened,
                // and is reused after that.
                if(monthYearPopWindow == null){
                    monthYearPopWindow = new CommonVerticalSelectPopWindow(getContext(),this);
                    List<String> strings = new ArrayList<>();
                    int thisYear = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.YEAR);
                    for(int i = 1900; i<= thisYear;i++ ){
                        strings.add(i + "");
                    }
                    monthYearPopWindow.setItems(strings);
                }
                // The second argument is year minus 1901 against a list whose index 0 is 1900; for
                // a shown year of 2000 it passes 99.
                monthYearPopWindow.showAtPosition(tvMonth,year- 1900 - 1);

                break;
            default:
                break;
        }
    }


    /**
     * Calendar paging only reloads the month's diaries; the day list and the selected-day labels
     * are left as they are.
     */
    @Override
    public void onMonthChanged(View view, int year, int month) {
        this.year = year;
        this.month = month;
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        getPresenter().loadMonthDiaries(year,month);
    }

    /**
     * Called for a day without diaries. It records the date, hides the day list and asks whether
     * to write a diary, worded as publishing when the day is today and as writing a back-dated one
     * otherwise.
     */
    @Override
    public void onDaySelected(View view, int year, int month, int day) {
        selectedDate = year + "-" + month + "-" + day;
        if(remindPopWindow == null){
            remindPopWindow = new CommonRemindPopWindow(getContext(), this);
            // Added to the base class's popupWindows list once, when the popup is first created.
            popupWindows.add(remindPopWindow);
        }
        int todayYear = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.YEAR);
        int todayMonth = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.MONTH);
        int todayDay = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.DAY);
        dayDiaryAdapter.clearItems();
        llDayDiary.setVisibility(View.GONE);
        String title = "是否补写一篇日记?";
        if(todayYear == year && todayMonth == month && todayDay == day){
            title = "是否发布一篇日记?";
        }
        remindPopWindow.showWithTexts(tvMonth,title,"取消","确认");
    }

    /**
     * Called for a day that has diaries; it marks the coming list as one that should scroll, then
     * loads it and updates the day and month labels.
     */
    @Override
    public void onEventDaySelected(View view, int year, int month, int day) {
        scrollToDayPending = true;
        getPresenter().loadDiaryList(year+ "-" + month + "-" + day,"occured_at",0);
        tvSelectDay.setText(day + "");
        tvSelectMonth.setText(month + "月");

    }

    /**
     * Returns early, leaving scrollToDayPending set, when there is no result or no data.
     */
    @Override
    public void showDiaryList(DiaryListEntity entitys) {
        if(entitys == null || entitys.getData() == null){
            return;
        }
        if(entitys.getData().size() > 0){
            // The weather icon comes from the first diary of the day, with the sunny drawable as
            // both placeholder and error image.
            ImageLoadMnanger.INSTANCE.loadImage(ivSelectWeather,R.drawable.icon_weather_sunny,R.drawable.icon_weather_sunny,entitys.getData().get(0).getWeatherImage());
        }
        dayDiaryAdapter.setItems(entitys.getData());
        if(dayDiaryAdapter.getItemCount() > 0){
            llDayDiary.setVisibility(View.VISIBLE);
            if(listener != null && scrollToDayPending){
                // The scroll waits 100 ms so that the container, just made visible, has been laid
                // out; getY is read when the task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.scrollToY(llDayDiary.getY());
                    }
                },100);
            }
        }else {
            llDayDiary.setVisibility(View.GONE);
        }

        // Cleared whether or not a scroll was posted, so later list loads don't scroll.
        scrollToDayPending = false;
    }

    /**
     * Public, not part of the contract overrides; it ignores calls made before initListeners has
     * created the adapter.
     */
    public void showTagRecommend(DictListEntity entity){
        if(entity != null && tagRecommendAdapter != null){
            tagRecommendAdapter.setItems(entity.getData());
        }
    }

    /**
     * Year popup choice: the value is parsed as a year and the calendar is moved there with -1 for
     * month and day. A value that cannot be parsed is printed and ignored.
     */
    @Override
    public void onItemClick(String tag, int position, String value) {
        try {
            int y = Integer.parseInt(value);
            viewCalendar.setDate(y,-1,-1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail for the day-diary item that was tapped, with the same fast-click guard as
     * the buttons.
     */
    @Override
    public void onItemClick(String tag, int position) {
        if(isFastClick()){
            return;
        }
        IntentConstant.startDiaryDetail(getContext(),dayDiaryAdapter.getItem2(position));
    }

    @Override
    public void onLeftClick(String content) {

    }

    /**
     * Confirm button of the day popup: hands the stored selectedDate to the host's editor.
     */
    @Override
    public void onRightClick(String content) {
        listener.openDiaryEditor(selectedDate);
    }

    /**
     * Host callbacks for adding a tag, showing person stats, opening the editor and scrolling the
     * host to a y position.
     */
    public interface DiaryBaseInfoListener{
        void onAddTag(String text,int id);
        void showPersonStats(int height,int chip, int age,int freeTime);
        void openDiaryEditor(String date);
        void scrollToY(float y);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current month on every resume, including the first, which follows the load
        // already made in initListeners.
        getPresenter().loadCurrentMonth();
    }

    /**
     * 显示日常任务
     */
    @Override
    public void showDayTasks(DiaryTaskListEntity systemTags) {
        // A non-empty result replaces taskEntities and shows its first three items, or fewer if
        // the list is shorter. An empty or null list keeps the previous tasks. The finished-task
        // list is requested for any non-null result.
        if(systemTags == null){
            return;
        }
        if(systemTags.getData() != null && systemTags.getData().size() > 0){
            taskEntities = systemTags.getData();
            shownTaskCount = 3;
            if(shownTaskCount >= systemTags.getData().size()){
                shownTaskCount = systemTags.getData().size();
            }
            diaryGuideAdapter.setItems(systemTags.getData().subList(0,shownTaskCount));
        }
        getPresenter().loadTaskList();
    }

    @Override
    public void showTaskList(DiaryTaskListEntity allTags) {
        if(allTags == null){
            return;
        }
        // When data is null the adapter keeps its old items, and the no-data text below follows
        // whatever it still holds.
        if(allTags.getData() != null ){
            diaryGuideFinishAdapter.setItems(allTags.getData());
        }
        if( diaryGuideFinishAdapter.getItemCount() > 0){
            tvNoData.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOperate(DiaryTaskEntity entity) {
        // Status 0 does nothing, -1 asks the host to add the task's tag, and any other status
        // sends the tag id to the presenter's selectDay.
        if(entity.getStatus() == 0){

        }else if(entity.getStatus() == -1){
            listener.onAddTag(entity.getTags(),entity.getTagId());
        }else {
            getPresenter().selectDay(entity.getTagId());
        }
    }

    /**
     * Returns the field itself, so the caller sees the same list that later showDayTasks calls
     * replace.
     */
    public List<DiaryTaskEntity> getTaskEntities(){
        return taskEntities;
    }



}
