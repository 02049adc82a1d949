package cn.beldaria.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cn.beldaria.common.glide.AppContext;

import java.util.UUID;

/**
 * A stable id for this device: a name-based UUID of the Android id and the build's hardware fields.
 */
public class DeviceIdUtil {

    public static String getDeviceId() {
        return getDeviceId(AppContext.getContext());
    }

    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        if (context != null) {
            sb.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        sb.append(Build.BOARD).append(Build.BRAND).append(Build.DEVICE).append(Build.HARDWARE)
                .append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT);
        return UUID.nameUUIDFromBytes(sb.toString().getBytes()).toString();
    }
}
