/*
 * Full-screen popup with five wheels (year, month, day, hour, minute) that lets the user pick a
 * date and time and reports it as "yyyy-MM-dd HH:mm" text together with a caller-given tag. The
 * five int fields hold the current choice: each wheel's listener writes its own field, and a year
 * or month change also rebuilds the day list through updateDays. show can first load those fields
 * from an existing string, and the ensure button formats them and hands the result to the
 * listener. The constructor builds the lists and wires the wheels, so every other method relies on
 * it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;
import cn.beldaria.familytree.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeSelectPopWindow extends SdkTopPop {
    @BindView(R.id.wv_year)
    WheelView wvYear;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    @BindView(R.id.wv_day)
    WheelView wvDay;
    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;

    /**
     * Current choice; month runs 1 to 12, unlike Calendar's zero-based month.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Two-digit labels shown on the wheels; updateDays refills the same days list in place.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> hours;
    private List<String> minutes;
    /**
     * Shared with updateDays, which moves it to the chosen year and month to read that month's
     * length.
     */
    private Calendar calendar;
    private TimeSelectListener listener;
    /**
     * Set on each show and returned unchanged with the result, so one listener can tell apart the
     * fields it opened the popup for.
     */
    private String tag;

    public TimeSelectPopWindow(Context context, TimeSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_time_select, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        //本地时区的Calendar
        calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        years = new ArrayList<>();
        // Twenty years starting with the current one: created in year Y, the list runs Y to Y+19.
        for (int i = year; i < year + 20; i++) {
            years.add(i + "");
        }
        months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero padding gives "01" to "12"; Integer.parseInt still reads "08" as 8 in the
            // listeners.
            if (i < 10) {
                months.add("0"+i);
            }else {
                months.add("" + i);
            }
        }
        days = new ArrayList<>();
        // The first day list follows the current month (28 to 31 entries); updateDays replaces it
        // whenever year or month changes.
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            if (i < 10) {
                days.add("0"+i);
            }else {
                days.add("" + i);
            }
        }
        hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours.add("0"+i);
            }else {
                hours.add("" + i);
            }
        }
        minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0"+i);
            }else {
                minutes.add("" + i);
            }
        }
        wvYear.setItems(years);
        wvMonth.setItems(months);
        wvDay.setItems(days);
        wvHour.setItems(hours);
        wvMinute.setItems(minutes);

        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                year = Integer.parseInt(item);
                // The year matters for February's length, so the day list is rebuilt here as well
                // as on a month change.
                updateDays();
            }
        });
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                month = Integer.parseInt(item);
                updateDays();
            }
        });
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Day, hour and minute changes affect no other wheel, so they only record the
                // value.
                day = Integer.parseInt(item);
            }
        });
        wvHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                hour = Integer.parseInt(item);
            }
        });
        wvMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                minute = Integer.parseInt(item);
            }
        });
        // Opens with the wheels on the current time.
        updateWheelSelection();
    }

    /**
     * Turns the field values into wheel indexes: month and day lists start at 1, so one is
     * subtracted, while hour and minute lists start at 0, so the value is the index.
     */
    private void updateWheelSelection() {
        // the year list starts at the year the window was created
        wvYear.setSeletion(year - Integer.parseInt(years.get(0)));
        wvMonth.setSeletion(month - 1);
        wvDay.setSeletion(day - 1);
        wvHour.setSeletion(hour);
        wvMinute.setSeletion(minute);
    }

    /**
     * Rebuilds the day labels for the chosen year and month and moves the day wheel; for example,
     * day 31 with the month changed to 2 in a non-leap year gives maxDays 28, day becomes 28 and
     * index 27 is selected.
     */
    private void updateDays() {
        // Calendar months are zero-based; day 1 avoids rolling into the next month
        calendar.set(year, month - 1, 1);
        days.clear();
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamping keeps the selection index inside the new list and the reported date real.
        if (day > maxDays) {
            day = maxDays;
        }
        for (int i = 1; i <= maxDays; i++) {
            if (i < 10) {
                days.add("0"+i);
            }else {
                days.add("" + i);
            }
        }
        // The refilled list is passed again so the wheel picks up the new length.
        wvDay.setItems(days);
        wvDay.setSeletion(day - 1);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // The popup is already closed when the listener receives the time.
                dismiss();
                // Builds the text from the fields with zero padding; month 3, day 7, hour 9,
                // minute 5 in year Y gives "Y-03-07 09:05".
                StringBuilder sbDate = new StringBuilder();
                sbDate.append(year).append("-");
                if (month < 10) {
                    sbDate.append("0");
                }
                sbDate.append(month).append("-");
                if (day < 10) {
                    // append(0) adds the int 0, which prints as "0", the same as the string "0"
                    // used for the month.
                    sbDate.append(0);
                }
                sbDate.append(day).append(" ");
                if (hour < 10) {
                    sbDate.append(0);
                }
                sbDate.append(hour).append(":");
                if (minute < 10) {
                    sbDate.append(0);
                }
                sbDate.append(minute);
                listener.onTimeSelected(tag,sbDate.toString());
                break;
        }
    }

    /**
     * With a null or empty dateTime the previous choice stays, whether from creation, an earlier
     * show or the wheels; otherwise the string is read with the same pattern that the ensure
     * button writes.
     */
    public void show(String tag,String dateTime, View view) {
        if (!TextUtils.isEmpty(dateTime)) {
            long time = TimeUtil.parseTime(dateTime, "yyyy-MM-dd HH:mm");
            year = TimeUtil.getTimeField(time, TimeUtil.TimeType.YEAR);
            // Only the wheel's years can be shown and reported: an earlier year becomes the first
            // one, a later one the last.
            year = Math.max(Integer.parseInt(years.get(0)), Math.min(year, Integer.parseInt(years.get(years.size() - 1))));
            month = TimeUtil.getTimeField(time, TimeUtil.TimeType.MONTH);
            day = TimeUtil.getTimeField(time, TimeUtil.TimeType.DAY);
            hour = TimeUtil.getTimeField(time, TimeUtil.TimeType.HOUR);
            minute = TimeUtil.getTimeField(time, TimeUtil.TimeType.MINUTE);
            // updateDays must come first: it sizes the day list for the loaded month and clamps
            // day, so updateWheelSelection never selects past the list's end.
            updateDays();
            updateWheelSelection();
        }
        // The tag is replaced even when the popup is already showing, so a result goes out under
        // the tag from the latest show.
        this.tag = tag;
        if (!isShowing()) {
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(String tag,String time);
    }
}
