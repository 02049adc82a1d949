/*
 * Builds a full-screen popup with wheel pickers for a year and a month. Years run from 2016 to the
 * current year, and the current year offers only months up to now. The year wheel's listener swaps
 * between a wheel of months so far and a wheel of all twelve. Every wheel listener writes the
 * singleton's year and month fields, which the confirm click formats as year, dash and two-digit
 * month for the listener. Confirm, cancel and a tap on the root all dismiss the popup, and only
 * confirm reports a value.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.WheelView;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelectDatePopUtils {

    /**
     * Created on the first getInstance call and then shared, so the year, month and popWindow
     * fields below are shared by every popup it builds; building a new one replaces the state that
     * older click handlers read.
     */
    private static SelectDatePopUtils instance;

    public static SelectDatePopUtils getInstance() {
        if (instance == null) {
            instance = new SelectDatePopUtils();
        }
        return instance;
    }

    public SdkTopPop buildDatePop(Activity activity, DatePopSelectTimeLisenter listener) {
        List<String> yearItems = new ArrayList<>();
        List<String> monthItems = new ArrayList<>();
        List<String> allmonthItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int currentYear = calendar.get(Calendar.YEAR);
        int calMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so March gives calMonth 2 and month 3; the picker starts
        // on the current year and month.
        year = currentYear;
        month = (calMonth + 1);
        // Only months up to the current one, e.g. "1", "2", "3" in March; used while the current
        // year is selected.
        for (int i = 1; i <= (calMonth + 1); i++) {
            monthItems.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            allmonthItems.add(String.valueOf(i));
        }
        for (int i = 2016; i <= currentYear; i++) {
            yearItems.add(String.valueOf(i));
        }
        View contentView = View.inflate(activity, R.layout.pop_wallet_selectdate, null);

        WheelView wvYearNormal = contentView.findViewById(R.id.year_list);
        WheelView wvMonthNormal = contentView.findViewById(R.id.month_list);
        WheelView wvAllMonthNormal = contentView.findViewById(R.id.allmonth_list);

        // Zero-pads single-digit months: month 3 appends "-03", month 11 appends "-11".
        contentView.findViewById(R.id.selectdate_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (month <= 9) {
                    listener.onDateSelected(year + "-0" + month);
                } else {
                    listener.onDateSelected(year + "-" + month);
                }
                popWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.selectdate_cacle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // A tap on the layout root also dismisses, without calling the listener.
        contentView.findViewById(R.id.pop_selectdate_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        wvYearNormal.setOffset(1);//设置显示的行数
        wvMonthNormal.setOffset(1);//设置显示的行数

        wvYearNormal.setItems(yearItems);
        wvMonthNormal.setItems(monthItems);
        // Preselects the last entries, the current year and month, matching the starting values of
        // the year and month fields.
        wvYearNormal.setSeletion(yearItems.size() - 1);
        wvMonthNormal.setSeletion(monthItems.size() - 1);
        // The all-month wheel gets no offset or starting selection here; its selection is set when
        // a past year is picked.
        wvAllMonthNormal.setItems(allmonthItems);

        // Fills the screen so the root view covers it and can take the dismissing tap.
        popWindow = new SdkTopPop(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        wvYearNormal.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                year = Integer.parseInt(item);
                // Back on the current year, a month later than now (e.g. 6 chosen under a past
                // year, now in March) is clamped to the last allowed month, and the field is set
                // to match; otherwise the same month is reselected on the short wheel.
                if (Integer.parseInt(item) == currentYear) {
                    wvMonthNormal.setVisibility(View.VISIBLE);
                    wvAllMonthNormal.setVisibility(View.GONE);

                    if (month > (calMonth + 1)) {
                        wvMonthNormal.setSeletion(monthItems.size() - 1);
                        month = Integer.parseInt(monthItems.get(monthItems.size() - 1));
                    } else {
                        for (int i = 0; i < monthItems.size(); i++) {
                            if (Integer.parseInt(monthItems.get(i)) == month) {
                                wvMonthNormal.setSeletion(i);
                            }
                        }
                    }
                } else {
                    // Any past year allows all twelve months, so the kept month always finds its
                    // entry on the full wheel.
                    wvMonthNormal.setVisibility(View.GONE);
                    wvAllMonthNormal.setVisibility(View.VISIBLE);

                    for (int i = 0; i < allmonthItems.size(); i++) {
                        if (Integer.parseInt(allmonthItems.get(i)) == month) {
                            wvAllMonthNormal.setSeletion(i);
                        }
                    }

                }
            }
        });

        // Both month wheels write the same month field that the confirm click reads.
        wvMonthNormal.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                month = Integer.parseInt(item);
            }
        });

        wvAllMonthNormal.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                month = Integer.parseInt(item);
            }
        });

        return popWindow;
    }

    /**
     * Hold the picked values between the wheel callbacks and the confirm click.
     */
    private int year;
    private int month;
    private SdkTopPop popWindow;

    /**
     * Receives the year, a dash and the zero-padded month.
     */
    public interface DatePopSelectTimeLisenter {
        void onDateSelected(String yearMonth);
    }
}
