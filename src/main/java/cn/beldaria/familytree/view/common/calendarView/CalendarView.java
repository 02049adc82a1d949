/*
 * A custom Android view that draws one month as a Sunday-first grid. Above the grid are a weekday
 * strip and a bar showing the diary streak. Each cell shows the day number and its lunar day name,
 * coloured by its state (future, selected, today, event), with a dot on task days. The shown year
 * and month drive buildDayGrid, which fills the shared days grid and monthInfo. onMeasure and
 * onDraw read both. setDate, nextMonth and previousMonth rebuild the grid, notify onMonthChanged,
 * then request layout and a redraw. Collapsed, the view shows only the week holding the selected
 * day. onTouch maps a tap to a cell and reports it through DateSelectedCallBack.
 */
package cn.beldaria.familytree.view.common.calendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

import com.bigkoo.pickerview.utils.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//自定义日历
public class CalendarView extends View implements View.OnTouchListener {

    /**
     * Sunday first; its length of 7 is the column count and bounds the column in onTouch and
     * buildDayGrid.
     */
    private String[] weeks; // 星期

    private int dayWidth; // 日期单元格宽度

    private int rowHeight; // 日期单元格高度

    /**
     * Rows are weeks and columns follow weeks; a cell holds the day of the month or -1 when empty,
     * and seven rows leave room beyond the six weeks a month can span.
     */
    private int[][] days; // 当前日历月份的日期

    private int[] monthInfo; // 日历月份信息（0 当月总天数，1 当月周数）

    /**
     * One entry per day of the month, read at index day-1; a value above zero marks that day, and
     * setMonthData fills it.
     */
    private List<Integer> eventFlags = new ArrayList<Integer>();//事件标记
    /**
     * Same layout as eventFlags; a positive entry draws a dot under that day.
     */
    private List<Integer> taskFlags = new ArrayList<Integer>();//任务标记

    // 控件属性
    private int year; // 日历显示的年
    private int month; // 日历显示的月
    private int selectedDay; // 选中日期
    private int titleTextSize; // 文本字体大小（默认值为 40）
    private int dayTextSize; // 农历文本字体大小（默认值为 30）
    private int weekTextColor; // 周日历文本字体颜色（默认值为 #8B7D62）
    private int headerTextColor;//>>标题文本字体颜色（默认值为 #FFFFFF）
    private int normalTextColor; // 默认日期文本颜色（默认值为 #37342E）
    private int selectedTextColor; // 选中日期文本颜色（默认值为 #E1BB69）
    private int eventTextColor;//事件文字颜色
    private int todayTextColor;// 今日日期文本颜色（默认值为 #B20B30）
    private int futureTextColor; // 未来日期文本颜色（默认值为 #2237342E）
    private int selectedBgColor; // 选中日期背景色（默认值为 #B20B30）
    private int eventBgColor;//事件日期背景色（值为 #F7DFAE）
    private int eventBgTransparent;//普通日期背景色（值为 #00F7DFAE）
    private int todayBgColor;// 今天日期背景色（默认值为 #00B20B30）
    private int futureBgColor; //未来日期背景色（默认值为#22F7DFAE）
    private int unusedColor;// 未使用（默认值为 #927C4F）
    private int bodyBgColor; // 日期部分背景色（默认值为 #FFF0D1）
    private int dotColor;//>>起心动念的点的颜色（默认值为 #927C4F）
    private int barColor;//>>写日记bar背景色（默认值为 #F7B500）
    private int weekBgColor;//>>周header背景色（默认值为 0，透明）

    //View 对象
    private DateSelectedCallBack callBack; // 日期选择监听器

    /**
     * Kept from ACTION_DOWN; ACTION_UP measures the tap distance from here and locates the cell
     * from this point, not from the release point.
     */
    private float downX; // 触摸按下事件坐标
    private float downY; // 触摸按下事件坐标

    private TextPaint textPaint; // 文本画笔
    private Paint lunarPaint;//农历画笔
    private Paint bgPaint; // 日期背景起心动念画笔

    private Rect tempRect; // 临时矩形对象
    private RectF tempRectF; // 临时浮点矩形对象

    /**
     * Today's date, read once in initDefaults; it drives the future-date colours, the today
     * highlight and the forward limit in nextMonth.
     */
    private int currentYear = 0;//本年
    private int currentMonth = 0;//本月
    private int currentDay = 0;//本日


    /**
     * Height in pixels of the weekday strip; day rows start below it and the bar.
     */
    private int headerHeight = 100;//周headerheight
    private int headerBarHeight = 0;//记录等title的bar高度

    //展开和未展开标记
    private boolean expanded = true;
    /**
     * Week row drawn when collapsed; set by getShowWeek and -1 until that first runs.
     */
    private int selectedWeekRow = -1;//选中的周的row。
    private int writeDiaryDays = 0;//写日记天数

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the paints are built, since they take their text sizes from the
        // defaults.
        initDefaults();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(titleTextSize);
        textPaint.setFakeBoldText(true); // 加粗字体

        lunarPaint = new Paint();
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(dayTextSize);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        tempRect = new Rect();
        tempRectF = new RectF();

        weeks = new String[]{"日","一","二","三","四","五","六"};
        days = new int[7][7];

        // Replaces the default year, month and today's selection with June 2021 and no selected
        // day; no callback is set yet, so none is notified.
        setDate(2021,6, 0);

        setOnTouchListener(this);
    }

    // 返回日历显示的年
    public int getYear() {
        return year;
    }

    // 返回日历显示的月
    public int getMonth() {
        return month;
    }

    // 返回日历选中日期
    public int getSelectedDate() {
        return selectedDay;
    }

    // 下一个月
    public void nextMonth() {
        // Forward paging stops at the month that contains today, so this method never shows a
        // later month.
        if (this.month == currentMonth && year == currentYear) {
            return;
        }
        this.month++;
        if (this.month > 12) {
            this.month = 1;
            this.year += 1;
        }
        // Cleared before the callback fires, so a listener calling getSelectedDate sees 0; it
        // becomes today's day only when landing on the current month.
        this.selectedDay = 0;

        //回调月份变化
        if (null != this.callBack) {
            this.callBack.onMonthChanged(this, this.year, this.month);
        }

        if (this.month == currentMonth && year == currentYear) {
            this.selectedDay = currentDay;
        }

        // Grid first, then getShowWeek, which searches the new grid; requestLayout follows because
        // the week count, and so the measured height, can change.
        buildDayGrid();
        //展开时候则还是月份，否则是周展开
        getShowWeek();
        requestLayout();
        postInvalidate();
    }

    // 上一个月
    public void previousMonth() {
        this.selectedDay = 0;
        // No limit going back; month 1 wraps to December of the previous year.
        this.month--;
        if (this.month <= 0) {
            this.month = 12;
            this.year -= 1;
        }

        //回调月份变化
        if (null != this.callBack) {
            this.callBack.onMonthChanged(this, this.year, this.month);
        }
        if (this.month == currentMonth && year == currentYear) {
            this.selectedDay = currentDay;
        }

        buildDayGrid();
        //展开时候则还是月份，否则是周展开
        getShowWeek();
        requestLayout();
        postInvalidate();
    }

    // 展开/合并
    public void setExpanded(boolean expanded) {
        // Only the week row is recomputed here; onMeasure reads the new mode and picks full-month
        // or one-row height.
        this.expanded = expanded;
        //展开时候则还是月份，否则是周展开
        getShowWeek();
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width is split into seven equal integer columns; leftover pixels at the right stay
        // blank, and onTouch ignores taps until this has been set.
        dayWidth = getWidth() / 7;

        //header星期
        tempRect.set(0,0, getWidth(), headerHeight);
        bgPaint.setColor(weekBgColor);
        canvas.drawRect(tempRect, bgPaint);
        textPaint.setColor(weekTextColor);
        for (int i = 0; i < 7; i++) {
            tempRect.set(i * dayWidth, 0,(i + 1) * dayWidth, headerHeight);
            ViewUtil.drawTextCentered(canvas, tempRect, weeks[i], textPaint);
        }

        //header的bar区域
        tempRect.set(0,headerHeight, getWidth(), headerHeight + headerBarHeight);
        bgPaint.setColor(barColor);
        canvas.drawRect(tempRect, bgPaint);
        textPaint.setColor(headerTextColor);
        // The streak count comes from setWriteDiaryDays.
        ViewUtil.drawTextCentered(canvas, tempRect, "已连续" + writeDiaryDays + "天写日记", textPaint);

        // 下面日期区域
        tempRect.set(0,rowHeight, getWidth(), getHeight());
        bgPaint.setColor(bodyBgColor);
        canvas.drawRect(tempRect, bgPaint);

        //日期区域
        for (int row = 0; row < monthInfo[1]; row++) {
            for (int col = 0; col < days[row].length; col++) {
                int day = days[row][col];
                if(!expanded){//未展开的情况
                    day = days[selectedWeekRow][col];
                }
                //头部距离。
                int height = headerHeight + headerBarHeight;

                //每个日期的上下边距，1/6
                int face = rowHeight / 6;
                // With rowHeight 170 the margin face is 28, so row 0 spans header+bar+28 to
                // header+bar+142, and 56 px separate neighbouring cell backgrounds.
                int rowTop = height + row * rowHeight+face;
                int rowBottom = height + (row + 1) * rowHeight-face;

                //每个日期的左右边距。5（用来往右挪一部分，增大离左右边边距离）
                int gap = 5;
                int left = col * dayWidth + gap;
                int right = (col + 1) * dayWidth - gap;
                tempRect.set(left, rowTop, right, rowBottom);

                if(day != -1)
                {
                    // Branch order sets priority: a future day gets future colours even if
                    // selected, selection overrides today, and today keeps its text colour but
                    // takes the event background when it has an event.
                    if (isFutureDate(year, month, day)) // 未来日期
                    {
                        textPaint.setColor(futureTextColor);
                        lunarPaint.setColor(futureTextColor);
                        bgPaint.setColor(futureBgColor);
                        canvas.drawRoundRect(toRectF(tempRect), 15, 15, bgPaint);
                    }
                    else if (day == this.selectedDay) // 选中日期
                    {
                        textPaint.setColor(selectedTextColor);
                        lunarPaint.setColor(selectedTextColor);
                        bgPaint.setColor(selectedBgColor);
                        canvas.drawRoundRect(toRectF(tempRect), 10, 10, bgPaint);
                    }
                    else if (year == currentYear && month == currentMonth && day == currentDay) // 今日日期
                    {
                        textPaint.setColor(todayTextColor);
                        lunarPaint.setColor(todayTextColor);
                        if(hasEventAt(day)){
                            bgPaint.setColor(eventBgColor);
                        }else {
                            bgPaint.setColor(todayBgColor);
                        }
                        canvas.drawRoundRect(toRectF(tempRect), 15, 15, bgPaint);
                    }
                    else if(hasEventAt(day)) // 事件日期
                    {
                        textPaint.setColor(eventTextColor);
                        lunarPaint.setColor(eventTextColor);
                        bgPaint.setColor(eventBgColor);
                        canvas.drawRoundRect(toRectF(tempRect), 15, 15, bgPaint);
                    }
                    else // 其他
                    {
                        textPaint.setColor(normalTextColor);
                        lunarPaint.setColor(normalTextColor);
                        bgPaint.setColor(eventBgTransparent);
                        canvas.drawRoundRect(toRectF(tempRect), 15, 15, bgPaint);
                    }

                    //绘制起心动念的点
                    if(hasTaskAt(day)) // 事件日期
                    {
                        bgPaint.setColor(dotColor);
                        int radius = 10;
                        // Centred on the column (right edge minus half a width), 20 px below the
                        // cell background, in the gap between rows.
                        canvas.drawCircle((col + 1) * dayWidth - (dayWidth>>1), rowBottom + 20, radius, bgPaint);
                    }

                    //绘制日子
                    int offset = 20;
                    int textLeft = col * dayWidth + 10;
                    int textRight = (col + 1) * dayWidth - 10;
                    int textTop = rowTop + offset;
                    // The day number is centred in the upper half of the cell starting 20 px below
                    // its top; the lunar name fills from the middle down to 30 px above the
                    // bottom.
                    int textBottom = rowTop + (rowBottom - rowTop) / 2;
                    tempRect.set(textLeft, textTop, textRight, textBottom);
                    ViewUtil.drawTextCentered(canvas, tempRect, day + "", textPaint);

                    //农历日子
                    offset = 30;
                    int lunarBottom = rowBottom - offset;
                    tempRect.set(textLeft, textBottom, textRight, lunarBottom);
                    ViewUtil.drawTextCentered(canvas, tempRect, getLunarDayName(year, month, day), lunarPaint);
                }
            }
            if(!expanded){
                break;//不展开表示只需要绘制一次row
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // monthInfo is refreshed here because setExpanded only requests layout.
        monthInfo = getMonthInfo(year, month);

        if (measureWidthMode == MeasureSpec.EXACTLY) // 指定了view的大小，子控件大小应该由父控件指定
        {
            // width=xxxdp、width=match_parent
        } else if (measureWidthMode == MeasureSpec.AT_MOST) {
            // wrap_content
            measureWidth = 100;
        }

        if (measureHeightMode == MeasureSpec.EXACTLY) {
            // height=xxxdp、height=match_parent
        } else if (measureHeightMode == MeasureSpec.AT_MOST) {
            // wrap_content
            measureHeight = 100;
        } else if (measureHeightMode == MeasureSpec.UNSPECIFIED) {
            // 父控件没有给出尺寸.(如：scrollView中)
            if(expanded){
                // A five-week month gives 5*170 + 100 + 50 = 1000 px plus the bar; collapsed, one
                // row gives 320 px plus the bar.
                measureHeight = monthInfo[1] * rowHeight + headerHeight + 50 + headerBarHeight;
            }else {
                measureHeight = rowHeight + headerHeight + 50 + headerBarHeight;
            }
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture and ACTION_UP
        // arrives after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                float disX = event.getX() - this.downX;
                float disY = event.getY() - this.downY;
                // A move of at most 10 px on both axes counts as a tap; anything larger is treated
                // as a drag and ignored.
                if (Math.abs(disX) <= 10 && Math.abs(disY) <= 10) {
                    if (rowHeight <= 0 || dayWidth <= 0)
                        return true;
                    // Example: width 1080 gives dayWidth 154, so x = 500 falls in column 3,
                    // Wednesday.
                    int col = (int) (downX / dayWidth);
                    // Leftover pixels at the right edge belong to no column.
                    if (col >= weeks.length)
                        return true;

                    // Rows are drawn below the week header and the bar (onDraw), so both are taken off.
                    float bodyY = downY - headerHeight - headerBarHeight;
                    if (bodyY < 0)
                        return true;
                    // With header 100 and bar B, y = 100 + B + 200 gives bodyY 200 and row 1;
                    // collapsed, the row is forced to the displayed week.
                    int row = (int) (bodyY / rowHeight);
                    if(!expanded){
                        row = selectedWeekRow;
                    }

                    int day = days[row][col];
                    // Empty cells hold -1, so taps on them do nothing.
                    if (day > 0) {
                        // Selection and redraw happen even for a future day; only the callback is
                        // withheld, and which one fires depends on whether the day has an event.
                        this.selectedDay = day;
                        postInvalidate();
                        //回调选中日期
                        if (null != this.callBack && !isFutureDate(year, month, selectedDay)) {
                           if(hasEventAt(selectedDay)){
                                this.callBack.onEventDaySelected(v, this.year, this.month, this.selectedDay);
                            }else {
                                this.callBack.onDaySelected(v, this.year, this.month, this.selectedDay);
                            }
                        }
                    }
                }
                break;
            }

        }
        return true;
    }

    // 设置日历日期（年月日）
    public void setDate(int year, int month, int selectedDay) {
        // Each value outside its range (year 1970–3000, month 1–12, day 0–31) is ignored, and the
        // previous value is kept.
        if (year >= 1970 && year <= 3000)
            this.year = year;
        if (month > 0 && month < 13)
            this.month = month;
        if (selectedDay >= 0 && selectedDay <= 31)
            this.selectedDay = selectedDay;
        // Fires on every call, even when the month is unchanged or every argument was rejected.
        if (null != this.callBack)
            this.callBack.onMonthChanged(this, this.year, this.month);

        //初始化日期
        buildDayGrid();

        // Unlike the paging methods, getShowWeek is not called, so selectedWeekRow keeps its
        // earlier value.
        requestLayout();
        postInvalidate();
    }

    // 设置日期选择监听器
    public void setDateSelectedCallBack(DateSelectedCallBack callback) {
        this.callBack = callback;
    }

    //设置月数据
    public void setMonthData(List<Integer> list, List<Integer> taskList){
        //清空数据
        this.eventFlags.clear();
        this.taskFlags.clear();

        //赋值
        if(null != list){
            // The lists are replaced, not merged; a null argument leaves that kind of mark empty
            // after the clear above.
            this.eventFlags.addAll(list);
        }
        if(null != taskList){
            this.taskFlags.addAll(taskList);
        }

        // Only a redraw is needed because flags change colours and dots, not the size.
        postInvalidate();
    }

    //设置连续写日记天数
    public void setWriteDiaryDays(int writeDiaryDays){
        this.writeDiaryDays = writeDiaryDays;
        // The count is shown in the bar text drawn by onDraw.
        requestLayout();
        postInvalidate();
    }

    /**
     * onMonthChanged comes from setDate and the paging methods; the two selection callbacks come
     * from onTouch for past or current days only.
     */
    public interface DateSelectedCallBack {

        //选择事件时候回调。
        void onEventDaySelected(View v, int selectedYear, int selectedMonth, int selectedDay);

        //选择普通日时候回调
        void onDaySelected(View v, int selectedYear, int selectedMonth, int selectedDay);

        //显示改变时候回调。
        void onMonthChanged(View v, int newYear, int newMonth);
    }

    // 根据日历的年和月 获取对应的月份信息
    private int[] getMonthInfo(int year, int month) {
        int[] m = new int[2];
        // getInstance starts from now, but only year, month and day are set, and the time of day
        // does not change either count.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setMinimalDaysInFirstWeek(1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling the 1st back one day wraps within the month to its last day without changing the
        // month, so the next line reads the month length; February 2021 gives 28.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        m[0] = cal.get(Calendar.DAY_OF_MONTH);
        // The number of rows is counted with weeks starting on Sunday, matching the day grid. A
        // 31-day month that starts on a Saturday spans 6 weeks when weeks start on Sunday.
        m[1] = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        return m;
    }

    // 根据指定年月日 判断当前日期所在星期
    private int getWeekIndex(String date) {
        int index = -1;
        try {
            // A date like 2021-6-1 still parses with the two-digit pattern, since SimpleDateFormat
            // ignores the pattern letter count for numbers when parsing non-adjacent fields.
            Date d = new SimpleDateFormat("yyyy-MM-dd",  Locale.CHINA).parse(date);
            // The Chinese weekday name ends with the same single character used in weeks, so only
            // its last character is compared.
            String week = new SimpleDateFormat("E", Locale.CHINA).format(d);
            for (int i = 0; i < weeks.length; i++) {
                // 注意单个字和单词的区别
                if (weeks[i].equals(week.substring(week.length() - 1))) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().logError(e.toString());
        }
        // Stays -1 when parsing fails or nothing matches; buildDayGrid then places no days.
        return index;
    }

    // 获取农历日期
    private String getLunarDayName(int year, int month, int day) {
        // The third element of the solarToLunar result is used as the lunar day, which indexes the
        // name table.
        int index = LunarCalendar.solarToLunar(year, month, day)[2];
        return getChineseDayName(index);
    }

    // 中文格式
    private String getChineseDayName(int day) {
        // Index 0 is a placeholder so lunar day n maps straight to strs[n]; the table ends at 三十,
        // the longest a lunar month runs.
        String[] strs = new String[]{"零", "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十", "十一", "十二", "十三", "十四",
                "十五", "十六", "十七", "十八", "十九", "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十",};
        return strs[day];
    }

    // 判断当前日历日期是否有事件
    private boolean hasEventAt(int day) {
        // Days are 1-based and the list 0-based; a day past the list, e.g. day 31 with 30 entries,
        // counts as no event instead of reading past the end.
        return eventFlags.size() > 0 && day <= eventFlags.size() && eventFlags.get(day-1) > 0;
    }

    // 判断当前日历日期是否有任务
    private boolean hasTaskAt(int day) {
        // Same indexing as hasEventAt, over taskFlags.
        return taskFlags.size() > 0 && day <= taskFlags.size() && taskFlags.get(day-1) > 0;
    }

    // 默认值的初始化
    private void initDefaults() {
        // year, month and selectedDay set here are replaced by the setDate call in the
        // constructor.
        year = 2021;
        month = 4;
        selectedDay = 0;
        titleTextSize = 40;
        dayTextSize = 30;
        weekBgColor = 0;//周日栏背景颜色
        weekTextColor = Color.parseColor("#8B7D62");//周日栏文本颜色
        bodyBgColor = Color.parseColor("#FFF0D1");//body背景色
        todayBgColor = Color.parseColor("#00B20B30");//用于今天非事件点点击
        dotColor = Color.parseColor("#927C4F");//起心动念点
        normalTextColor = Color.parseColor("#37342E");//普通日期文本颜色
        barColor = Color.parseColor("#F7B500");//写日记显示区域的背景颜色
        headerTextColor = Color.parseColor("#FFFFFF");//header文本颜色
        selectedBgColor = Color.parseColor("#B20B30");//选中的背景颜色
        futureBgColor = Color.parseColor("#22F7DFAE");
        todayTextColor = Color.parseColor("#B20B30");
        eventBgTransparent = Color.parseColor("#00F7DFAE");
        selectedTextColor = Color.parseColor("#E1BB69");//选中颜色
        eventBgColor = Color.parseColor("#F7DFAE");
        eventTextColor = Color.parseColor("#E1BB69");
        futureTextColor = Color.parseColor("#2237342E");//未来日期文本颜色
        unusedColor = Color.parseColor("#927C4F");

        currentYear = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.YEAR);
        currentMonth = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.MONTH);
        currentDay = TimeUtil.getTimeField(System.currentTimeMillis(), TimeUtil.TimeType.DAY);
        selectedDay = currentDay;
        rowHeight = 170;
        // Uses getResources, which is available because the superclass constructor has already
        // run.
        headerBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    /**
     * Finds the grid row holding selectedDay for collapsed display; 0 or -1 shows the first week,
     * and a day absent from the grid leaves selectedWeekRow unchanged.
     */
    private void getShowWeek() {
        /**
         * 未选中日期时显示第一周
         */
        if (selectedDay == -1 || selectedDay == 0) {
            selectedWeekRow = 0;
        } else {
            for (int r = 0; r < days.length; r++) {
                for (int c = 0; c < days[r].length; c++) {
                    if (days[r][c] != -1 && days[r][c] == selectedDay) {
                        //获得当前选中的日期所在的星期的位置
                        selectedWeekRow = r;
                        //直接返回
                        return;
                    }
                }
            }
        }
    }

    // 判断日期是否大于当前日期
    private boolean isFutureDate(int year, int month, int day) {
        // Compares year, then month, then day: with today 2021-06-15, (2021, 6, 16) and (2021, 7,
        // 1) are future, (2020, 12, 31) is not.
        return year > currentYear || (year == currentYear && month > currentMonth) || (year == currentYear && month == currentMonth && day > currentDay);
    }

    /**
     * Returns the shared tempRectF, so each call overwrites the last result; onDraw uses it at
     * once, avoiding an allocation per cell.
     */
    private RectF toRectF(Rect rect){
        tempRectF.set(rect.left, rect.top, rect.right, rect.bottom);
        return tempRectF;
    }

    private void buildDayGrid() {
        //初始化数据
        for (int row = 0; row < days.length; row++) {//行
            for (int col = 0; col < days[0].length; col++) {//列
                // Every cell is reset first so days of the previous month do not survive in rows
                // the new month does not reach.
                days[row][col] = -1;
            }
        }

        // 当年、月、日
        monthInfo = getMonthInfo(this.year, this.month);
        // The weekday of the 1st is the starting column; the month is passed unpadded, e.g.
        // 2021-6-1.
        int monthFirstDayToWeek = getWeekIndex(this.year + "-" + this.month + "-1");

        int day = 1;//一月第一天
        int row = 0;//默认的行数

        // row counts from 1 and writes days[row - 1]; passing Saturday wraps the column to 0 and
        // moves down a row. June 2021 starts on Tuesday, column 2: the 5th lands at [0][6], the
        // 6th at [1][0] and the 30th at [4][3].
        for (row = 1; day <= monthInfo[0]; day++) {
            // When the weekday lookup returned -1 the loop still runs to the month length but
            // places nothing, leaving the grid empty.
            if (monthFirstDayToWeek >= 0) {
                days[row - 1][monthFirstDayToWeek] = day;
                monthFirstDayToWeek += 1;
                if (monthFirstDayToWeek >= weeks.length) {
                    monthFirstDayToWeek = 0;
                    row += 1;
                }
            }
        }
    }
}
