/*
 * Runs the launch screen: it plays a one-shot GIF, asks for storage and phone-state permissions,
 * and once they are granted waits 200 ms before fetching a splash ad and checking the server for a
 * newer build. Separately, it refills the local city table from the server when the table looks
 * incomplete. Navigation to the guide, ad, profile, main or login screen happens once. It is
 * triggered by whichever comes first: the GIF finishing, or the ad/update path reporting that it
 * is done. The flags launched, dispatched, animationFinished, adFailed and updating coordinate
 * this. When a newer build exists, the update dialog can download the APK on a worker thread,
 * check its MD5 against the download URL and its signature against the installed app, and hand it
 * to the system installer, with results coming back through the handler's messages.
 */
package cn.beldaria.familytree.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.AllCityEntity;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.entity.CheckEntity;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.net.UrlConstants;
import cn.beldaria.familytree.ui.activity.AdvertisementActivity;
import cn.beldaria.familytree.ui.activity.MainActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationFirstActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.Constants;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.UpdateApkPopWindow;
import cn.beldaria.familytree.utils.popwindow.UpdateApkProcessPopWindow;
import cn.beldaria.familytree.constants.SpConstant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@RuntimePermissions
public class SplashActivity extends ZupuCommonActivity {

    private GifImageView gifImageView;
    private GifDrawable gifDrawable;
    /**
     * Set by the first navigateNext call that gets past the updating check; later calls then do
     * nothing, so only one next screen is opened.
     */
    private boolean launched;
    /**
     * True once permissions are granted and scheduleSplash has run; a GIF that ends before this is
     * set does not navigate, leaving that to the ad/update path.
     */
    private boolean dispatched;
    /**
     * Set only when the GIF completes after dispatch; the ad/update path reads it and skips
     * navigating because the animation listener has already done so.
     */
    private boolean animationFinished;
    /**
     * Marks that the ad/update path is done with no update in progress; once set, the GIF listener
     * leaves navigation alone. Example: with no network scheduleSplash sets this and navigates at
     * once, and when the GIF ends later it sees adFailed and does nothing.
     */
    private boolean adFailed;
    /**
     * Keeps scheduleSplash from posting its delayed runnable twice, since onResume re-runs the
     * permission check each time; onPause resets it so that a runnable removed before it ran is
     * posted again.
     */
    private boolean delayScheduled;
    /**
     * While true, navigateNext returns at once so the update dialog or download can finish;
     * cancel, storage-unavailable, I/O failure, check failure and return from the installer all
     * clear it before navigating.
     */
    private boolean updating;
    /**
     * Set after the APK is handed to the installer; the next onResume clears it and navigates,
     * which is how the splash is left when the user comes back from the installer.
     */
    private boolean installerLaunched;
    /**
     * Records that the delayed splash runnable actually ran; onPause copies it into
     * delayScheduled.
     */
    private boolean splashStarted;
    private Context context = this;
    private UpdateApkPopWindow updateApkPopWindow;
    private UpdateApkProcessPopWindow updateApkProcessPopWindow;
    /**
     * Cache-directory target of the download; written on the download thread and handed to the
     * handler inside a message bundle.
     */
    private File apkFile;
    /**
     * First ad returned by the splash ad request, or null; openAdOrMain and openAdOrLogin use it
     * to decide whether to show the ad screen.
     */
    private AdeEntity adEntity;
    /**
     * Created with the activity's thread (the main thread) as its looper, it receives the download
     * thread's results: what -1 means the MD5 check failed, 1 carries the file to install under
     * bundle key "file", and 200 carries an int percentage in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Clears updating before onAdFailed, otherwise navigateNext would return early and
                // the splash would stay put.
                case -1:
                    ToastUtil.showToast(getBaseContext(), "文件校验失败，请稍后重试！");
                    updating = false;
                    onAdFailed();
                    break;
                case 1:
                    if (updateApkProcessPopWindow != null) {
                        if (updateApkProcessPopWindow.isShowing()) {
                            updateApkProcessPopWindow.dismiss();
                        }
                    }
                    // The file can be null because downloadApk sends apkFile as is when the url is
                    // null; a null file, or a package whose name or signatures differ from the
                    // installed app, is handled like a failed check.
                    File file = (File) msg.getData().getSerializable("file");
                    if (file != null && hasSameSignatureAsApp(file)) {
                        Utilities.installApk(context, file);
                        installerLaunched = true;
                    } else {
                        ToastUtil.showToast(getBaseContext(), "文件校验失败，请稍后重试！");
                        updating = false;
                        onAdFailed();
                    }
                    break;
                case 200:
                    // Percentage boxed as an Integer by the download loop.
                    int progress = (int) msg.obj;
                    if (updateApkProcessPopWindow != null) {
                        updateApkProcessPopWindow.updateProgress(progress);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.applyDefaultTranslucent(this);
        gifImageView = (GifImageView) findViewById(R.id.splansh_iv);
        // setLoopCount(1) makes the GIF play once, so onAnimationCompleted is reached after that
        // single pass.
        gifDrawable = GifDrawable.createFromResource(getResources(), R.drawable.splansh);
        gifDrawable.setLoopCount(1);
        gifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                // A completion before permissions are granted is ignored; navigation then comes
                // from the ad/update path.
                if (dispatched) {
                    // Mark animation as finished
                    animationFinished = true;
                    // Navigate to next screen
                    if (!adFailed) {
                        navigateNext();
                    }
                }
            }
        });

        gifImageView.setImageDrawable(gifDrawable);
        // Started before permissions are requested and independent of navigation; the work runs on
        // a pool thread.
        syncCities();
        if (!TextUtils.isEmpty("oppo")) {
            if ("oppo".equals("huawei")) {
                LogHelper.getInstance().log("oppo");
                checkTimeStatus();
            }
        }
    }

    private void syncCities() {
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DaoUtils daoUtils = DaoUtilsStore.getInstance().getCityUtils();
                List<CityEntity> cityList = daoUtils.loadAll();
                // A table of 3000 rows or fewer is treated as incomplete and triggers a full
                // fetch; a failed request is ignored, so a later launch tries again while the
                // count stays that low.
                if (cityList == null || cityList.size() <= 3000) {
                    // The final observeOn(Schedulers.newThread()) moves onSuccess off the main
                    // thread, so the many database writes below do not block the UI.
                    FamilytreeApi.getInstance().fetchAllCities("")
                            .compose(RxSchedulers.applySchedulers()).observeOn(Schedulers.newThread())
                            .subscribe(new BaseObserver<AllCityEntity>(null) {
                                @Override
                                protected void onSuccess(AllCityEntity allCityEntity) {
                                    // A missing or empty province list leaves the table untouched.
                                    if (allCityEntity == null
                                            || allCityEntity.getData() == null
                                            || allCityEntity.getData().getProvinces() == null
                                            || allCityEntity.getData().getProvinces().size() <= 0) {
                                        return;
                                    }
                                    List<AllCityEntity.DataBean.ProvincesBean> list = allCityEntity.getData().getProvinces();
                                    if (null != list && list.size() > 0) {
                                        // Flattens the three-level tree into one table linked by
                                        // parentCode: a province gets "-1", each city its
                                        // province's code and each area its city's code. Example:
                                        // province P holding city C with area A yields rows (P,
                                        // "-1"), (C, P) and (A, C).
                                        for (AllCityEntity.DataBean.ProvincesBean provincesBean : list) {
                                            CityEntity cityEntity = new CityEntity();
                                            cityEntity.setCityId(provincesBean.getId());
                                            cityEntity.setCode(provincesBean.getCode());
                                            cityEntity.setName(provincesBean.getName());
                                            cityEntity.setParentCode("-1");
                                            daoUtils.insertOrReplace(cityEntity);
                                            if (null != provincesBean.getCity() && provincesBean.getCity().size() > 0) {
                                                List<AllCityEntity.DataBean.ProvincesBean.CityBean> cityBeans = provincesBean.getCity();
                                                for (AllCityEntity.DataBean.ProvincesBean.CityBean cityBean : cityBeans) {
                                                    CityEntity cityEntity2 = new CityEntity();
                                                    cityEntity2.setCityId(cityBean.getId());
                                                    cityEntity2.setCode(cityBean.getCode());
                                                    cityEntity2.setName(cityBean.getName());
                                                    cityEntity2.setParentCode(provincesBean.getCode());
                                                    daoUtils.insertOrReplace(cityEntity2);
                                                    if (null != cityBean.getArea() && cityBean.getArea().size() > 0) {
                                                        List<AllCityEntity.DataBean.ProvincesBean.CityBean.AreaBean> areaBeans = cityBean.getArea();
                                                        for (AllCityEntity.DataBean.ProvincesBean.CityBean.AreaBean areaBean : areaBeans) {
                                                            CityEntity cityEntity3 = new CityEntity();
                                                            cityEntity3.setCityId(areaBean.getId());
                                                            cityEntity3.setCode(areaBean.getCode());
                                                            cityEntity3.setName(areaBean.getName());
                                                            cityEntity3.setParentCode(cityBean.getCode());
                                                            daoUtils.insertOrReplace(cityEntity3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                protected void onFailure(String message, int code) {

                                }
                            });
                }
            }
        });
    }

    /**
     * Sends the installed version name to the check endpoint and sets the global
     * Constants.debugEnabled from the answer; a failed request leaves the flag unchanged.
     */
    private void checkTimeStatus() {

        NetworkApiHelper.getInstance().getCheckStatus(Utilities.getPackageInfo2(this).versionName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CheckEntity>(null) {
                    @Override
                    protected void onSuccess(CheckEntity entity) {
                        handleCheckResult(entity);
                    }

                    protected void handleCheckResult(CheckEntity entity) {
                        // Only a status of exactly "false" turns the flag on; a null data object
                        // turns it off.
                        Constants.debugEnabled = entity.getData() != null && entity.getData().getStatus().equals("false");
                        LogHelper.getInstance().log("Constants.IS_CHECK_TIME : " + Constants.debugEnabled + "  " + entity.toString());
                    }

                    @Override
                    protected void onFailure(String message, int code) {

                    }
                });
    }

    /**
     * Called by the dispatcher once all three permissions are held or newly granted, which starts
     * the splash timing.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStoragePermissionGranted() {
        scheduleSplash();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showRationale(final PermissionRequest request) {
        // Goes straight to the system request instead of showing an explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showPermissionDenied() {
        // Allow re-runs the full permission check, which may prompt again; Deny closes the splash.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_get_sdcard_denied)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivityPermissionsDispatcher.performPermissionCheck(SplashActivity.this);
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showNeverAskAgainDialog() {
        // Same choices as the denied dialog, with a message for the case where the system no
        // longer prompts.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_get_sdcard_denied_never)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivityPermissionsDispatcher.performPermissionCheck(SplashActivity.this);
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after the installer was launched: clear the update state and continue; the
        // launched flag keeps this from opening a second screen.
        if (installerLaunched) {
            installerLaunched = false;
            updating = false;
            navigateNext();
        }

        // Runs on every resume, so a permission granted while the splash was in the background is
        // picked up; scheduleSplash itself guards against posting twice.
        SplashActivityPermissionsDispatcher.performPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the result to the granted, denied or never-ask-again handler.
        SplashActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    public void scheduleSplash() {
        // Set before the guard so the GIF listener may navigate from now on, even when the delayed
        // work was already scheduled.
        dispatched = true;
        if (delayScheduled) {
            return;
        }
        delayScheduled = true;
        // After a short delay, load the splash ad and check for an app update
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashStarted = true;
                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Requests the ad list for slot "APP_AD_1" and keeps only the first entry;
                        // an empty list or a failure leaves adEntity null, so navigation skips the
                        // ad screen.
                        FamilytreeApi.getInstance()// 开屏广告
                                .fetchAdList(1, "APP_AD_1")
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<NormalEntity<List<AdeEntity>>>(null) {
                                    @Override
                                    protected void onSuccess(NormalEntity<List<AdeEntity>> entity) {
                                        handleAdResult(entity);
                                    }

                                    protected void handleAdResult(NormalEntity<List<AdeEntity>> entity) {
                                        if (entity.getData() != null && entity.getData().size() > 0) {
                                            adEntity = entity.getData().get(0);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(String message, int code) {

                                    }
                                });
                        // Started right after subscribing to the ad request, without waiting for
                        // it; whichever screen navigateNext opens uses adEntity as it stands at
                        // that moment.
                        checkAppUpdate();
                    } else {
                        // No network: skip the ad and update check and navigate now unless the GIF
                        // listener already has.
                        adFailed = true;
                        if (!animationFinished) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.networkavailable));
                            navigateNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    /**
     * Compares the server's build number with the installed versionCode. A newer build sets
     * updating and shows the dialog. An equal or older build, a parse error or a request error
     * marks adFailed and navigates unless the GIF already did. Example: build "42" against
     * versionCode 41 shows the dialog; against 42 it does not. A response with null data does
     * nothing here, leaving navigation to the GIF listener.
     */
    public void checkAppUpdate() {
        FamilytreeApi.getInstance()
                .fetchApkConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<ApkConfigEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApkConfigEntity entity) {
                        handleApkConfig(entity);
                    }

                    public void handleApkConfig(ApkConfigEntity result) {
                        if (result.getData() != null) {
                            try {
                                ApkConfigEntity.DataBean dataEntity = result.getData();
                                // A non-numeric build string throws here and lands in the catch
                                // below.
                                int newVersionCode = Integer.parseInt(dataEntity.getBuild());
                                PackageInfo packageInfo = Utilities.getPackageInfo2(context);
                                int versionCode = packageInfo.versionCode;
                                if (!TextUtils.isEmpty("oppo") && "oppo".equals("huawei")) {
                                    onAdFailed();
                                } else {
                                    if (newVersionCode > versionCode) {
                                        updating = true;
                                        showUpdateDialog(dataEntity.getName(), dataEntity.getDescription(),
                                                dataEntity.getResource());
                                    } else {
                                        onAdFailed();
                                    }
                                }
                            } catch (Exception e) {
                                // If there is any hiccup while retrieving version config, just
                                // consider ad to be failed and move on.
                                adFailed = true;
                                // Go to the next activity here unless the animation has
                                // already finished.
                                if (!animationFinished) {
                                    navigateNext();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If there is any hiccup while retrieving version config, just
                        // consider ad to be failed and move on.
                        adFailed = true;
                        // Go to the next activity here unless the animation has
                        // already finished.
                        if (!animationFinished) {
                            navigateNext();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The window and its callback are created on the first call and reused; each call refreshes
     * the text and shows the window over the GIF view.
     */
    private void showUpdateDialog(String version, String updateLog, final String url) {
        if (updateApkPopWindow == null) {
            updateApkPopWindow = new UpdateApkPopWindow(this, false);
            updateApkPopWindow.setCallBack(new UpdateApkPopWindow.UpdateApkPopCallBack() {
                @Override
                public void onUpdate() {
                    // Without mounted external storage the update is skipped exactly as on cancel.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        downloadApk("族谱", url);
                    } else {
                        preferences.setUpdate(false);
                        updating = false;
                        navigateNext();
                    }
                }

                @Override
                public void onCancel() {
                    preferences.setUpdate(false);
                    updating = false;
                    navigateNext();
                }
            });
        }
        updateApkPopWindow.setContentAndVersion(updateLog, version);
        updateApkPopWindow.showAtLocation(gifImageView, Gravity.TOP, 0, 0);
    }

    /**
     * Shows the progress window, then downloads on a new thread that reports back only through
     * handler messages or a posted runnable, because views may only be touched on the main thread.
     */
    public void downloadApk(final String version, final String url) {
        if (updateApkProcessPopWindow == null) {
            updateApkProcessPopWindow = new UpdateApkProcessPopWindow(this);
        }
        updateApkProcessPopWindow.showAtLocation(gifImageView, Gravity.TOP, 0, 0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // With no URL there is nothing to fetch; apkFile is sent as is, and the
                    // handler treats a null file as a failed check.
                    if (url == null) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", apkFile);
                        message.setData(bundle);
                        message.what = 1;
                        handler.sendMessage(message);
                        return;
                    }
                    URL url1 = new URL(url);
                    // This first connection only reads the content length, which is -1 when the
                    // server sends none, and is then closed.
                    HttpURLConnection conn1 = (HttpURLConnection) url1.openConnection();
                    InputStream inputStream = conn1.getInputStream();
                    float length = conn1.getContentLength();
                    inputStream.close();
                    // The cached file name comes from the version argument, so repeated updates
                    // reuse the same file.
                    apkFile = new File(getCacheDir(), version + ".apk");
                    // 判断文件是否存在
                    if (!apkFile.exists()) {
                        File dir = new File(getCacheDir().getAbsolutePath());
                        dir.mkdirs();
                        apkFile = new File(dir, version + ".apk");
                        apkFile.createNewFile();
                    } else {
                        // An existing file of the same byte count is sent for install at once
                        // without downloading again; any other size is deleted and fetched fresh.
                        if (apkFile.length() == length) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("file", apkFile);
                            message.setData(bundle);
                            message.what = 1;
                            handler.sendMessage(message);
                            return;
                        } else {
                            apkFile.delete();
                            System.gc();
                        }
                    }
                    URL url2 = new URL(url);
                    HttpURLConnection conn2 = (HttpURLConnection) url2.openConnection();
                    inputStream = conn2.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(apkFile);
                        byte[] buf = new byte[1024];
                        int len = -1;
                        float count = 0;
                        while ((len = bis.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            count += len;
                            // With an unknown length no progress is sent, but the bytes are still
                            // written.
                            if (length <= 0) {
                                continue;
                            }
                            Message msg = Message.obtain();
                            // Percentage of bytes written so far: 512 KB of a 2048 KB file gives
                            // 512 / 2048 * 100 = 25.
                            msg.obj = (int) (count / length * 100);
                            msg.what = 200;
                            handler.sendMessage(msg);
                        }
                    } finally {
                        bis.close();
                        if (fos != null) {
                            fos.close();
                        }
                    }

                    // The download is accepted only when the file's lowercase hex MD5 appears
                    // somewhere in the URL string; otherwise the handler gets -1.
                    String mad = computeMd5(apkFile);
                    LogHelper.getInstance().log(url);
                    LogHelper.getInstance().log(mad);
                    if (!TextUtils.isEmpty(mad) && url.contains(mad)) {
                        // 通知安装
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", apkFile);
                        message.setData(bundle);
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    bis.close();
                    fos.close();
                    return;
                } catch (IOException e) {

                    // Any I/O error, including a malformed URL or failure to open either
                    // connection, dismisses the progress window on the main thread, clears
                    // updating, marks adFailed and navigates.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (updateApkProcessPopWindow != null && updateApkProcessPopWindow.isShowing()) {
                                updateApkProcessPopWindow.dismiss();
                            }
                            updating = false;
                            adFailed = true;
                            navigateNext();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Accepts the archive only when it parses, has at least one signature, carries this app's
     * package name, and its signature array equals the installed one element by element in order;
     * a missing installed package also gives false.
     */
    private boolean hasSameSignatureAsApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called when the ad/update path is done with no update in progress, including when no newer
     * build exists; navigates unless the GIF listener already has.
     */
    private void onAdFailed() {
        adFailed = true;
        if (!animationFinished) {
            navigateNext();
        }
    }

    /**
     * Used when an access token exists. An ad with an image opens the ad screen with "to" set to
     * "main", and own-site ad URLs get the token appended as an access_token query parameter.
     * Without an ad, an empty stored name or user id sends the user to complete their profile,
     * otherwise to the main screen. Each branch finishes the splash.
     */
    private void openAdOrMain() {
        if (adEntity != null && adEntity.getImg() != null) {
            startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class)
                    .putExtra("img", adEntity.getImg()).putExtra("url", adEntity.getUrl() + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(adEntity.getUrl()) ? "?access_token=" + SpConstant.getInstance(context).getAccessToken() : ""))
                    .putExtra("to", "main"));
            finish();
        } else {
            if (TextUtils.isEmpty(SpConstant.getInstance(context).getName()) || TextUtils.isEmpty(SpConstant.getInstance(context).getUserId())) {
                Utilities.openActivity((Activity) context, CompleteInformationFirstActivity.class);
                finish();
            } else {
                Utilities.openActivity((Activity) context, MainActivity.class);
                finish();
            }
        }
    }


    /**
     * Used without an access token: an ad with an image opens the ad screen with "to" set to
     * "login" and the plain ad URL, otherwise the login screen opens.
     */
    private void openAdOrLogin() {
        if (adEntity != null && adEntity.getImg() != null) {
            startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class)
                    .putExtra("img", adEntity.getImg()).putExtra("url", adEntity.getUrl())
                    .putExtra("to", "login"));
            finish();
        } else {
            Utilities.openActivity((Activity) context, LoginNewActivity.class);
            finish();
        }
    }

    /**
     * Single routing point for leaving the splash. It returns while an update is in progress and
     * routes only once. On first run it opens the guide; otherwise a stored access token chooses
     * between the main and login paths.
     */
    public void navigateNext() {
        if (updating) {
            return;
        }
        if (!launched) {
            launched = true;
            if (preferences.isFirst()) {
                Utilities.openActivity((Activity) context, GuideActivity.class);

            } else {
                String accessToken = SpConstant.getInstance(context).getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    // Copies the token into the shared urlPrefix before any later screen opens.
                    UrlConstants.urlPrefix = accessToken;
                    openAdOrMain();
                } else {
                    openAdOrLogin();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        gifDrawable = null;
        // Removes the pending 200 ms runnable and every queued message, including download
        // progress and install messages.
        handler.removeCallbacksAndMessages(null);
        // If the runnable had not run yet, this clears delayScheduled so the next resume posts it
        // again; if it had run, the flag stays set and the work is not repeated.
        delayScheduled = splashStarted;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters, or null when the path is not a
     * regular file or reading fails; it reads in 1024-byte chunks, so the whole file is never held
     * in memory.
     */
    public static String computeMd5(File file) {
        String value = null;
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte[] buffer = new byte[1024];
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
        value = bytesToHex(digest.digest());
        return value;
    }

    /**
     * Turns each signed byte into two lowercase hex digits: -1 becomes 255 after adding 256 and
     * prints "ff", while 10 prints "a" and gets a leading "0" to give "0a". A null or empty array
     * returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                digital = bytes[i];

                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    md5str.append("0");
                }
                md5str.append(Integer.toHexString(digital));
            }
            return md5str.toString();
        } else {
            return null;
        }
    }
}
