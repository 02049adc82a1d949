/*
 * Loads a family's album page and album base info for the view, and uploads a list of local media
 * files to an album one at a time. deleteAlbums stores the paths in filePaths and starts
 * uploadFrom at index 0. Each step runs on a pooled worker thread: it compresses an image, or
 * extracts a frame and duration from a video, then uploads the file and records it through
 * saveAlbumPhoto. The callback of that call starts the next index, so only one file is in flight.
 * The chain ends by posting hideLoading3 to the main thread.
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
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumFamilyContract;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;
import cn.beldaria.familytree.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumFamilyPresenter extends BaseMvpPresenter<AlbumFamilyContract.ViewImpl>
        implements AlbumFamilyContract.PresenterImpl {
    /**
     * Holds the paths of the current upload run. uploadFrom reads it at every step for both the
     * bound check and the file lookup, so replacing it during a run changes which files the later
     * steps see.
     */
    private List<String> filePaths = new ArrayList<>();

    public AlbumFamilyPresenter(Context context, AlbumFamilyContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadAlbumPage(int page, int familyId) {
        // Requests the given page of the family's albums with a fixed page size of 20. The result
        // or the error message goes to the view unless isInvalid() reports true when the callback
        // runs.
        AlbumApi.getJiatingAlbums(token, page, familyId, 20).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumFamilyListEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // Each callback returns early when isInvalid() reports true, before it
                        // touches getView().
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumFamilyListEntity tData) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFamilyAlbumInfo(tData);

                    }
                });
    }

    @Override
    public void selectTab(int publicType) {
        // Fetches album base info for publicType and passes it to showAlbumBaseInfo, or passes the
        // message to onRequestFailed.
        AlbumApi.getAlbumBaseInfoByFamily(token, publicType).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumBaseInfoEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumBaseInfoEntity tData) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showAlbumBaseInfo(tData);

                    }
                });
    }

    @Override
    public void deleteAlbums(String id, List<String> filePaths) {
        this.filePaths = filePaths;
        // Starts the sequential upload at the first path. Later steps are chained from worker
        // threads and callbacks, so this method returns before any file is sent.
        uploadFrom(0, id);
    }

    // Uploads the file at index on a worker thread, then moves on to the next one
    private void uploadFrom(int index, String id) {
        // This is the end of the list, and it is reached at once when the list is empty. This
        // branch can run on a pool thread after a failed upload, so the view is updated through
        // the main looper.
        if (index >= filePaths.size()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The view may have been detached while uploads ran, so it is checked before
                    // hideLoading3 is called.
                    if (getView() != null) {
                        getView().hideLoading3();
                    }
                }
            });
            return;
        }
        // Compression, frame extraction and uploads block, so they run on the shared pool. index
        // and id are captured, and filePaths.get(index) is read when the task runs.
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String path = filePaths.get(index);
                File file = null;
                String thumb = "";
                int duration = 0;
                if (FileUtil.isImageFile(path)) {
                    // compressImage returns null on IOException, and the original file is uploaded
                    // instead.
                    file = compressImage(path);
                    if (file == null) {
                        file = new File(path);
                    }
                } else {
                    LogHelper.getInstance().log("video:" + path);
                    file = new File(path);
                    // A video's thumbnail is uploaded first. thumb is set only when a frame was
                    // saved and uploaded, and stays empty otherwise.
                    File thumbnail = extractVideoThumbnail(path);
                    if (thumbnail != null) {
                        String thumbPath = "/photos/album/" + id + "/" + thumbnail.getName();
                        // The thumbnail goes into the same album folder as the video. For example,
                        // id 7 and frame file x.png give the path /photos/album/7/x.png.
                        if (NetworkUtils.uploadFile(thumbnail.getAbsolutePath(), thumbPath)) {
                            thumb = "https://imgs0.photo-cdn.example" + thumbPath;
                        }
                    }
                    // The duration is in whole seconds, and it stays 0 when the metadata can't be
                    // read.
                    duration = getVideoDuration(path);
                }
                // The remote path is built from the album id and the local file name. For example,
                // id 7 and a.jpg give /photos/album/7/a.jpg, and the public URL is the fixed host
                // prefix followed by that path. Two files with the same name in one album map to
                // the same path.
                String picPath = "/photos/album/" + id + "/" + file.getName();
                String url = "https://imgs0.photo-cdn.example" + picPath;
                boolean success = NetworkUtils.uploadFile(file.getAbsolutePath(), picPath);
                if (success) {
                    LogHelper.getInstance().log(url);
                    // On success the chain goes on from saveAlbumPhoto's callbacks, so the next
                    // file starts only after the server record call has finished.
                    saveAlbumPhoto(id, index, url, file.getName(), thumb, filePaths.size(), file.length(), duration);
                } else {
                    // A failed upload skips this file without telling the view, and the next step
                    // is scheduled straight from this worker thread.
                    uploadFrom(index + 1, id);
                }
            }
        });
    }

    /**
     * METADATA_KEY_DURATION is in milliseconds, and integer division by 1000 truncates it: 12,345
     * ms gives 12. Any exception, including parseInt on a missing value, leaves the result at 0.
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
                // The retriever is released in finally so it is freed on both paths. An error
                // thrown by release is only logged.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Saves the frame returned by getFrameAtTime() as a PNG in the image cache directory. The file
     * is named by the MD5 of the source path, so the same video always gets the same file name.
     * Any exception gives null.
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
     * Records the uploaded file with the server, and either callback then advances the chain.
     * index and size are used only for the progress update.
     */
    private void saveAlbumPhoto(String id, int index, String url, String name, String thumb, int size, long fileSize, int duration) {
        AlbumApi.savePhoto(token, id, url, name, thumb, fileSize, duration).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // A detached view ends the whole chain here: no further files are uploaded
                        // and hideLoading3 is not called.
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
                        // Progress counts files done out of the total, for example 2 of 5 after
                        // index 1, and it is reported only when the code is 0. A non-zero code
                        // still moves on to the next file.
                        if (tData.getCode() == 0) {
                            getView().updatePage(index + 1, size);
                        }
                        uploadFrom(index + 1, id);
                    }
                });
    }

    /**
     * Writes the compressed output to the app cache directory, passing 1024 to Compress. It
     * returns null on IOException so the caller can fall back to the source file.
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
