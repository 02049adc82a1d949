/*
 * Builds styled image URLs: applyStyle adds a "!" style suffix, such as the static fields here, to
 * URLs that isUpYunUrl accepts, after dropping anything after the first comma and any existing
 * style; other URLs come back unchanged. isUpYunUrl accepts a URL only if it contains one of two
 * fixed host prefixes and its first comma-separated part has at most one "!".
 */
package cn.beldaria.familytree.constants;

import android.text.TextUtils;

public class UpYunConstants {
    public static String style540x540 = "!540x540";
    public static String styleSquare = "!square";        //裁剪正方形，默认是缩略
    public static String stylePreview = "!preview";      //产生预览
    public static String styleCircle = "!circle";        //裁剪圆形
    public static String style540x280 = "!540280";
    public static String styleMedium = "!medium";
    public static String styleVertical = "!vertical";
    public static String styleW160H320 = "!W160H320";
    public static String styleRect = "!rect";        //产生缩略，默认是缩略
    public static String styleGaussBlur = "!gaussblur";        //高斯模糊
    public static String styleFwRotateAuto = "!/fw/300/rotate/auto";      // 宽度300，自动去调整方向
    public static String styleBoth720x1080 = "!/both/720x1080";
    public static String styleBoth300x400 = "!/both/300x400";      // 宽度300，高400
    /**
     * @param url   一般Url
     * @param style 拼接在url后端样式 如上：styleRect
     */
    public static String applyStyle(String url, String style) {
        if (isUpYunUrl(url)) {
            int autoIndex = 0;
            // Example: "<host>/a.jpg!rect,extra" with style "!circle" loses its spaces, keeps
            // "<host>/a.jpg!rect", is cut at "!" and becomes "<host>/a.jpg!circle".
            url = url.replace(" ", "");
            String newUrl = url.split(",").length > 0 ? url.split(",")[0] : url;
            if (newUrl.contains("!")) {
                autoIndex = newUrl.indexOf("!");
                newUrl = newUrl.substring(0, autoIndex);
            }
            url = newUrl + style;
        }

        return url;
    }


    /**
     * Recursively counts matches that do not overlap: each match counts one, and the search goes
     * on after it. Example: "a!b!c" with "!" gives 2.
     */
    private static int countSubstring(String subjectString, String patternString) {
        int count = 0;
        if (!subjectString.contains(patternString)) return 0;
        if (subjectString.contains(patternString)) {
            int index = subjectString.indexOf(patternString) + patternString.length();
            count += countSubstring(subjectString.substring(index), patternString);
            count++;
        }
        return count;
    }

    private static boolean isUpYunUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String newUrl = url.contains(",") ? url.split(",")[0] : url;
        // The host test looks at the whole URL, but the "!" count looks only at the first
        // comma-separated part; a URL already styled once has one "!" and passes, while two or
        // more means it is returned unchanged.
        return (url.contains("https://imgs0.cdn.example") || url.contains("https://imgs1.cdn.example")) && countSubstring(newUrl, "!") <= 1;
    }

}
