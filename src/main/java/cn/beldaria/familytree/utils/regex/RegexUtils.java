package cn.beldaria.familytree.utils.regex;

import java.util.regex.Pattern;

/** Checks of strings against the URL and mobile-number patterns the screens accept. */
public class RegexUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTTP_URL = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO = Pattern.compile("^https?://[^\\s]+\\.(mp4|3gp|mov|avi|flv|m3u8|wmv|mkv)(\\?[^\\s]*)?$", Pattern.CASE_INSENSITIVE);
    /** Mainland mobile numbers: 11 digits starting 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    public static boolean isHttpUrl(String text) {
        return text != null && HTTP_URL.matcher(text.trim()).matches();
    }

    public static boolean isValidUrl(String text) {
        return isHttpUrl(text);
    }

    public static boolean isVideoUrl(String text) {
        return text != null && VIDEO.matcher(text.trim()).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    /** True when the text holds something other than blanks and is not the literal "null". */
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0 && !"null".equalsIgnoreCase(text.trim());
    }
}
