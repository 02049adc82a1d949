// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a year / month /
// day picker within a range; each wheel reports its turns to the OnWheelListener, and confirm hands
// the date (zero-padded strings) to the OnYearMonthDayPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1, endYear = 2050, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private OnDatePickListener pickListener;
    private OnWheelListener wheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        setRangeStart(startYear, 1, 1);
        setRangeEnd(endYear, 12, 31);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return pad(month);
    }

    public String getSelectedDay() {
        return pad(day);
    }

    private static String pad(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    private static String[] numbers(int from, int to, boolean padded) {
        String[] out = new String[Math.max(1, to - from + 1)];
        for (int i = 0; i < out.length; i++) out[i] = padded ? pad(from + i) : String.valueOf(from + i);
        return out;
    }

    /** Keeps month and day inside the range after the year or month changed, and redraws them. */
    private void clampAndRefresh(boolean reset) {
        month = reset ? minMonth() : Math.max(minMonth(), Math.min(maxMonth(), month));
        if (reset) day = minDay();
        day = Math.max(minDay(), Math.min(maxDay(), day));
        setItems(monthWheel, numbers(minMonth(), maxMonth(), true), month - minMonth());
        setItems(dayWheel, numbers(minDay(), maxDay(), true), day - minDay());
    }

    @Override
    protected View makeCenterView() {
        year = Math.max(startYear, Math.min(endYear, year));
        LinearLayout row = new LinearLayout(activity);
        yearWheel = makeWheel(numbers(startYear, endYear, false), year - startYear, (p, o, n) -> {
            year = startYear + n;
            clampAndRefresh(resetWhileWheel);
            if (wheelListener != null) wheelListener.onYearWheeled(n, getSelectedYear());
        });
        monthWheel = makeWheel(new String[]{""}, 0, (p, o, n) -> {
            month = minMonth() + n;
            clampAndRefresh(false);
            if (wheelListener != null) wheelListener.onMonthWheeled(n, getSelectedMonth());
        });
        dayWheel = makeWheel(new String[]{""}, 0, (p, o, n) -> {
            day = minDay() + n;
            if (wheelListener != null) wheelListener.onDayWheeled(n, getSelectedDay());
        });
        clampAndRefresh(false);
        row.addView(yearWheel, wheelParams());
        row.addView(monthWheel, wheelParams());
        row.addView(dayWheel, wheelParams());
        return row;
    }

    @Override
    protected void onSubmit() {
        // Only OnYearMonthDayPickListener gets a callback here; AndroidPicker also serves its
        // year-month and month-day listeners in those picker modes.
        if (pickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) pickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
