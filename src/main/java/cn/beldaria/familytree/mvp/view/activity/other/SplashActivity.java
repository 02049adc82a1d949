/*
 * Runs the launch screen. It starts the presenter's init and data requests, and the presenter's
 * callbacks then form a chain: onResultCode asks for the update check, onUpdateConfig either
 * offers an update or continues, and onAdDataLoaded picks the next screen and finishes this one. A
 * download runs on a pool thread and talks back only through handler message codes, which drive
 * the progress popup and the install. Declining the update, a failed or unverified download, and a
 * config offering no update all continue through presenter.goNext().
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.GuideActivity;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.SplashContract;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.other.SplashPresenter;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.popwindow.UpdateApkPopWindow;
import cn.beldaria.familytree.utils.popwindow.UpdateApkProcessPopWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The presenter drives the screen by calling the ViewImpl methods below; the activity itself only
 * starts the chain in initScreenSize.
 */
public class SplashActivity extends BaseMvpActivity<SplashContract.PresenterImpl> implements SplashContract.ViewImpl {

    /**
     * Filled by SplashActivity_ViewBinding. rlRoot is measured in initScreenSize, and ivIcon only
     * anchors the two popups.
     */
    @BindView(R.id.root_rl)
    RelativeLayout rlRoot;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Message code for "start the next screen". It must stay distinct from -1, 1 and 200, which
     * handleMessage also switches on.
     */
    private final int nextWhat = 99;

    // =======================版本更新==========================//
    private UpdateApkPopWindow updateApkPopWindow;
    /**
     * Created on the first download and then reused. Handler codes -1 and 1 dismiss it when it is
     * showing, and code 200 updates its progress.
     */
    private UpdateApkProcessPopWindow updateApkProcessPopWindow;
    /**
     * Written by the download thread and read back there for the MD5 and signature checks; it
     * always points to cacheDir/<name>.apk.
     */
    private File apkFile;

    /**
     * Starts both presenter requests before measuring. It then stores the root layout's width in
     * Constants.actionCode, its height in Constants.chestCount, and the top of the visible window
     * frame in Constants.selectedTab.
     */
    @Override
    protected void initScreenSize() {
        Constants.isDebug = false;
        getPresenter().requestInit();
        getPresenter().requestData("");
        Rect rectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        Constants.actionCode = rlRoot.getWidth();
        Constants.chestCount = rlRoot.getHeight();
        Constants.selectedTab = rectangle.top;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Every code leads on to checkUpdate. Only -99 first switches Constants.isTest on and resets
     * the network helper instance, so later requests are built under the test setting.
     */
    @Override
    public void onResultCode(int code) {
        if (code == -99) {
            Constants.isTest = true;
            NetworkApiHelper.getInstance().resetInstance();
        }
        getPresenter().checkUpdate();
    }

    /**
     * The city table may still be filling (the presenter may call this from a pool thread). The
     * screen does not route from here: the next screen opens once the update check and the ad
     * lookup are done (onAdDataLoaded).
     */
    @Override
    public void onCitySyncDone() {
    }

    /**
     * Recovery from a failed init is left to presenter.onInitError() rather than the update chain.
     */
    @Override
    public void onNetworkError() {
        getPresenter().onInitError();
    }

    // ===================实现版本检测代码================================//
    public static String toHexString(byte[] byteArray) {
        // toHexString renders each byte as two lowercase hex digits, so {0x0A, (byte) 0xFF} gives
        // "0aff". A null or empty array yields null, not an empty string.
        final StringBuilder hexString = new StringBuilder("");
        if (byteArray == null || byteArray.length <= 0)
            return null;
        for (byte b : byteArray) {
            // The mask maps a negative byte into 0..255. Without it, (byte) 0xFF would print as
            // "ffffffff". Integer.toHexString drops leading zeros, hence the padding below.
            int v = (int) b & 0xFF;
            String strHex = Integer.toHexString(v);
            if (strHex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(strHex);
        }
        return hexString.toString();
    }

    /**
     * Returns the file's MD5 as 32 hex characters, reading it in 1024-byte chunks. A path that is
     * missing or is a directory, or any read error, gives null.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest ;
        FileInputStream in ;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHexString(digest.digest());
    }

    /**
     * Accepts the APK only if it parses as an archive, carries this app's package name and at
     * least one signature, and its set of signatures equals the installed app's set. Comparing
     * HashSets ignores order, and any exception counts as false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0 || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * First launch goes to GuideActivity. With a stored login token, it is copied to
     * Constants.userName. Then empty key info goes to RegisterKeyInfoInputActivity, otherwise
     * MainActivity, with main_page=3 when enterGroup is set. Without a token, the stored user
     * is cleared and LoginNewActivity opens.
     */
    private Intent getLaunchIntent(boolean enterGroup) {
        // 新用户，第一次使用的时候,显示引导页
        Intent intent;
        if (spConstant.isFirst()) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            // Constants.userName carries the login token (the "token" header of every request),
            // so the stored access token is read here; the key info is the stored name.
            String userName = spConstant.getAccessToken();
            if (!TextUtils.isEmpty(userName)) {

                Constants.userName = userName;
                if (TextUtils.isEmpty(spConstant.getName())) {
                    intent = new Intent(this, RegisterKeyInfoInputActivity.class);
                } else {
                    if(enterGroup){
                        intent=new Intent(this, MainActivity.class).putExtra("main_page",3);
                    }else{
                        intent = new Intent(this, MainActivity.class);
                    }
                }
            } else {
                spConstant.resetUserData();
                intent = new Intent(this, LoginNewActivity.class);
            }
        }
        return intent;
    }

    /**
     * The popup and its callbacks are created on the first call only, so isForce and apkUrl come
     * from that call. Later calls just refresh the text and show it again.
     */
    private void showUpdatePrompt(String versionName, String description, final String apkUrl, boolean isForce) {
        if (updateApkPopWindow == null) {
            updateApkPopWindow = new UpdateApkPopWindow(this, isForce);
            updateApkPopWindow.setCallBack(new UpdateApkPopWindow.UpdateApkPopCallBack() {
                @Override
                public void onCancel() {
                    // Declining the update continues the launch exactly as when no update exists.
                    getPresenter().goNext();
                }

                @Override
                public void onUpdate() {
                    // The download itself goes to the app's cache directory. This check only
                    // decides whether to try it, and falls back to goNext when storage is not
                    // mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        downloadApk("族谱", apkUrl);
                    } else {
                        getPresenter().goNext();
                    }
                }
            });
        }
        updateApkPopWindow.setContentAndVersion(description, versionName);
        updateApkPopWindow.showAtLocation(ivIcon, Gravity.TOP, 0, 0);
    }

    /**
     * Codes: -1 means the download or its verification failed (toast, then continue). 1 closes the progress popup and
     * installs the "file" in the bundle. nextWhat opens the next screen. 200 carries a progress
     * percent.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                if (updateApkProcessPopWindow != null && updateApkProcessPopWindow.isShowing()) {
                    updateApkProcessPopWindow.dismiss();
                }
                showToast("文件校验失败，请稍后重试！");
                getPresenter().goNext();
                break;
            // Success only starts the install; this path does not call goNext.
            case 1:
                if (updateApkProcessPopWindow != null && updateApkProcessPopWindow.isShowing()) {
                    updateApkProcessPopWindow.dismiss();
                }
                Bundle bundle = msg.getData();
                // The "file" key matches the bundle that downloadApk fills after verification.
                Utilities.installApk(this, (File) bundle.getSerializable("file"));
                break;
            case nextWhat:
                // Opens the next screen without finishing this activity, unlike onAdDataLoaded.
                startActivity(getLaunchIntent(false));
                break;
            case 200:
                // msg.obj holds the Integer percent set in the download loop.
                int result = (int) msg.obj;
                if (updateApkProcessPopWindow != null) {
                    updateApkProcessPopWindow.updateProgress(result);
                }
                break;
        }
    }

    /**
     * Shows the progress popup on the calling thread, then does all network and file work on a
     * pool thread. The thread reports only through handler messages: 200 for progress, 1 for a
     * verified file and -1 for any failure.
     */
    public void downloadApk(final String filePathName, final String url) {
        if (updateApkProcessPopWindow == null) {
            updateApkProcessPopWindow = new UpdateApkProcessPopWindow(this);
        }
        updateApkProcessPopWindow.showAtLocation(ivIcon, Gravity.TOP, 0, 0);

        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                float fileTotalLen = 0;
                BufferedInputStream bin = null;
                FileOutputStream fos = null;
                try {
                    // A null URL fails at once with -1, which dismisses the popup and continues
                    // via goNext.
                    if (url == null) {
                        handler.sendEmptyMessage(-1);
                        return;
                    }

                    URL url1 = new URL(url);
                    // This first connection only reads the Content-Length, and its body is not
                    // consumed. A length of -1 (unknown) disables progress reporting below.
                    HttpURLConnection linkAction = (HttpURLConnection) url1.openConnection();
                    InputStream is1 = linkAction.getInputStream();
                    fileTotalLen = linkAction.getContentLength();
                    is1.close();
                    linkAction.disconnect();
                    apkFile = new File(getCacheDir(), filePathName + ".apk");
                    // A file left by an earlier download is deleted. FileOutputStream then creates
                    // it again, so the copy always starts empty.
                    if (!apkFile.exists()) {
                        File file = new File(getCacheDir().getAbsolutePath());
                        file.mkdirs();
                        apkFile = new File(file, filePathName + ".apk");
                        apkFile.createNewFile();
                    } else {
                        try {
                            apkFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        System.gc();
                    }
                    URL link = new URL(url);
                    HttpURLConnection linkAction2 = (HttpURLConnection) link.openConnection();
                    InputStream is2 = linkAction2.getInputStream();
                    bin = new BufferedInputStream(is2);
                    fos = new FileOutputStream(apkFile);
                    byte buffer[] = new byte[1024];
                    float fileCurrLen = 0;
                    int v = 0;
                    while ((v = bin.read(buffer)) != -1) {
                        fos.write(buffer, 0, v);
                        fileCurrLen += v;
                        // Skipping when the total is not positive avoids dividing by zero or by a
                        // negative length. With 512000 of 1024000 bytes read, the percent is
                        // (int)(0.5 * 100) = 50.
                        if (fileTotalLen <= 0) {
                            continue;
                        }
                        Message msg = Message.obtain();
                        int result = (int) (fileCurrLen / fileTotalLen * 100);
                        msg.obj = result;
                        msg.what = 200;
                        handler.sendMessage(msg);
                    }
                    String md5 = fileMd5(apkFile);
                    LogHelper.getInstance().log(url);
                    LogHelper.getInstance().log(md5);
                    // The file's MD5 must appear as text in the download URL, and the archive must
                    // be signed like this app. If either check fails, -1 is sent instead of the
                    // install message.
                    if (!TextUtils.isEmpty(md5) && url.contains(md5) && isSignedAsThisApp(apkFile)) {
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", apkFile);
                        msg.setData(bundle);
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    if (is2 != null) {
                        is2.close();
                    }
                    bin.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    IOUtils.closeQuietly(bin);
                    IOUtils.closeQuietly(fos);
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    @Override
    protected SplashContract.PresenterImpl createPresenter() {
        return new SplashPresenter(this, this);
    }

    /**
     * A null config or null data continues at once. The build is parsed as an int, so "105"
     * against an installed 104 prompts, "104" continues, and a non-numeric build throws
     * NumberFormatException and also continues through the catch.
     */
    @Override
    public void onUpdateConfig(ApkConfigEntity data) {
        if(data!=null&&data.getData()!=null){
            try {
                ApkConfigEntity.DataBean dataBean = data.getData();
                int versionCode = Integer.parseInt(dataBean.getBuild());
                int currentCode = Utilities.getPackageInfo2(SplashActivity.this).versionCode;
                LogHelper.getInstance().log(" versionCode:"+versionCode+"   currentCode:"+currentCode);
                if (versionCode > currentCode) {
                    String url = dataBean.getResource();
                    // resources is a JSON array of strings. The first entry containing "qq"
                    // replaces resource as the download URL; otherwise resource stays.
                    if(dataBean.getResources()!=null){
                        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
                        ArrayList<String> stringList = new Gson().fromJson(dataBean.getResources(), listType);
                        for (String item:stringList
                             ) {
                            if(item.contains("qq")){
                                url = item;
                                break;
                            }
                        }
                    }
                    showUpdatePrompt(dataBean.getName(),dataBean.getDescription(),url,dataBean.isForce());
                } else {
                    getPresenter().goNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
                getPresenter().goNext();
            }
        }else{
            getPresenter().goNext();
        }
    }

    /**
     * Only the first list entry is used. If it is present, SplashAdActivity opens with its image
     * and link as "photo_url" and "url"; an empty or null list, or a null first entry, opens the
     * getLaunchIntent(false) screen. Every branch finishes this activity.
     */
    @Override
    public void onAdDataLoaded(DictListEntity adEntity) {
        if(adEntity!=null&&adEntity.getData()!=null&&adEntity.getData().size()>0){
            DictEntity entity = adEntity.getData().get(0);
            if(entity!=null){
                startActivity(new Intent(this, SplashAdActivity.class)
                        .putExtra("photo_url",entity.getImage())
                        .putExtra("url",entity.getUrl()));
                finish();
            }else{
                startActivity(getLaunchIntent(false));
                finish();
            }
        }else{
            startActivity(getLaunchIntent(false));
            finish();
        }
    }

}
