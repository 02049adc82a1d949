// Stand-in for GregorianLunarCalendar (cn.carbs.android.gregorianlunarcalendar), which no registry
// serves: three wheels (year / month / day) that show the selected date either in the Gregorian or
// in the Chinese lunar calendar (toGregorianMode / toLunarMode), report each change to the
// OnDateChangedListener and hand the date out as CalendarData. setrange selects a date; with
// setIsrange(true) no later date can be picked.
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;
import cn.carbs.android.gregorianlunarcalendar.library.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GregorianLunarCalendarView extends LinearLayout {
    private static final int FIRST_YEAR = 1901, LAST_YEAR = 2099;
    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private ChineseCalendar date, limit;
    private boolean lunarMode, isRange;
    private final List<Integer> lunarMonths = new ArrayList<>();
    private OnDateChangedListener listener;

    public static class CalendarData {
        private final ChineseCalendar calendar;
        private final boolean gregorian;

        CalendarData(ChineseCalendar calendar, boolean gregorian) {
            this.calendar = calendar;
            this.gregorian = gregorian;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public boolean isGregorian() {
            return gregorian;
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        init();
    }

    private NumberPicker wheel() {
        NumberPicker w = new NumberPicker(getContext());
        w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        w.setWrapSelectorWheel(false);
        w.setOnValueChangedListener((p, o, n) -> onWheel());
        addView(w, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    /** Back to today, in the Gregorian calendar. */
    public void init() {
        Calendar now = Calendar.getInstance();
        date = new ChineseCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        lunarMode = false;
        refresh();
    }

    public void toGregorianMode() {
        lunarMode = false;
        refresh();
    }

    public void toLunarMode() {
        lunarMode = true;
        refresh();
    }

    public void setrange(int year, int month, int day) {
        date = new ChineseCalendar(year, month - 1, day);
        limit = new ChineseCalendar(year, month - 1, day);
        refresh();
    }

    public void setIsrange(boolean isRange) {
        this.isRange = isRange;
    }

    public CalendarData getCalendarData() {
        return new CalendarData(date, !lunarMode);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    private static void items(NumberPicker w, String[] values, int index) {
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(values.length - 1);
        w.setDisplayedValues(values);
        w.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    private void onWheel() {
        int year = FIRST_YEAR + yearWheel.getValue();
        if (lunarMode) {
            int oldIndex = monthWheel.getValue();
            fillLunarMonths(year);
            int month = lunarMonths.get(Math.min(oldIndex, lunarMonths.size() - 1));
            int day = Math.min(dayWheel.getValue() + 1, lunarMonthLength(year, month));
            date = ChineseCalendar.fromLunar(year, month, day);
        } else {
            int month = monthWheel.getValue();
            int max = new ChineseCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            date = new ChineseCalendar(year, month, Math.min(dayWheel.getValue() + 1, max));
        }
        if (isRange && limit != null && date.after(limit)) date = (ChineseCalendar) limit.clone();
        refresh();
        if (listener != null) listener.onDateChanged(getCalendarData());
    }

    private void fillLunarMonths(int year) {
        lunarMonths.clear();
        for (int m = 1; m <= 12; m++) {
            lunarMonths.add(m);
            if (ChineseCalendar.fromLunar(year, -m, 1).get(ChineseCalendar.CHINESE_MONTH) == -m) lunarMonths.add(-m);
        }
    }

    private int lunarMonthLength(int year, int month) {
        return ChineseCalendar.fromLunar(year, month, 30).get(ChineseCalendar.CHINESE_DATE) == 30 ? 30 : 29;
    }

    private void refresh() {
        String[] years = new String[LAST_YEAR - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) years[i] = lunarMode ? Util.getLunarNameOfYear(FIRST_YEAR + i) : (FIRST_YEAR + i) + "年";
        if (lunarMode) {
            int year = date.get(ChineseCalendar.CHINESE_YEAR), month = date.get(ChineseCalendar.CHINESE_MONTH);
            fillLunarMonths(year);
            String[] months = new String[lunarMonths.size()];
            for (int i = 0; i < months.length; i++) months[i] = Util.getLunarNameOfMonth(lunarMonths.get(i));
            String[] days = new String[lunarMonthLength(year, month)];
            for (int i = 0; i < days.length; i++) days[i] = Util.getLunarNameOfDay(i + 1);
            items(yearWheel, years, year - FIRST_YEAR);
            items(monthWheel, months, lunarMonths.indexOf(month));
            items(dayWheel, days, date.get(ChineseCalendar.CHINESE_DATE) - 1);
        } else {
            String[] months = new String[12];
            for (int i = 0; i < 12; i++) months[i] = (i + 1) + "月";
            String[] days = new String[date.getActualMaximum(Calendar.DAY_OF_MONTH)];
            for (int i = 0; i < days.length; i++) days[i] = (i + 1) + "日";
            items(yearWheel, years, date.get(Calendar.YEAR) - FIRST_YEAR);
            items(monthWheel, months, date.get(Calendar.MONTH));
            items(dayWheel, days, date.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }
}
