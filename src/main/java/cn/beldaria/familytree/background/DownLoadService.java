/*
 * Downloads the file named by the "url" extra through an authenticated storage API request and
 * saves it under DCIM/Camera on external storage, posting percentage progress on EventBus as it
 * goes. onCreate builds the OkHttp client and Retrofit API that onStartCommand needs.
 * onStartCommand rewrites the URL, signs the request with Basic auth and a GMT date, and enqueues
 * it. The response body is copied on a thread-pool worker by saveResponseToFile and
 * writeStreamToFile. ZPInstance's selected index is then reset to -1 and the service stops itself,
 * and the failure callback and the exception handler do the same.
 */
package cn.beldaria.familytree.background;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.DownLoadApiService;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.ui.event.DownLoadEvent;
import cn.beldaria.familytree.utils.StringConverterFactory;
import cn.beldaria.familytree.utils.UpYunUploadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownLoadService extends Service {

    private final Charset charset = Charset.forName("UTF-8");
    /**
     * Size of each read from the response stream, 8 KiB. It is also how often the progress check
     * runs.
     */
    private static int bufferSize = 8192;
    private OkHttpClient httpClient;
    private DownLoadApiService apiService;

    public DownLoadService() {
    }

    /**
     * Builds the value sent with the download request as its date. Locale.US keeps day and month
     * names in English whatever the device locale is, and the formatter is pinned to GMT so the
     * literal 'GMT' suffix is correct.
     */
    private String formatGmtDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }

    /**
     * fileSize is used only to work out percentages, so a value of 0 or less still copies the
     * whole stream but posts no progress. mkdir creates only the immediate parent directory. If
     * createNewFile fails, that is only logged and the FileOutputStream below is still opened.
     */
    private void writeStreamToFile(File targetFile, InputStream inputStream, long fileSize) {
        if (!targetFile.exists()) {
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdir();
            }

            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream outputStream = null;
        boolean completed = false;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] fileReader = new byte[bufferSize];
            // progress holds the last whole percent posted, so events fire only when the integer
            // percent changes.
            long fileSizeDownloaded = 0;
            int progress = 0;
            while (true) {
                int index = inputStream.read(fileReader, 0, bufferSize);
                if (index == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, index);
                fileSizeDownloaded += index;
                // OkHttp reports contentLength as -1 when the length is unknown. Skipping here
                // also avoids dividing by zero.
                if (fileSize <= 0) {
                    continue;
                }

                // While the posted percent is still 0, every chunk posts an event, including 0 for
                // early chunks of a large file. The first nonzero value moves the logic to the
                // check below.
                if (progress == 0) {
                    progress = (int) (100 * fileSizeDownloaded / fileSize);
                    DownLoadEvent updateImageEvent = new DownLoadEvent(progress);
                    EventBus.getDefault().post(updateImageEvent);
                    continue;
                }
                // Posts only when the integer percent rises. With fileSize 100000 and full
                // 8192-byte chunks, the posted values are 8, 16, 24 and so on.
                if ((int) (100 * fileSizeDownloaded / fileSize) > progress) {
                    progress = (int) (100 * fileSizeDownloaded / fileSize);
                    DownLoadEvent updateImageEvent = new DownLoadEvent(progress);
                    EventBus.getDefault().post(updateImageEvent);
                }

            }
            outputStream.flush();
            // Set only after the final flush, so the finally block broadcasts a complete file and
            // deletes anything shorter.
            completed = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the copy finished or failed. On success the media-scanner broadcast
            // makes the file visible to gallery apps; both streams are then closed, and a partial
            // file is removed.
            try {
                if (completed) {
                    Uri localUri = Uri.fromFile(targetFile);
                    Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                    getApplicationContext().sendBroadcast(localIntent);
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!completed) {
                targetFile.delete();
            }
        }
    }

    /**
     * An unsuccessful response or an empty body returns without writing anything. The caller still
     * resets the selection and stops the service afterwards.
     */
    private void saveResponseToFile(String targetFile, retrofit2.Response<ResponseBody> response) {

        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        File resultFile = new File(targetFile);
        InputStream is = response.body().byteStream();
        long per = response.body().contentLength();
        writeStreamToFile(resultFile, is, per);
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The later connectTimeout call replaces the earlier one, so both connects and reads time
        // out after 20 seconds.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // The API is built here because onCreate always runs before onStartCommand, which uses
        // apiService.
        Retrofit retrofit = new Retrofit.Builder().client(httpClient).baseUrl(UrlConnection.BASE_URL).addConverterFactory(new StringConverterFactory()).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        apiService = retrofit.create(DownLoadApiService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system restarts a sticky service, starts no
        // download.
        if (intent != null) {
            try {
                String url = intent.getStringExtra("url");
                // 截去文件地址的前缀，改为通过又拍云接口下载
                String fileUrl = "http://v0.api.upyun.com/ft-files/" + url.substring(22, url.length());

                // Base64 with NO_WRAP keeps a trailing newline out of the Authorization header
                // value.
                String basicAuthInfo = UpYunUploadUtils.uploadOperator + ":" + UpYunUploadUtils.uploadPassword;
                basicAuthInfo = "Basic " + Base64.encodeToString(basicAuthInfo.getBytes("UTF-8"), Base64.NO_WRAP);
                basicAuthInfo.trim();
                // enqueue returns at once. Retrofit on Android delivers the callbacks on the main
                // thread.
                apiService.download(basicAuthInfo, formatGmtDate(), "", fileUrl).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //下载出现异常
                        ZPInstance.getInstance().setSelectedIndex(-1);
                        stopSelf();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                        //收到响应，输出响应信息
                        Log.i("dddd", "onResponse: " + response.code());
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The saved name is the text after the last slash of the original
                                // url, not of fileUrl, so ".../photo.jpg" becomes
                                // DCIM/Camera/photo.jpg.
                                String targetFile = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + url.substring(url.lastIndexOf("/") + 1, url.length());
                                saveResponseToFile(targetFile, response);
                                ZPInstance.getInstance().setSelectedIndex(-1);
                                stopSelf();
                            }
                        };
                        // The blocking stream copy runs on the pool so that it stays off the main
                        // thread where onResponse is called.
                        ThreadPoolProxyFactory.getInstance().execute(runnable);

                    }
                });

            } catch (Exception e) {
                // Catches a missing or short url and a failure to encode the credentials.
                ZPInstance.getInstance().setSelectedIndex(-1);
                stopSelf();
            }


        }
        return super.onStartCommand(intent, flags, startId);
    }
}
