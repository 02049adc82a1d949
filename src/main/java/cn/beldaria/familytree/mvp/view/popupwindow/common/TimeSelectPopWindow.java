/*
 * Full-screen date and time picker built from five wheels: year, month, day, hour and minute. The
 * constructor fills the wheel lists, sets every field to the current time and selects those
 * values. Each wheel listener writes its value back into the matching int field. A change of year
 * or month rebuilds the day wheel to fit that month's length. The show methods can preset the
 * fields from a time string and hide the hour and minute columns. Confirming formats the fields as
 * a zero-padded string and passes it, with the caller's tag, to TimeSelectListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.WheelView;
import cn.beldaria.familytree.view.other.SdkTopPop;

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
    @BindView(R.id.ll_hour)
    LinearLayout llHour;
    @BindView(R.id.ll_minute)
    LinearLayout llMinute;
    /**
     * Shared working calendar: it holds the current time at construction, then refreshDays resets
     * it to day 1 of the chosen month to read that month's length.
     */
    private Calendar calendar;
    private int year;
    /**
     * Held 1-based, from 1 to 12, unlike Calendar.MONTH; the wheel index is month - 1.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> hours;
    private List<String> minutes;
    private TimeSelectPopWindow.TimeSelectListener listener;
    /**
     * Set by each show call and returned unchanged in onTimeSelected, so one listener can serve
     * several fields.
     */
    private String tag;
    /**
     * Read only when a show method opens the popup; changing it while the popup is visible takes
     * effect at the next opening.
     */
    private boolean showHourMinute = true;

    public TimeSelectPopWindow(Context context,TimeSelectPopWindow.TimeSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_time_select, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 value that the month wheel and
        // the result string expect.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        years = new ArrayList<>();
        // Years run from 1900 through the current year, so the wheel index is year - 1900; for
        // example, 1900 is index 0.
        for (int i = 1900; i <= year; i++) {
            years.add(i + "");
        }
        months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Pads to two digits, so 3 shows as 03; the listeners parse the text back, and
            // Integer.parseInt("03") gives 3.
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(i + "");
            }
        }
        days = new ArrayList<>();
        // The first day count comes from the current month, because the calendar still holds the
        // current time here.
        for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(i + "");
            }
        }
        hours = new ArrayList<>();
        // Hours 0 to 23 map directly to wheel indexes, so selecting an hour needs no offset.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }
        wvYear.setItems(years);
        wvMonth.setItems(months);
        wvDay.setItems(days);
        wvHour.setItems(hours);
        wvMinute.setItems(minutes);
        // A change of year can change February's length, so the day wheel is rebuilt. For example,
        // month 2 with day 29 becomes day 28 after switching to a non-leap year.
        wvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                year = Integer.parseInt(item);
                refreshDays();
            }
        });
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                month = Integer.parseInt(item);
                refreshDays();
            }
        });
        // Day, hour and minute only store their value; they do not affect the other wheels.
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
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
        // Without this call the wheels would show their first entries while the fields held the
        // current time.
        syncWheels();
    }

    private void syncWheels() {
        // Index mapping: the year is offset by 1900, month and day by 1, and hour and minute are
        // used as they are. For example, month 3 and day 5 select indexes 2 and 4.
        wvYear.setSeletion(year - 1900);
        wvMonth.setSeletion(month - 1);
        wvDay.setSeletion(day - 1);
        wvHour.setSeletion(hour);
        wvMinute.setSeletion(minute);
    }

    private void refreshDays() {
        // Calendar months are 0-based; use day 1 so the month does not roll over
        calendar.set(year, month - 1, 1);
        // The list is the same object already given to wvDay; it is cleared, refilled and handed
        // back through setItems.
        days.clear();
        int dayNumOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps a day the new month lacks, and updates the field itself, not only the wheel. For
        // example, day 31 becomes 30 when switching to month 4.
        if (day > dayNumOfMonth) {
            day = dayNumOfMonth;
        }
        for (int i = 1; i <= dayNumOfMonth; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(i + "");
            }
        }
        wvDay.setItems(days);
        // Reselects after the items are replaced, so the wheel shows the kept or clamped day.
        wvDay.setSeletion(day - 1);
    }

    /**
     * Takes effect only at the next opening of the popup by a show method.
     */
    public void setShowHourMinute(boolean show) {
        showHourMinute = show;
    }

    public void showAtTime(String tag, String timeStr, View view) {
        // A null or empty string keeps the previous field values, so reopening without a time
        // shows the last selection or the construction time.
        if (!TextUtils.isEmpty(timeStr)) {
            long time = TimeUtil.parseTime(timeStr, "yyyy-MM-dd HH:mm");
            year = TimeUtil.getTimeField(time, TimeUtil.TimeType.YEAR);
            month = TimeUtil.getTimeField(time, TimeUtil.TimeType.MONTH);
            day = TimeUtil.getTimeField(time, TimeUtil.TimeType.DAY);
            hour = TimeUtil.getTimeField(time, TimeUtil.TimeType.HOUR);
            minute = TimeUtil.getTimeField(time, TimeUtil.TimeType.MINUTE);
            // refreshDays must run before syncWheels, so the day list fits the parsed month before
            // the day index is selected.
            refreshDays();
            syncWheels();
        }
        // The tag is replaced even if the popup is already open.
        this.tag = tag;
        if (!isShowing()) {
            if (showHourMinute) {
                llHour.setVisibility(View.VISIBLE);
                llMinute.setVisibility(View.VISIBLE);
            } else {
                llHour.setVisibility(View.GONE);
                llMinute.setVisibility(View.GONE);
            }
            // NO_GRAVITY with zero offset places the popup at the window origin.
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Same flow as showAtTime, but timeStr is parsed with the caller's format instead of the fixed
     * yyyy-MM-dd HH:mm.
     */
    public void showAtTimeWithFormat(String tag, String timeStr, View view, String format) {
        if (!TextUtils.isEmpty(timeStr)) {
            long time = TimeUtil.parseTime(timeStr, format);
            year = TimeUtil.getTimeField(time, TimeUtil.TimeType.YEAR);
            month = TimeUtil.getTimeField(time, TimeUtil.TimeType.MONTH);
            day = TimeUtil.getTimeField(time, TimeUtil.TimeType.DAY);
            hour = TimeUtil.getTimeField(time, TimeUtil.TimeType.HOUR);
            minute = TimeUtil.getTimeField(time, TimeUtil.TimeType.MINUTE);
            // Logs the parsed fields before the day list is rebuilt.
            LogHelper.getInstance().log(year + "  " + month + "  " + day + "  " + hour);
            refreshDays();
            syncWheels();
        }
        this.tag = tag;
        if (!isShowing()) {
            if (showHourMinute) {
                llHour.setVisibility(View.VISIBLE);
                llMinute.setVisibility(View.VISIBLE);
            } else {
                llHour.setVisibility(View.GONE);
                llMinute.setVisibility(View.GONE);
            }
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // Closes the popup first, then builds the result from the values the wheel
                // listeners last wrote, not by reading the wheels.
                dismiss();
                StringBuilder builder = new StringBuilder();
                builder.append(year).append("-");
                // The padding keeps the string in yyyy-MM-dd HH:mm form: month 3, day 5, hour 9
                // and minute 7 give -03-05 09:07 after the year. The later pads append the int 0,
                // which prints the same character as the string "0".
                if (month < 10) {
                    builder.append("0");
                }
                builder.append(month).append("-");
                if (day < 10) {
                    builder.append(0);
                }
                builder.append(day).append(" ");
                if (hour < 10) {
                    builder.append(0);
                }
                builder.append(hour).append(":");
                if (minute < 10) {
                    builder.append(0);
                }
                builder.append(minute);
                // Hour and minute are included even when their columns were hidden; they then hold
                // the preset or construction time.
                listener.onTimeSelected(tag, builder.toString());
                break;
            default:
                break;
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(String tag, String timeStr);
    }

}
