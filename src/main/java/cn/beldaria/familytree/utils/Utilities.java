/*
 * Groups static helpers used across the app: launching activities with or without extras, flags
 * and transitions, showing and hiding the soft keyboard, detecting the navigation bar and its
 * height, clearing WebView cookies, dialing and texting when a SIM is present, installing an APK,
 * building simple dialogs, and preparing web links. The link helpers form a chain. openUrl picks a
 * web-view activity by matching the link's path, passes the link through appendAccessToken, and
 * starts the activity with the result under the "url" extra. getNavigationBarHeight relies on
 * hasNavigationBar, which in turn reads getSystemProperty.
 */
package cn.beldaria.familytree.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.DefaultTurbolinkWebviewActivity;
import cn.beldaria.familytree.view.defaultwebview.DefaultFamilyBookActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.net.UrlConnection;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 一些使用到的的小的工具方法集合
 */

public class Utilities {
    private static String MOBILE_OPERATOR = "移动";
    private static String UNICOM_OPERATOR = "联通";
    private static String TELECOM_OPERATOR = "电信";
    private static String UNKNOWN_OPERATOR = "UNKNOWN";

    //显示软键盘
    public static void showSoftInput2(final EditText editText) {
        // Focusable in touch mode must also be set, or requestFocus is ignored while the device is
        // in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 500 ms later on the Timer's own thread, so the request comes
        // after the focus change; the task cancels its Timer after its single run so the thread
        // ends.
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
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method service reports itself active; the view must be
        // attached for getWindowToken to identify its window.
        if (input.isActive()) {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 跳转到另一个activity并关闭当前的activity
     * （该方法不适合需要返回结果的activity跳转）
     */
    public static void startActivityAndFinish(Activity context, Class<?> otherActivity) {
        Intent intent = new Intent(context, otherActivity);
        context.startActivity(intent);
        context.finish();
        // Called right after finish so the slide-in-right/slide-out-left pair replaces the default
        // animation for this switch.
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 跳转到另一个activity
     */
    public static void startActivity(Activity context, Class<?> otherActivity) {
        Intent intent = new Intent(context, otherActivity);
        context.startActivity(intent);
    }

    public static void startActivityFromContext(Context context, Class<?> otherActivity) {
        Intent intent = new Intent(context, otherActivity);
        context.startActivity(intent);
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 both when no navigation bar is detected and when the platform's
        // navigation_bar_height dimension is not found, since getIdentifier then gives 0.
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 判断是否有虚拟按键栏
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context mContext) {
        Resources rs = mContext.getResources();
        // Looks up the framework boolean saying whether the device configuration shows an
        // on-screen bar; getIdentifier returns 0 when it does not exist.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNavigationBar = rs.getBoolean(id);
            // The qemu.hw.mainkeys property overrides the configuration when set: "1" forces no
            // bar, "0" forces a bar, and any other value or null keeps the configured value.
            String navBarOverride = getSystemProperty();
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        }
        // Without the configuration resource, a device lacking a permanent hardware menu key is
        // assumed to have an on-screen bar.
        return !ViewConfiguration.get(mContext).hasPermanentMenuKey();
    }

    /**
     * Reads the qemu.hw.mainkeys system property through reflection on the hidden
     * android.os.SystemProperties.get(String); returns null below KitKat or when any step throws.
     */
    private static String getSystemProperty() {
        String str = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                //调用SystemProperties.get
                Class cls = Class.forName("android.os.SystemProperties");
                Method method = cls.getDeclaredMethod("get", new Class[]{String.class});
                method.setAccessible(true);
                str = (String) method.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            } catch (Throwable th) {
                // 读取失败时返回 null
            }
        }
        return str;
    }

    /**
     * 跳转到另一个activity并且传入数据
     */
    public static void startActivityWithExtras(Context context, Class<?> otherActivity, Map<String, Serializable> data) {
        Intent intent = new Intent(context, otherActivity);
        // Each entry becomes one Serializable extra under its key; an empty map starts the
        // activity with no extras, and a null map throws.
        for (Map.Entry<String, Serializable> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    /**
     * Hands the result code plus two string extras (key1 to id, key2 to msg) back to the activity
     * that started this one for a result, which receives them in onActivityResult, then closes
     * this activity.
     */
    public static void setResultAndFinish(final Activity context, final int result, final String key1, final String id, final String key2, final String msg) {
        Intent intent = new Intent();
        intent.putExtra(key1, id);
        intent.putExtra(key2, msg);
        context.setResult(result, intent);
        context.finish();
    }

    /**
     * 跳转到另一个activity并且传入数据
     */
    public static void startActivityWithIntExtra(Activity context, Class<?> otherActivity, String key,  int data) {
        Intent intent = new Intent(context, otherActivity);
        intent.putExtra(key, data);
        context.startActivity(intent);
    }
    /**
     * 跳转到另一个activity并且传入数据
     */
    public static void startActivityWithStringExtra(Activity context, Class<?> otherActivity, String key, String data) {
        Intent intent = new Intent(context, otherActivity);
        intent.putExtra(key, data);
        context.startActivity(intent);
    }

    public static void startActivityWithStringExtraFromContext(Context context, Class<?> otherActivity, String key, String data) {
        Intent intent = new Intent(context, otherActivity);
        intent.putExtra(key, data);
        context.startActivity(intent);
    }


    /**
     * 清除 WebView 的全部 cookie
     */
    public static void clearCookies(Context context) {
        // API 22 and above use the asynchronous removeAllCookies with no callback and then flush
        // to persist the empty store. Older versions go through CookieSyncManager, which must be
        // created before CookieManager is used there and whose sync writes the removal out.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            Log.d("clearCookies", "Using clearCookies code for API >=" + String.valueOf(22));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("clearCookies", "Using clearCookies code for API <" + String.valueOf(22));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

    }

    public static void startActivityClearTop(Context context, Class<?> otherActivity){
        Intent intent= new Intent(context, otherActivity);
        // With CLEAR_TOP plus SINGLE_TOP, if the target already runs in the task, the activities
        // above it are finished and that instance receives the intent through onNewIntent instead
        // of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     * 使用sim卡前需要判断sim卡是否可用
    */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user; with no usable SIM a short toast is shown instead.
        if (hasSim(context)){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }else {
            ToastUtil.showShort(context,"sim卡未插入");
        }

    }
    // 获取当前应用的包信息，获取失败时返回空的 PackageInfo

    public static PackageInfo getPackageInfo2(Context context){
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Never returns null: on NameNotFoundException an empty PackageInfo is returned, whose
        // fields such as versionName stay at their defaults (null or 0).
        if (packageInfo == null){
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }


    /**
     * 调用系统短信发送，并将内容填充
     * 使用sim卡前需要判断sim卡是否可用
     */
    public static void sendSms(Context ctx, String deliverNumber, String smsContent) {
        if (hasSim(ctx)){
            // ACTION_SENDTO with an smsto: URI opens the messaging app addressed to deliverNumber,
            // and the sms_body extra prefills the message text.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + deliverNumber));
            sendIntent.putExtra("sms_body", smsContent);
            ctx.startActivity(sendIntent);
        }else {
            ToastUtil.showShort(ctx,"sim卡未插入");
        }
    }

    /**
     * 判断是否有sim卡插人
     */
    public static boolean hasSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as no SIM; every other state, including locked or
        // not-ready states, returns true.
        switch (manager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:    //无sim卡
            case TelephonyManager.SIM_STATE_UNKNOWN:   //未知状态
                return false;
            default:
                return true;
        }
    }
    /**
     * 通过内容和标题显示 dialog。
     */
    public static Dialog createTitleDialog(Context context, String text) {
        Dialog mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(R.layout.custom_dialog);
        mDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = mDialog.getWindow()
                .getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        // text must not be null; an empty string hides the title view, and anything else shows the
        // view with that text.
        if (text.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(text);
        }

        return mDialog;
    }
    /***
     * 安装apk
     */
    public static void installApk(Context context, File file){
        // A missing file returns silently without starting anything.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            Uri apkUri = FileProvider7.getUriForFile(context, file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        context.startActivity(intent);
    }

    /**
     *
     * @param onLeftClick 左边点击事件
     * @param onRightClick 右边点击事件
     * @param title 弹窗标题
     * @param messege 弹窗正文内容
     * @param lefttext 左边按钮文字
     * @param righttext 右边按钮文字
     */
    public static AlertDialog createTwoButtonDialog(final Context mContext, DialogInterface.OnClickListener onLeftClick,
                                                    DialogInterface.OnClickListener onRightClick, CharSequence title,
                                                    CharSequence messege, String lefttext, String righttext){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        // The message goes into a custom TextView at 18 sp with web addresses auto-linked, instead
        // of using setMessage; the 15 px left padding offsets the text from the edge.
        TextView textview = new TextView(mContext);
        textview.setTextSize(18);
        textview.setAutoLinkMask(Linkify.WEB_URLS);//设置链接可点击
        textview.setText(messege);
        textview.setClickable(false);
        textview.setPadding(15,0,0,0);
        builder.setView(textview);
        // The left text and listener go to the positive button and the right ones to the negative
        // button; the dialog is returned without being shown.
        builder.setPositiveButton(lefttext,onLeftClick);
        builder.setNegativeButton(righttext, onRightClick);
        return builder.create();
    }
    /**
     *
     * @param onLeftClick 左边点击事件
     * @param onRightClick 右边点击事件
     * @param onNeutralClick 中间点击事件
     * @param title 弹窗标题
     * @param messege 弹窗正文内容
     * @param lefttext 左边按钮文字
     * @param righttext 右边按钮文字
     * @param centertext 中间按钮文字
     */
    public static AlertDialog createThreeButtonDialog(final Context mContext, DialogInterface.OnClickListener onLeftClick,
                                                    DialogInterface.OnClickListener onNeutralClick,
                                                    DialogInterface.OnClickListener onRightClick, CharSequence title,
                                                    CharSequence messege, String lefttext, String centertext, String righttext){
        // Listener parameters arrive in left, neutral, right order, while the button texts arrive
        // as left, center, right; left maps to positive, center to neutral and right to negative.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        TextView textview = new TextView(mContext);
        textview.setTextSize(18);
        textview.setAutoLinkMask(Linkify.WEB_URLS);//设置链接可点击
        textview.setText(messege);
        textview.setClickable(false);
        textview.setPadding(15,0,0,0);
        builder.setView(textview);
        builder.setPositiveButton(lefttext,onLeftClick);
        builder.setNeutralButton(centertext,onNeutralClick);
        builder.setNegativeButton(righttext, onRightClick);
        return builder.create();
    }

    public static String normalizeHttps(String url) {
        return url.replaceAll("http://", "https://");
    }
    /**
     * 在url后面添加access_token
     *
     */
    public static String appendAccessToken(String url, Context context) {
        // The token is added as an extra query parameter: "x/y?p=1" becomes
        // "x/y?p=1&access_token=T" and "x/y" becomes "x/y?access_token=T", with T read from
        // SpConstant on each call.
        if (url.contains("?")) {
            return url + "&access_token=" + SpConstant.getInstance(context).getAccessToken();
        } else {
            return url + "?access_token=" + SpConstant.getInstance(context).getAccessToken();
        }
    }

    /** The app's own web sites; the access token is sent to these and their subdomains only. */
    private static final String[] OWN_WEB_DOMAINS = {"app.example", "appsite.example", "genealogy.example",
            "clan-records.example", "lineage.example", "partnersite.example", "memorial-site.example", "familybook.example"};

    /**
     * True when the link is http or https (any case, after trimming) and its host is one of the
     * app's own web sites or a subdomain of one, or the host of UrlConnection.BASE_URL or
     * LEGACY_BASE_URL. Any other host, a missing host or scheme, or null gives false.
     */
    public static boolean isOwnSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        // Trimming first lets links with surrounding whitespace parse; Uri.parse gives a null host
        // for relative or opaque links, and those fail the check below.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Lowercasing lets the equals and endsWith checks in the loop match hosts written in any
        // case.
        host = host.toLowerCase(Locale.ROOT);
        if (host.equalsIgnoreCase(Uri.parse(UrlConnection.BASE_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConnection.LEGACY_BASE_URL).getHost())) {
            return true;
        }
        for (String domain : OWN_WEB_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 打开链接
     *
     * @param url
     * @param context
     */
    public static void openUrl(final String url, final String title, final Context context) {
        Intent intent;
        String reg = "(jiapuxiu/books/)(\\w|-)+/pages/(\\d+)$";
        Log.d("reg", reg);
        // find() looks for the pattern anywhere in url. A link like
        // ".../jiapuxiu/books/ab-1/pages/3" matches here, while ".../pages/3/edit" fails this $
        // anchor and matches the next pattern instead. Both kinds of link open
        // DefaultFamilyBookActivity, and any other link opens DefaultTurbolinkWebviewActivity.
        if(Pattern.compile("(jiapuxiu/books/)(\\w|-)+/pages/(\\d+)$").matcher(url).find())  {//传入书籍的链接地址，使跳转至对应webviewActivity

            intent = new Intent(context, DefaultFamilyBookActivity.class);
        }
        else if ((Pattern.compile("(jiapuxiu/books/)(\\w|-)+/pages/(\\d+)/edit$").matcher(url).find())){//传入书籍编辑页面的链接地址，使跳转至对应webviewActivity
            intent = new Intent(context, DefaultFamilyBookActivity.class);
        }
        else {
            intent = new Intent(context, DefaultTurbolinkWebviewActivity.class);
        }
        // The target activity receives the link, with the access token appended, under the "url"
        // extra.
        String useUrl = appendAccessToken(url, context);

        intent.putExtra("url", useUrl);
        context.startActivity(intent);
    }
}
