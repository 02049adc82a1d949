/*
 * Converts a Gregorian day to a Chinese lunar date with ICU's ChineseCalendar when the object is
 * built, which needs API 24 or later. The cycle year, month, leap flag and day are kept, and
 * toString spells them out through the stem, branch, month and day tables.
 */
package cn.beldaria.familytree.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/** The Chinese lunar date of a day; toString gives it as text, e.g. "庚寅年正月初一". */
public class Lunar {

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int cycleYear;
    private final int month;
    private final boolean leap;
    private final int day;

    public Lunar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        cycleYear = chinese.get(ChineseCalendar.YEAR);
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    private static String dayText(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        String[] tens = {"初", "十", "廿", "三"};
        // For example, day 23 gives 廿 plus DIGITS[2] 三, which is 廿三, and day 5 gives 初五. Days 10
        // and 20 would come out here as 十十 and 廿十, hence the cases above.
        return tens[day / 10] + DIGITS[(day - 1) % 10];
    }

    @Override
    public String toString() {
        // ICU's YEAR is the 1-based year within the 60-year cycle, and subtracting one makes it a
        // 0-based index. For example, year 7 gives i = 6, which is STEMS 庚 and BRANCHES 午, so 庚午年.
        int i = cycleYear - 1;
        return STEMS[i % 10] + BRANCHES[i % 12] + "年" + (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText(day);
    }
}
