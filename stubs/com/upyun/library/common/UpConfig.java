// Stand-in for the UPYUN Android SDK (com.upyun.library): upload settings.
package com.upyun.library.common;

public class UpConfig {
    /** Seconds added to now for a form upload's default expiration. */
    public static int EXPIRATION = 1800;
    /** The form-upload host; the stand-in stores files locally and only keeps the name. */
    public static String FORM_HOST = "http://v0.api.upyun.com";
}
