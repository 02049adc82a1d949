// Stand-in for GregorianLunarCalendar (cn.carbs.android.gregorianlunarcalendar), which no registry serves: a Gregorian calendar that also answers the lunar fields CHINESE_YEAR / CHINESE_MONTH
// (negative for a leap month) / CHINESE_DATE, computed by the platform's ICU Chinese calendar.
package cn.carbs.android.gregorianlunarcalendar.library.data;

import java.util.GregorianCalendar;

public class ChineseCalendar extends GregorianCalendar {
    public static final int CHINESE_YEAR = 801, CHINESE_MONTH = 802, CHINESE_DATE = 803;
    /** ICU counts Chinese years from 2637 BCE. */
    static final int EPOCH_OFFSET = 2637;

    public ChineseCalendar(int year, int month, int day) {
        super(year, month, day);
    }

    @Override
    public int get(int field) {
        if (field < CHINESE_YEAR || field > CHINESE_DATE) return super.get(field);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(getTime());
        if (field == CHINESE_YEAR) return lunar.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        if (field == CHINESE_DATE) return lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        int month = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1;
        return lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? -month : month;
    }

    /** The Gregorian date of a lunar date (month negative for a leap month). */
    public static ChineseCalendar fromLunar(int year, int month, int day) {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.clear();
        lunar.set(android.icu.util.ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
        lunar.set(android.icu.util.ChineseCalendar.MONTH, Math.abs(month) - 1);
        lunar.set(android.icu.util.ChineseCalendar.IS_LEAP_MONTH, month < 0 ? 1 : 0);
        lunar.set(android.icu.util.ChineseCalendar.DAY_OF_MONTH, day);
        ChineseCalendar out = new ChineseCalendar(1900, 0, 1);
        out.setTimeInMillis(lunar.getTimeInMillis());
        return out;
    }
}
