/*
 * Uploads a list of local media files to an album one at a time, and separately loads the user's
 * albums through findAlbumsByUser. deleteAlbums stores the paths and starts uploadFrom at index 0.
 * Each step runs on a pooled worker thread: it compresses an image, or extracts a frame and
 * duration from a video, uploads the file, then records it through saveAlbumPhoto. The callback of
 * that call starts the next index. When the index passes the end, onUploadSuccess is posted to the
 * main thread.
 */
package cn.beldaria.familytree.mvp.presenter.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumListContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumListPresenter extends BaseMvpPresenter<AlbumListContract.ViewImpl>
        implements AlbumListContract.PresenterImpl {
    /**
     * Holds the paths of the current upload run, and each deleteAlbums call replaces it. Every
     * uploadFrom step reads it for both the bound check and the lookup.
     */
    private List<String> filePaths = new ArrayList<>();

    public AlbumListPresenter(Context context, AlbumListContract.ViewImpl view) {
        super(context, view);
    }


    @Override
    public void deleteAlbums(String id, List<String> filePaths) {
        this.filePaths = filePaths;
        // Starts the chained upload at the first path and returns before any file is sent.
        uploadFrom(0, id);
    }

    @Override
    public void renameAlbum(String albumId, String newAlbumName) {
        // Sends a fixed "20" followed by albumId and newAlbumName to findAlbumsByUser. The view
        // receives the returned album list through showMineAlbums, not a plain result.
        AlbumApi.findAlbumsByUser(token, "20", albumId, newAlbumName).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumMineListEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumMineListEntity tData) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showMineAlbums(tData);

                    }
                });
    }

    // Uploads the file at index on a worker thread, then moves on to the next one
    private void uploadFrom(int index, String id) {
        // This branch is reached at once for an empty list. It may run on a pool thread after a
        // failed upload, so the view is reached through the main looper.
        if (index >= filePaths.size()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        // Posted once the index passes the end, even when some files were skipped
                        // because their upload or save failed.
                        getView().onUploadSuccess();
                    }
                }
            });
            return;
        }
        // Blocking compression, frame extraction and uploads run on the shared pool, and the path
        // is looked up by index when the task runs.
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String path = filePaths.get(index);
                File file = null;
                String thumb = "";
                int duration = 0;
                if (FileUtil.isImageFile(path)) {
                    // A null result means compression threw, and the original file is used
                    // instead.
                    file = compressImage(path);
                    if (file == null) {
                        file = new File(path);
                    }
                } else {
                    LogHelper.getInstance().log("video:" + path);
                    file = new File(path);
                    // thumb stays empty when no frame could be saved or its upload failed.
                    File thumbnail = extractVideoThumbnail(path);
                    if (thumbnail != null) {
                        String thumbPath = "/photos/album/" + id + "/" + thumbnail.getName();
                        // The thumbnail shares the video's album folder. For example, id 7 and
                        // frame x.png give /photos/album/7/x.png.
                        if (NetworkUtils.uploadFile(thumbnail.getAbsolutePath(), thumbPath)) {
                            thumb = "https://imgs0.photo-cdn.example" + thumbPath;
                        }
                    }
                    duration = getVideoDuration(path);
                }
                // For example, id 7 and a.jpg give /photos/album/7/a.jpg, and the public URL is
                // the fixed host prefix followed by that path. Files with the same name in one
                // album map to the same path.
                String picPath = "/photos/album/" + id + "/" + file.getName();
                String url = "https://imgs0.photo-cdn.example" + picPath;
                boolean success = NetworkUtils.uploadFile(file.getAbsolutePath(), picPath);
                if (success) {
                    LogHelper.getInstance().log(url);
                    // The next file starts from saveAlbumPhoto's callbacks, not from here.
                    saveAlbumPhoto(id, index, url, file.getName(), thumb, filePaths.size(), file.length(), duration);
                } else {
                    // A failed upload skips this file silently and schedules the next step from
                    // this worker thread.
                    uploadFrom(index + 1, id);
                }
            }
        });
    }

    /**
     * The duration in milliseconds is divided by 1000 with truncation: 12,345 ms gives 12. Any
     * exception leaves 0.
     */
    private int getVideoDuration(String path) {
        int duration = 0;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * The frame is saved as a PNG in the image cache, named by the MD5 of the video path. Any
     * exception gives null, and the retriever is released in finally.
     */
    private File extractVideoThumbnail(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            Bitmap bitmap = media.getFrameAtTime();
            return FileUtil.saveBitmapAsFile(bitmap, LocalConstant.IMAGE_CACHE_DIR, Md5Util.md5(path) + ".png");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the uploaded file on the server, and both callbacks advance to the next index.
     */
    private void saveAlbumPhoto(String id, int index, String url, String name, String thumb, int size, long fileSize, int duration) {
        AlbumApi.savePhoto(token, id, url, name, thumb, fileSize, duration).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // A detached view stops the chain: no more uploads run and onUploadSuccess
                        // is never posted.
                        if (getView() == null) {
                            return;
                        }
                        uploadFrom(index + 1, id);
                    }

                    @Override
                    protected void onSuccess(NormalEntity tData) {
                        if (getView() == null) {
                            return;
                        }
                        // Progress such as 2 of 5 after index 1 is shown only for code 0, but the
                        // chain moves on either way.
                        if (tData.getCode() == 0) {
                            getView().updatePage(index + 1, size);
                        }
                        uploadFrom(index + 1, id);
                    }
                });
    }

    /**
     * The output goes to the app cache directory with 1024 passed to Compress. An IOException
     * gives null so the caller can fall back to the source file.
     */
    private File compressImage(String path) {
        try {
            return Compress.compress(getContext(),
                    1024,
                    getContext().getCacheDir().getAbsolutePath(),
                    path);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
