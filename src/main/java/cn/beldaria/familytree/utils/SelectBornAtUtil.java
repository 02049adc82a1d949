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
        picker.d(true);
        picker.c(true);
        picker.c(ConvertUtils.a(context, 10f));

        // 年份范围 1000 至今年, 默认选中今天
        picker.a(1000, year);
        picker.e(year, month + 1, day);
        picker.a(false);
        picker.a(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void a(String year, String month, String day) {
                textView.setText(year + "-" + month + "-" + day);
            }
        });
        picker.a(new DatePicker.OnWheelListener() {
            @Override
            public void a(int index, String year) {
                picker.a(year + "" + picker.b() + "" + picker.c());
            }

            @Override
            public void b(int index, String month) {
                picker.a(picker.a() + "" + month + "" + picker.c());
            }

            @Override
            public void c(int index, String day) {
                picker.a(picker.a() + "" + picker.b() + "" + day);
            }
        });

    }

}
