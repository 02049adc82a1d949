/*
 * Backs the about screen: it shows the installed version label, sends each menu row to another
 * screen or web page, and runs an in-app update. A tap on the check-update row asks the presenter
 * for the update config, which arrives in onUpdateConfig. That method compares the remote build
 * number with the installed versionCode and opens the update pop-up, whose update callback calls
 * downloadApk. downloadApk downloads and checks the APK on a pool thread and posts messages with
 * what codes 200 (progress), 1 (install) and -1 (failure), which handleMessage acts on. The
 * apkFile field and both pop-up fields are shared across these steps and are created lazily.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.AboutZupuCardActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.ApkConfigEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.SplashContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.presenter.other.SplashPresenter;
import cn.beldaria.familytree.mvp.view.activity.other.PermissionListActivity;
import cn.beldaria.familytree.mvp.view.activity.other.PersonalListActivity;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.ui.activity.my.HistoryVersionActivity;
import cn.beldaria.familytree.utils.popwindow.UpdateApkPopWindow;
import cn.beldaria.familytree.utils.popwindow.UpdateApkProcessPopWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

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

public class AboutCompanyActivity extends BaseMvpActivity<SplashContract.PresenterImpl> implements SplashContract.ViewImpl {


    @BindView(R.id.rl_contract_us)
    LinearLayout rlContractUs;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.toolbar4)
    Toolbar toolbar;

    /**
     * Built on the first call to showUpdateDialog and reused after that.
     */
    private UpdateApkPopWindow updateApkPopWindow;
    private UpdateApkProcessPopWindow updateApkProcessPopWindow;
    /**
     * The APK's location in the cache directory, assigned on the download thread and then put into
     * the install message.
     */
    private File apkFile;

    /**
     * Converts each byte to two lowercase hex digits and pads single-digit values with a zero, so
     * 0x0A becomes "0a" and 0xFF becomes "ff". It returns null, not an empty string, for null or
     * zero-length input.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte aByte : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending; without it, byte -1
            // would print as "ffffffff".
            int v = aByte & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                ret.append(0);
            }
            ret.append(hv);
        }
        return ret.toString();
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 32-character lowercase hex
     * digest. It returns null when the path is not a regular file or when anything throws while
     * reading. Callers treat that null as a failed check through TextUtils.isEmpty.
     */
    public static String md5OfFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {

            digest=MessageDigest.getInstance("MD5");
            in=new FileInputStream(file);
            // read reports how many bytes it actually filled, and only that many go to the digest,
            // so a short last chunk does not hash stale bytes left in the buffer.
            while((len=in.read(buffer,0,1024))!=-1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());
    }

    /**
     * Presenter callbacks that this screen has no use for are left empty.
     */
    @Override
    public void onResultCode(int code) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onCitySyncDone() {

    }

    /**
     * Most rows just open another screen or an H5 page. Check-update is the exception: it shows a
     * loading indicator and asks the presenter, and the answer arrives in onUpdateConfig, which
     * hides the indicator.
     */
    @OnClick({R.id.rl_contract_us, R.id.user_intro, R.id.rl_tousu_us, R.id.rl_check_update, R.id.rl_user_proxy, R.id.rl_yszc, R.id.rl_qxgl, R.id.rl_gxhgl, R.id.history_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_contract_us:
                startActivity(new Intent(getApplicationContext(), ContractActivity.class));
                break;
            case R.id.user_intro:
                startActivity(new Intent(getApplicationContext(), AboutZupuCardActivity.class).putExtra("type","aboutus"));
                break;
            case R.id.rl_tousu_us:
                startActivity(new Intent(getApplicationContext(), TouSuActivity.class));
                break;
            case R.id.rl_check_update:
                showLoading("正在检查更新....");
                getPresenter().checkUpdate();
                break;
            case R.id.rl_user_proxy:
                IntentConstant.startJiBaiH5Detail(this, H5Constants.termsUrl);
                break;
            case R.id.rl_yszc:
                IntentConstant.startJiBaiH5Detail(this, H5Constants.privacyUrl);
                break;
            case R.id.rl_qxgl:
                startActivity(new Intent(getApplicationContext(), PermissionListActivity.class));
                break;
            case R.id.rl_gxhgl:
                startActivity(new Intent(getApplicationContext(), PersonalListActivity.class));
                break;
            case R.id.history_version:
                startActivity(new Intent(getApplicationContext(), HistoryVersionActivity.class));
                break;
        }
    }


    /**
     * what 1 means a verified APK is ready, and the file is read from the bundle key "file". what
     * -1 means the download or check failed, so the user gets a toast and the presenter moves on.
     * In both cases the progress pop-up is closed first. what 200 carries a percentage.
     */
    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                if (updateApkProcessPopWindow != null && updateApkProcessPopWindow.isShowing()) {
                    updateApkProcessPopWindow.dismiss();
                }
                Bundle data = msg.getData();
                Utilities.installApk(this, (File) data.getSerializable("file"));
                break;
            case -1:
                if (updateApkProcessPopWindow != null && updateApkProcessPopWindow.isShowing()) {
                    updateApkProcessPopWindow.dismiss();
                }
                showToast("文件校验失败，请稍后重试！");
                getPresenter().goNext();
                break;
            case 200:
                // obj holds the boxed Integer that the download loop set, so this cast unboxes it.
                int progress = (int) msg.obj;
                if (updateApkProcessPopWindow != null) {
                    updateApkProcessPopWindow.updateProgress(progress);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator is always hidden first. A null entity or null data goes straight to
     * goNext with no toast. The build string is parsed as an int, and an update is offered only
     * when it is strictly greater than the installed code. For example, build "120" against
     * versionCode 118 opens the dialog, while 118 against 118 shows the up-to-date toast. A
     * non-numeric build, or malformed resources JSON, is caught and logged with no message to the
     * user.
     */
    @Override
    public void onUpdateConfig(ApkConfigEntity entity) {
        hideLoading();
        if (entity==null||entity.getData()==null){
            getPresenter().goNext();
            return;
        }
        try {
            ApkConfigEntity.DataBean data = entity.getData();
            int build = Integer.parseInt(data.getBuild());
            int versionCode = Utilities.getPackageInfo2(this).versionCode;
            if (build > versionCode){
                String mUrl = data.getResource();
                // resources is parsed as a JSON array of URL strings. The first entry containing
                // "qq" replaces the default resource URL; if none matches, getResource() is kept.
                if (data.getResources()!=null){
                    Type listType = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<String> resources= gson.fromJson(data.getResources(), listType);
                    for (String mResource : resources) {
                        if (mResource.contains("qq")){
                            mUrl = mResource;
                            break;
                        }
                    }
                }
                showUpdateDialog(data.getName(), data.getDescription(), mUrl, data.isForce());
            } else {
                showToast("已是最新版本，无需升级");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
    }

    @Override
    public void onAdDataLoaded(DictListEntity entity) {

    }


    /**
     * The pop-up is anchored at the top of the toolbar. Its update callback starts a download only
     * when the external storage state is MEDIA_MOUNTED, and does nothing otherwise.
     */
    private void showUpdateDialog(String name, String description, final String url, final boolean isForce) {
        if (updateApkPopWindow == null) {
            updateApkPopWindow = new UpdateApkPopWindow(this, isForce);
            updateApkPopWindow.setCallBack(new UpdateApkPopWindow.UpdateApkPopCallBack() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onUpdate() {
                    String sdCardState = Environment.getExternalStorageState();
                    if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
                        downloadApk("族谱", url);
                    }
                }
            });
        }
        updateApkPopWindow.setContentAndVersion(description, name);
        updateApkPopWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);
    }

    @Override
    protected void initListener() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the label "Version <versionName>_qq". When Constants.isOffline is set, a fixed marker
     * and UrlConnection.BASE_URL are appended, so the server in use shows on screen. If the
     * package is not found, the error is only printed and the label stays unchanged. The page
     * event is recorded either way.
     */
    @Override
    protected void initData() {
        //获取版本号
        try {
            String verison_name = "Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName+"_qq";
            if (Constants.isOffline){
                verison_name += "_1851_"+ UrlConnection.BASE_URL;
            }
            versionName.setText(verison_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(this, "page_app_info");
    }

    /**
     * onPause and onResume call MobclickAgent in pairs so it can track time spent on the page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_zupu;
    }

    @Override
    protected void initView() {
    }

    /**
     * The progress pop-up is shown on the calling thread before the work is queued, and everything
     * after that runs on a pool thread. Two connections are opened. The first only reads
     * Content-Length and is then closed; the second streams the body into apkFile.
     */
    public void downloadApk(final String name, final String url) {
        if(updateApkProcessPopWindow==null){
            updateApkProcessPopWindow=new UpdateApkProcessPopWindow(this);
        }
        updateApkProcessPopWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BufferedInputStream bufferedInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    LogHelper.getInstance().log("开始下载....");
                    // A null URL is reported as a failure at once, so the progress pop-up closes
                    // and the presenter moves on.
                    if (url == null) {
                        handler.sendEmptyMessage(-1);
                        return;
                    }
                    URL urlPath = new URL(url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) urlPath.openConnection();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    //得到文件的总大小
                    float contentLength = httpURLConnection.getContentLength();
                    inputStream.close();
                    httpURLConnection.disconnect();
                    //下载后的文件应该在缓存目录
                    apkFile = new File(AboutCompanyActivity.this.getCacheDir(), name + ".apk");
                    // An existing cached file is reused only when its length matches the reported
                    // length and the URL text contains its MD5 hex, since the URL carries the
                    // expected digest. Otherwise the file is deleted and downloaded again.
                    if (!apkFile.exists()) {
                        File file = new File(getCacheDir().getAbsolutePath());
                        file.mkdirs();
                        apkFile = new File(file, name + ".apk");
                        apkFile.createNewFile();
                    } else {
                        String cachedMd5 = md5OfFile(apkFile);
                        if (apkFile.length() == contentLength && !TextUtils.isEmpty(cachedMd5) && url.contains(cachedMd5)) {
                            Message message = new Message();
                            Bundle bundle =new Bundle();
                            bundle.putSerializable("file",apkFile);
                            message.setData(bundle);
                            message.what=1;
                            handler.sendMessage(message);
                            return;
                        } else {
                            apkFile.delete();
                            System.gc();
                        }
                    }
                    //另起一个链接
                    URL urlPath2=new URL(url);
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) urlPath2.openConnection();
                    inputStream=httpURLConnection2.getInputStream();
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    fileOutputStream = new FileOutputStream(apkFile);
                    byte[] bytes = new byte[1024];
                    float total = 0;
                    int len;
                    while ((len = bufferedInputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                        total += len;
                        // When the length is unknown (zero or less), no progress is reported,
                        // which avoids dividing by it; the download itself continues.
                        if (contentLength <= 0) {
                            continue;
                        }
                        Message message = Message.obtain();
                        // For example, 512000 bytes of 2048000 gives 0.25 × 100 = 25.
                        int progress = (int) (total / contentLength * 100);
                        message.obj = progress;
                        message.what = 200;
                        handler.sendMessage(message);
                    }
                    // The finished file passes only if its MD5 is non-empty and appears in the
                    // URL. A pass sends what 1 with the file under the bundle key "file", the key
                    // handleMessage reads; anything else sends -1.
                    String md5 = md5OfFile(apkFile);
                    LogHelper.getInstance().log(url);
                    LogHelper.getInstance().log(md5);
                    if (TextUtils.isEmpty(md5) || !url.contains(md5)) {
                        handler.sendEmptyMessage(-1);
                    } else {
                        Message message = new Message();
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("file",apkFile);
                        message.setData(bundle);
                        message.what=1;
                        handler.sendMessage(message);
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                    IOUtils.closeQuietly(bufferedInputStream);
                    IOUtils.closeQuietly(fileOutputStream);
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * SplashPresenter supplies checkUpdate and goNext, and the activity is passed for both of its
     * constructor arguments.
     */
    @Override
    protected SplashContract.PresenterImpl createPresenter() {
        return new SplashPresenter (this,this);
    }
}
