/*
 * Bottom-anchored picker dialog in which the user chooses a date on a GregorianLunarCalendarView
 * in solar or lunar mode; the choice is reported through DateInterface. onCreate inflates the
 * layout and binds views and clicks through ButterKnife. It also hooks the calendar's date-change
 * listener so both summary labels stay current. The mode buttons switch the view's mode together
 * with calendarType. The confirm button reads the selected Calendar, passes the solar or lunar
 * text plus the solar date to the listener, then dismisses.
 */
package cn.beldaria.familytree.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.gregorianlunarcalendar.library.util.Util;
import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import cn.beldaria.familytree.R;

import com.bigkoo.pickerview.utils.LunarCalendar;

import java.util.Calendar;

/**
 * 阳历/农历日历控件
 */

public class DialogGLC extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Assigned in onCreate from the same calendar_view id that ButterKnife binds to calendarView,
     * so both fields point to one view. Methods that use it work only after the dialog has been
     * created.
     */
    private GregorianLunarCalendarView lunarView;
    private Button getDataButton;
    @BindView(R.id.gregorian_bt)
    TextView gregorianBt;
    @BindView(R.id.lunar_bt)
    TextView lunarBt;
    @BindView(R.id.tv_gregorian)
    TextView tvGregorian;
    @BindView(R.id.tv_lunar_bt)
    TextView tvLunar;

    @BindView(R.id.calendar_view)
    GregorianLunarCalendarView calendarView;

    /**
     * Starts in solar mode; only the two mode buttons change it, and it decides which text
     * onDateSelected receives first.
     */
    private int calendarType = 1;  // 1：阳历；2：农历

    private GregorianLunarCalendarView.CalendarData calendarData;

    private DateInterface dateListener;


    /***
     * 日期接口
     */
    public interface DateInterface {
        /**
         * date is the text matching the mode (solar "Y-M-D" or the lunar name), date_calendar is
         * the solar "Y-M-D" string, and type is calendarType.
         */
        void onDateSelected(String date, String date_calendar, int type);
    }

    public void setDateListener(DateInterface dateListener) {
        this.dateListener = dateListener;
    }

    // 初始化年月日
    public void setDate(int yearg, int monthg, int dayg) {
        // Converts the solar date to lunar year, month and day at indices 0 to 2 and renders them
        // as Chinese text. Must be called after onCreate, since tvGregorian, tvLunar and lunarView
        // are set there.
        int[] lunar = LunarCalendar.solarToLunar(yearg, monthg, dayg);
        String year = yearToChinese(lunar[0]);
        String month = lunarMonthName(lunar[1]);
        String day = lunarDayName(lunar[2]);
        // The solar numbers are joined with 年, 月 and 日 without zero padding.
        tvGregorian.setText(yearg + "年" + monthg + "月" + dayg + "日");
        tvLunar.setText(year + "年" + month + "月" + day + "("+Util.getGanZhiOfYear(lunar[0]) + "年)");
        // Passes the solar date to the view's setrange; a confirmed pick later calls
        // setIsrange(false).
        lunarView.setrange(yearg, monthg, dayg);
    }


    public DialogGLC(Context context) {
        // Only applies the dialog1 theme; layout and binding happen later in onCreate.
        super(context, R.style.dialog1);
        this.context = context;
    }


    /**
     * 讲数字转化为中文年
     */
    private String yearToChinese(int year) {
        String[] numArr = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Each decimal digit maps to its numeral, so 305 gives "三零五"; Math.abs drops any minus
        // sign.
        String yearStr = String.valueOf(Math.abs(year));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < yearStr.length(); i++) {
            sb.append(numArr[Integer.parseInt(String.valueOf(yearStr.charAt(i)))]);
        }
        return sb.toString().trim();
    }

    /**
     * 得到中文月份
     */
    private String lunarMonthName(int month) {
        String[] ZHOU = {"零","正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
        // Index 0 is a placeholder, so month 1 maps to "正" and 12 to "十二"; values outside 0 to 12
        // throw ArrayIndexOutOfBoundsException.
        return ZHOU[month];
    }

    /**
     * 得到中文号
     */
    private String lunarDayName(int day) {
        String[] TIAN = {"零","初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
                "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "廿一",
                "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
        // Day 1 gives "初一" and day 30 gives "三十"; index 0 is only a placeholder.
        return TIAN[day];
    }

    private void setWindowLayout() {
        Window window = getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the dialog span the full width, anchored
        // at the bottom, with its height following the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    @OnClick({R.id.gregorian_bt, R.id.lunar_bt,R.id.button_cancel,R.id.button_get_data})
    public void onClick(View v) {
        // Reached through the debounced listeners that the binding class installs for the four ids
        // in @OnClick.
        switch (v.getId()) {
            case R.id.gregorian_bt:  // 选择阳历
                this.selectGregorian();
                // Swaps the backgrounds and text colours so that the chosen mode's button looks
                // selected.
                lunarBt.setBackgroundResource(R.drawable.lunar_select_bg);
                gregorianBt.setBackgroundResource(R.drawable.gregorian_select_bg);
                gregorianBt.setTextColor(getContext().getResources().getColor(R.color.lsq_color_white));
                lunarBt.setTextColor(getContext().getResources().getColor(R.color.text_8));
                break;
            case R.id.lunar_bt: // 选择农历
                this.selectLunar();
                lunarBt.setBackgroundResource(R.drawable.lunar_bg);
                gregorianBt.setBackgroundResource(R.drawable.gregorian_bg);
                gregorianBt.setTextColor(getContext().getResources().getColor(R.color.text_8));
                lunarBt.setTextColor(getContext().getResources().getColor(R.color.lsq_color_white));
                break;
            case R.id.button_get_data: // 确定日期
                String date = "";
                try {
                    Calendar calendar = lunarView.getCalendarData().getCalendar();
                    // Calendar.MONTH is zero-based, hence the +1; the parts are not zero-padded.
                    date = calendar.get(Calendar.YEAR) + "-" +(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    // 得到阴历
                    String[] dateG = date.split("-");
                    // Reads fields 801, 802 and 803 of the same Calendar, as the date-change
                    // listener does, to build the lunar name.
                    String lunar = Util.getLunarNameOfYear(calendar.get(801)) + Util.getLunarNameOfMonth(calendar.get(802)) +
                            Util.getLunarNameOfDay(calendar.get(803));
                    if (calendarType == 1) { // 阳历
                        // Solar mode reports the solar string in both arguments.
                        dateListener.onDateSelected(date, date, calendarType);
                    } else if (calendarType == 2) { // 阴历
                        dateListener.onDateSelected(lunar, date, calendarType);
                    }
                    lunarView.setIsrange(false);
                    dismiss();
                } catch (Exception e) {
                    if (!TextUtils.isEmpty(date)) {
                        dateListener.onDateSelected(date, date, calendarType);
                        dismiss();
                    }
                    e.printStackTrace();
                }
                break;
            case R.id.button_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 重置
     */
    public void reset(){
        // Calls the view's init; like setDate, this is only valid after onCreate.
        lunarView.init();
    }

    private void selectGregorian() { // 选择阳历
        // calendarType is updated together with the view's mode so that the confirm button knows
        // which text to send.
        lunarView.toGregorianMode();
        calendarType = 1;
    }

    private void selectLunar() { // 选择农历
        lunarView.toLunarMode();
        calendarType = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_glc);
        // Binding must follow setContentView so the views exist; it also installs the click
        // handlers for the four buttons.
        ButterKnife.bind(this);
        setWindowLayout();

        lunarView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        getDataButton = (Button)findViewById(R.id.button_get_data);
        calendarData = lunarView.getCalendarData();

        // Each date change rewrites both labels. If reading the calendar fails, the stack trace is
        // printed and the labels keep their previous text.
        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData calendaData) {
                try {
                    Calendar calendar = calendaData.getCalendar();
                    String gregorianDate = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" +
                            calendar.get(Calendar.DAY_OF_MONTH) + "日";
                    // 得到阴历（801/802/803 为农历年、月、日字段）
                    String lunarDate = Util.getLunarNameOfYear(calendar.get(801)) + Util.getLunarNameOfMonth(calendar.get(802)) +
                            Util.getLunarNameOfDay(calendar.get(803));
                    tvGregorian.setText(gregorianDate);
                    tvLunar.setText(lunarDate+"("+Util.getGanZhiOfYear(calendar.get(801))+"年)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
