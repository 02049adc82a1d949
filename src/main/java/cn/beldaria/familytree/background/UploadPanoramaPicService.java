/*
 * Uploads one panorama capture session. On each intent the IntentService looks in the
 * "camera_session" folder of the app's external files directory. Only when exactly 30 .jpg files
 * are present does it send them, with the user id, memorial id, session fields and a timestamp, as
 * one multipart upload through NetworkApiHelper. The intent's contents are not read: values come
 * from ZPInstance and SpConstant. The result handlers are empty, and any exception is only logged.
 */
package cn.beldaria.familytree.background;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.UpLoadAlbumPhotoEntity;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPanoramaPicService extends IntentService {

    /**
     * Set in onCreate because getExternalFilesDir needs the service context. onHandleIntent
     * depends on it.
     */
    private File cameraSessionDir;

    public UploadPanoramaPicService() {
        super("UploadPanoramaPicService");
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        cameraSessionDir = new File(getExternalFilesDir("").getAbsolutePath() + File.separator + "camera_session");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            final String memorialid = ZPInstance.getInstance().getFamilyName();
            final String baseUrl = ZPInstance.getInstance().getBaseUrl();
            final String token = ZPInstance.getInstance().getToken();
            final String username = ZPInstance.getInstance().getUserName();
            // If the session folder does not exist, nothing is uploaded.
            if (cameraSessionDir.exists()) {
                // listFiles returns null when the folder cannot be listed, and the length check
                // then throws into the outer catch.
                File[] files = cameraSessionDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.getName().endsWith(".jpg");
                    }
                });
                // 只有30张照片齐全时才上传
                if (files.length == 30) {
                    // "area" packs the base URL, token and user name joined by commas. currentTime
                    // is in whole seconds.
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .addFormDataPart("userId", SpConstant.getInstance(this).getUserId())
                            .addFormDataPart("memorialId", memorialid)
                            .addFormDataPart("area", baseUrl + "," + token + "," + username)
                            .addFormDataPart("currentTime", System.currentTimeMillis() / 1000 + "")
                            .setType(MultipartBody.FORM);
                    // Each photo becomes a part whose field name and file name are both the file's
                    // name. Parts are added in listFiles order, which is unsorted.
                    for (int i = 0; i < files.length; i++) {
                        File file = new File(files[i].getAbsolutePath());
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart(file.getName(), file.getName(), body);
                    }

                    // Only the parts are handed on, so the FORM type set on the builder affects
                    // the built body and not the list passed to the API.
                    List<MultipartBody.Part> parts = builder.build().parts();
                    // onHandleIntent returns as soon as the request is subscribed, and
                    // IntentService then stops itself once no intents remain. Success and failure
                    // are both ignored.
                    NetworkApiHelper.getInstance().uploadAlbumPhotos(parts).compose(RxSchedulers.applySchedulers())
                            .subscribe(new BaseObserver<UpLoadAlbumPhotoEntity>(null) {
                                @Override
                                protected void onSuccess(UpLoadAlbumPhotoEntity upLoadAlbumPhotoEntity) {

                                }

                                @Override
                                protected void onFailure(String errorMsg, int errorCode) {

                                }
                            });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
