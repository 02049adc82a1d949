// Stand-in for GregorianLunarCalendar (cn.carbs.android.gregorianlunarcalendar), which no registry serves: Chinese names of lunar years, months and days (named by their use in the app).
package cn.carbs.android.gregorianlunarcalendar.library.util;

public class Util {
    private static final String DIGITS = "零一二三四五六七八九";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    /** 2024 -> "二零二四年". */
    public static String getLunarNameOfYear(int year) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(Math.abs(year)).toCharArray()) sb.append(DIGITS.charAt(c - '0'));
        return sb.append('年').toString();
    }

    /** 1 -> "正月", 12 -> "腊月"; a negative month is a leap month: -4 -> "闰四月". */
    public static String getLunarNameOfMonth(int month) {
        return (month < 0 ? "闰" : "") + MONTHS[(Math.abs(month) - 1) % 12] + "月";
    }

    /** 1 -> "初一", 10 -> "初十", 20 -> "二十", 21 -> "廿一", 30 -> "三十". */
    public static String getLunarNameOfDay(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return TENS[day / 10] + (day % 10 == 0 ? "十" : String.valueOf(DIGITS.charAt(day % 10)));
    }

    /** The year's stem-branch name: 2024 -> "甲辰". */
    public static String getGanZhiOfYear(int year) {
        int i = Math.floorMod(year - 4, 60);
        return "" + STEMS.charAt(i % 10) + BRANCHES.charAt(i % 12);
    }
}
