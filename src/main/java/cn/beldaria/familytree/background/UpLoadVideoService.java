/*
 * Uploads the local video named by the "path" extra, then records it on the server. On a pool
 * thread it saves one video frame as a PNG cover, uploads the cover and, only after that succeeds,
 * uploads the video. Videos over 200 MiB use the parallel upload and smaller ones the form upload.
 * Both video uploads post percentage PrograssEvents through the shared progress field. When the
 * video is stored, submitVideoEntity posts a JSON record holding both public URLs. Each failure
 * and each submission result calls ZPInstance.setEnabled(false) and stopSelf, and success also
 * posts event 1001.
 */
package cn.beldaria.familytree.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.ZiLiaoUploadEntity;
import cn.beldaria.familytree.ui.event.PrograssEvent;
import cn.beldaria.familytree.utils.UpYunUploadUtils;

import com.google.gson.Gson;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UpLoadVideoService extends Service {
    /**
     * Last whole percent posted. It is reset on each start and shared by both video-upload
     * listeners, so overlapping starts write to the same value.
     */
    int progress;

    public UpLoadVideoService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            final String userId = intent.getStringExtra("userId");
            // A missing "appid" becomes -1 and is sent in the record as the string "-1".
            final long appId = intent.getLongExtra("appid", -1);
            final String subjectId = intent.getStringExtra("s_id");
            final String filePath = intent.getStringExtra("path");
            progress = 0;


            // With no "path" extra nothing is uploaded and the service is not stopped.
            if (filePath != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        final File file = new File(filePath);
                        Calendar calendar = Calendar.getInstance();
                        // One UUID names the local frame file and both remote files, so the cover
                        // and the video differ only by extension.
                        String uuid = UUID.randomUUID().toString();
                        final File frameFile = FileUtil.saveBitmapAsFile(FileUtil.getVideoFrame(file.getAbsolutePath()), FileUtil.PATH_APP, uuid);
                        // Remote paths are grouped by upload date with no zero padding. Calendar
                        // months start at 0, so month index 2 is written as 3.
                        final String imagePath = "/video/" + calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + uuid + ".png";
                        // Public URLs are the fixed host prefix plus the same remote path, and
                        // these are what the server record stores.
                        final String imageUrl = "https://images.cdn.example" + imagePath;
                        final String videoPath = "/video/" + calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + uuid + ".mp4";
                        final String videoUrl = "https://images.cdn.example" + videoPath;
                        // Progress for the cover upload is ignored; only the video upload reports
                        // progress.
                        UpYunUploadUtils.uploadFormFile(frameFile, imagePath, new UpProgressListener() {
                            @Override
                            public void onRequestProgress(long current, long total) {
                            }
                        }, new UpCompleteListener() {
                            @Override
                            public void onComplete(boolean isComplete, Response response, Exception error) {
                                if (isComplete) {
                                    // The local frame file is deleted only after the cover upload
                                    // succeeds. On failure it stays in FileUtil.PATH_APP.
                                    frameFile.delete();

                                    // 超过200MB的视频使用并行上传
                                    if (file.length() / 1024 / 1024 > 200) {
                                        UpYunUploadUtils.uploadParallel(file, videoPath, new UpProgressListener() {
                                            @Override
                                            public void onRequestProgress(long current, long total) {
                                                // Percent as a float, for example current 50 of
                                                // total 200 gives 25.0. While progress is 0, every
                                                // callback posts, and after that only a rise above
                                                // the stored value posts.
                                                float sudu = ((float) (current * 100) / total);
                                                if (progress == 0) {
                                                    progress = (int) sudu;
                                                    PrograssEvent prograssEvent = new PrograssEvent(progress);
                                                    EventBus.getDefault().post(prograssEvent);
                                                    return;
                                                }
                                                if (sudu > progress) {
                                                    progress = (int) sudu;
                                                    PrograssEvent prograssEvent = new PrograssEvent(progress);
                                                    EventBus.getDefault().post(prograssEvent);
                                                }

                                            }
                                        }, new UpCompleteListener() {
                                            @Override
                                            public void onComplete(boolean isComplete, Response response, Exception error) {
                                                if (isComplete) {

                                                    // The record's amount is the file size in bytes and
                                                    // its title is the local file name.
                                                    submitVideoEntity(userId, "" + appId, subjectId, file.length(), imageUrl, videoUrl, file.getName());
                                                } else {
                                                    stopSelf();
                                                    ZPInstance.getInstance().setEnabled(false);
                                                }
                                            }
                                        });
                                    } else {
                                        UpYunUploadUtils.uploadFormFile(file, videoPath, new UpProgressListener() {
                                            @Override
                                            public void onRequestProgress(long current, long total) {
                                                float sudu = ((float) (current * 100) / total);
                                                if (progress == 0) {
                                                    progress = (int) sudu;
                                                    PrograssEvent prograssEvent = new PrograssEvent(progress);
                                                    EventBus.getDefault().post(prograssEvent);
                                                    return;
                                                }
                                                if (sudu > progress) {
                                                    progress = (int) sudu;
                                                    PrograssEvent prograssEvent = new PrograssEvent(progress);
                                                    EventBus.getDefault().post(prograssEvent);
                                                }
                                            }
                                        }, new UpCompleteListener() {
                                            @Override
                                            public void onComplete(boolean isComplete, Response response, Exception error) {
                                                if (isComplete) {
                                                    submitVideoEntity(userId, "" + appId, subjectId, file.length(), imageUrl, videoUrl, file.getName());
                                                } else {
                                                    ZPInstance.getInstance().setEnabled(false);

                                                    stopSelf();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // The cover upload failed, so the video is never uploaded and
                                    // the service stops.
                                    ZPInstance.getInstance().setEnabled(false);
                                    stopSelf();
                                }
                            }
                        });

                    }
                };
                // Frame extraction and the bitmap write block, so the whole chain starts on a pool
                // thread.
                ThreadPoolProxyFactory.getInstance().execute(runnable);
            }


        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Wraps one record in a list, with id 0 and type "video", and the size as a string. The list
     * is posted as a JSON array. A result or an error both stop the service, while a completion
     * with no result runs the empty onComplete and stops nothing.
     */
    public void submitVideoEntity(String userId, String appId, String subjectId, long amount, String cover, String url, String title) {
        final List<ZiLiaoUploadEntity> zlListEntities = new ArrayList<>();
        ZiLiaoUploadEntity entity = new ZiLiaoUploadEntity();
        entity.setId(0);
        entity.setUserId(userId);
        entity.setAppId(appId);
        entity.setType("video");
        entity.setSubjectId(subjectId);
        entity.setAmount(amount + "");
        entity.setCover(cover);
        entity.setUrl(url);
        entity.setTitle(title);
        zlListEntities.add(entity);
        Gson gson = new Gson();
        String body = gson.toJson(zlListEntities);
        // The body is the Gson JSON array, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        NetworkApiHelper.getInstance().uploadRequestBody(requestBody).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity NormalEntity) {
                        ZPInstance.getInstance().setEnabled(false);

                        // 1001 is outside the 0–100 range the upload listeners post, so
                        // subscribers can tell the saved record apart from progress.
                        PrograssEvent prograssEvent = new PrograssEvent(1001);
                        EventBus.getDefault().post(prograssEvent);
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZPInstance.getInstance().setEnabled(false);
                        stopSelf();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
