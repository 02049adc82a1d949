/*
 * Uploads the photo paths held by the shared AlbumUploadImageModel singleton to an album, one
 * photo at a time, from the last path to the first. onCreate reads the paths and the listener from
 * that model and points pendingIndex at the last path. Each onStartCommand pass compresses the
 * image at pendingIndex on an I/O thread and posts it as a multipart form from the main thread. On
 * a successful response it reports the photo, decrements pendingIndex and calls onStartCommand
 * again. After the first path is sent, the service stops itself and resets the model.
 */
package cn.beldaria.familytree.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.UpLoadImageProgressListener;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.UpLoadAlbumPhotoEntity;
import cn.beldaria.familytree.ui.model.AlbumUploadImageModel;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadAlbumImageService extends Service {
    public UploadAlbumImageService() {
    }

    /**
     * Taken from the model in onCreate and may be null, so each callback checks it first.
     */
    private UpLoadImageProgressListener progressListener;

    private List<String> photoPaths;
    private AlbumUploadImageModel uploadModel;

    /**
     * Index into photoPaths of the photo to send next. It counts down and reaches -1 after the
     * last upload. With an empty path list it starts at -1, so onStartCommand sends nothing.
     */
    private int pendingIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        // This replaces the process-wide RxJava error handler, not only this service's. Any error
        // RxJava cannot deliver elsewhere then shows the failure toast and stops this service.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(UploadAlbumImageService.this.getApplicationContext(),"加载失败 请重新选择");
                stopSelf();
            }
        });
        // The paths and the listener are read only here, so the model must hold them before the
        // service is created.
        uploadModel = AlbumUploadImageModel.getInstance();
        photoPaths = uploadModel.getImagePaths();
        pendingIndex = photoPaths.size()-1;

        progressListener = uploadModel.getProgressListener();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        if(pendingIndex>=0){
            Flowable.just(photoPaths.get(pendingIndex))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull String s) {
                            try {
                                // Runs on the io scheduler. On IOException it returns null, and
                                // RxJava 2 rejects a null from map with a NullPointerException.
                                // That error reaches the error consumer below.
                                return Compress.compressImage(getApplicationContext(), 1024, getApplicationContext().getCacheDir().getAbsolutePath(), s);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // Runs on the main thread because of the observeOn above. The file is
                            // sent with the generic multipart/form-data type.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                            // Field values are read from the model at send time: userId from
                            // getUploadUrl and albumsId from getUploadToken. uploadNumber is fixed
                            // at 1, matching the single file part added below.
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .addFormDataPart("userId", uploadModel.getUploadUrl())
                                    .addFormDataPart("albumsId", uploadModel.getUploadToken())
                                    .addFormDataPart("uploadNumber", "1")
                                    .setType(MultipartBody.FORM);

                            builder.addFormDataPart(file.getName(),file.getName(),requestFile);

                            List<MultipartBody.Part> parts =builder.build()
                                    .parts();
                            FamilytreeApi.getInstance().uploadAlbumPhotos(parts).compose(RxSchedulers.applySchedulers())
                                    .subscribe(new Observer<UpLoadAlbumPhotoEntity>() {
                                        @Override
                                        public void onSubscribe(Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(UpLoadAlbumPhotoEntity upLoadAlbumPhotoEntity) {
                                            onUploadResult(upLoadAlbumPhotoEntity);
                                        }

                                        // Only the first photo in the response data is reported. A
                                        // null or empty data list skips the callback but still
                                        // moves on to the next photo.
                                        public void onUploadResult(UpLoadAlbumPhotoEntity upLoadAlbumPhotoEntity) {
                                            if (progressListener != null){
                                                if (upLoadAlbumPhotoEntity.getData() != null && upLoadAlbumPhotoEntity.getData().size() > 0) {
                                                    progressListener.onPhotoUploaded(upLoadAlbumPhotoEntity.getData().get(0));
                                                }
                                            }

                                            // Re-entering onStartCommand with the next lower index
                                            // chains the uploads, so each chain has only one
                                            // request in flight. The same intent, flags and
                                            // startId are reused.
                                            pendingIndex--;
                                            if(pendingIndex>=0){
                                                onStartCommand(intent,flags,startId);
                                            }else {
                                                // Runs after the photo at index 0 is sent.
                                                stopSelf();
                                                uploadModel.reset();
                                            }
                                        }
                                        @Override
                                        public void onError(Throwable throwable) {
                                            if(progressListener!=null){
                                                progressListener.onUploadFailed();
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Reached when compression or building the request throws, for example
                            // on the null file from map.
                            ToastUtil.showToast(getApplicationContext(),"加载失败 请重新选择");
                        }
                    });
        }

        // Returns the framework's default start mode. The upload carries on asynchronously after
        // this returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind, so the service is driven only through start
        // requests.
        return null;
    }
}
