/*
 * Stateless static helpers that wrap common Android tasks: cookie clearing, small dialogs,
 * Intent-based moves between activities and to system screens (dialer, SMS, package installer),
 * package queries, showing the keyboard, and reading resources and screen size. Each method acts
 * at once on the Context or Activity it is given and keeps nothing between calls. Several methods
 * branch on Build.VERSION.SDK_INT because the platform APIs they need differ by API level.
 */
package cn.beldaria.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.common.R;
import cn.beldaria.common.fileProvider.FileProvider7;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Utilities {
    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {

        // From API 22 on, removeAllCookies clears cookies asynchronously (a null callback ignores
        // the result) and flush writes the change to storage. Older levels use CookieSyncManager,
        // which has to be created before CookieManager is used there, and sync() pushes the
        // removal to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("clearCookies", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("clearCookies", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    /***
     * 加载提示对话框
     */
    public static Dialog createDialog(Context context, String title) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        android.view.WindowManager.LayoutParams lap = dialog.getWindow().getAttributes();
        lap.width = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        // The title must not be null, since equals is called on it; an empty string hides the
        // title view altogether.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);

        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return dialog;
    }

    /**
     * 在不同的Activity之间进行转换，并防止有重复的Activity
     */
    public static void startActivityClearTop(Context context, Class<?> goToClass) {
        Intent intent = new Intent(context, goToClass);
        // With CLEAR_TOP plus SINGLE_TOP, if the target already runs in the task, the activities
        // above it are finished and the existing instance gets the new Intent in onNewIntent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    /**
     * 在dialog中能输入文本
     *
     * @param editText 用来输入的edittext
     */
    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The Timer runs the task once on its own background thread 500 ms later, giving the view
        // time to take focus first; cancel() inside the task then ends the Timer's thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);
    }

    /**
     * 得到包管理器信息
     */
    public static PackageInfo getPackageInfo2(Context context) {
        // The result is never null: if the own package name isn't found, an empty PackageInfo is
        // returned, whose fields keep their defaults (null names, zero version code). Flags 0 ask
        // for no extra sections.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File apkFile) {
        // A missing file ends the call quietly without starting anything.
        if (!apkFile.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本大于等于7.0
            Uri apkUri = FileProvider7.getUriForFile(context, apkFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        context.startActivity(intent);
    }


    //检查是否安装qq
    public static boolean isQqInstalled(Context mContext) {
        PackageManager manger = mContext.getPackageManager();
        // Linear scan of every installed package, comparing names exactly; returns false if the
        // list comes back null.
        List<PackageInfo> infoList = manger.getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); ++i) {
                PackageInfo info = infoList.get(i);
                if (info.packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    //拨打电话
    public static void dialPhone(Context mContext, String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);         // 设置呼出电话的动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number is placed into the tel: URI as given; ACTION_DIAL only opens the dialer with
        // it filled in and does not place the call.
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }


    //打开短信编辑
    public static void sendSms(Context mContext, String phone, String sms) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phone));
        // The sms_body extra fills in the message text in the SMS app; the user still has to send
        // it.
        intent.putExtra("sms_body", sms);
        mContext.startActivity(intent);
    }


    /**
     * 返回数据给上一个Activity
     */
    public static void setResultAndFinish(Activity activity, int resultCode, String resultKey, String resultString, String addidKey, String addidString) {
        Intent intent = new Intent();
        intent.putExtra(resultKey, resultString);
        intent.putExtra(addidKey, addidString);
        // The result has to be set before finish() so it reaches the caller's onActivityResult;
        // both extras are always added, even when a key or value is null.
        activity.setResult(resultCode, intent);
        activity.finish();
    }


    /**
     * 打开Activity，并关闭当前Activity
     */
    public static void openActivityAndFinish(Activity currentActivity, Class<?> goToClass) {
        Intent intent = new Intent(currentActivity, goToClass);
        currentActivity.startActivity(intent);
        currentActivity.finish();
        // Called after startActivity and finish so the slide animation replaces the default
        // transition for this switch.
        currentActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 打开Activity
     */
    public static void openActivity(Activity currentActivity, Class<?> goToClass) {
        Intent intent = new Intent(currentActivity, goToClass);
        currentActivity.startActivity(intent);
    }

    /**
     * 打开Activity
     *
     * @param key             键
     * @param value           值
     */
    public static void openActivityWithInt(Activity currentActivity, Class<?> goToClass, String key, int value) {
        Intent intent = new Intent(currentActivity, goToClass);
        intent.putExtra(key, value);
        currentActivity.startActivity(intent);
    }

    public static void openActivityWithString(Activity currentActivity, Class<?> goToClass, String key, String value) {
        Intent intent = new Intent(currentActivity, goToClass);
        intent.putExtra(key, value);
        currentActivity.startActivity(intent);
    }

    public static void openActivityFromContext(Context currentContext, Class<?> goToClass) {
        Intent intent = new Intent(currentContext, goToClass);
        currentContext.startActivity(intent);
    }

    public static void openActivityWithExtra(Context currentContext, Class<?> goToClass, String key, String value) {
        Intent intent = new Intent(currentContext, goToClass);
        intent.putExtra(key, value);
        currentContext.startActivity(intent);
    }

    /**
     * PNG bytes of a bitmap drawable resource (e.g. a share thumbnail); null when the resource
     * does not decode to a bitmap.
     */
    public static byte[] drawableToBytes(Context context, int resId) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output bytes.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation, so it changes when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
