/*
 * Debounces clicks per instance by remembering when the last accepted click happened.
 */
package cn.beldaria.familytree.utils;

import java.util.Calendar;

/**
 *   防止重复点击工具类
 */
public class OneClickUtil {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    private String tag = "";


    public OneClickUtil(String TAG){
        this.tag = TAG;
    }

    /**
     * 判断点击的时间
     */
    public boolean isFastClick() {
        long curTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater: clicks at T and T+1000 ms count as fast, while T+1001 ms
        // is accepted and becomes the new reference; rejected clicks leave lastClickTime
        // unchanged.
        if ((curTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curTime;
            return false;
        }
        return true;
    }

    public String getTag(){
        return tag;
    }
}
