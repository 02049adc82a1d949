package cn.beldaria.familytree.utils;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
