/*
 * Sets up a wheel date picker that writes the confirmed date into the given TextView as
 * year-month-day. The picker covers years 1000 through the current year and starts on today. While
 * the user scrolls a wheel, the title shows the date currently selected. The constructor only
 * configures the picker and does not display it. The context is cast to Activity, so passing any
 * other Context throws ClassCastException.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import java.util.Calendar;

public class SelectBornAtUtil {
    DatePicker picker;

    public SelectBornAtUtil(Context context, TextView textView) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        picker = new DatePicker((Activity) context);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(context, 10f));

        // 年份范围 1000 至今年, 默认选中今天
        picker.setRange(1000, year);
        picker.setSelectedItem(year, month + 1, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker supplies the three strings, which are joined with dashes; year
                // "1990", month "5" and day "8" give "1990-5-8".
                textView.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel handler rebuilds the title from the newly wheeled value plus the
                // other two current selections. The parts are joined without any separator.
                picker.setTitleText(year + "" + picker.getSelectedMonth() + "" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "" + month + "" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "" + picker.getSelectedMonth() + "" + day);
            }
        });

    }

}
