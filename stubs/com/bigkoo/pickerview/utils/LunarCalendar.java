// Stand-in for Android-PickerView's LunarCalendar (com.bigkoo.pickerview.utils), which no registry
// serves at a fitting version: solar (Gregorian) to Chinese lunar date conversion. It hands on to
// the platform's ICU Chinese calendar (android.icu.util.ChineseCalendar), which does the
// astronomical work.
package com.bigkoo.pickerview.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

public class LunarCalendar {
    /** ICU counts Chinese years from 2637 BCE; this offset gives the usual year number. */
    private static final int EPOCH_OFFSET = 2637;

    /**
     * @return {lunar year, lunar month (1-12), lunar day (1-30), 1 if the month is a leap month else 0}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        return new int[]{
                lunar.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET,
                lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH),
                lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }
}
