/*
 * Connects an album view to AlbumApi. Each public request method makes one call with the
 * presenter's token, applies the RxSchedulers schedulers, and passes the result to one view
 * callback, or passes the error message to onRequestFailed. deletePhotos stores a list of file
 * paths and starts a chain: uploadPhoto processes one path on a pooled thread, saveAlbumPhoto
 * records it on the server, and then uploadPhoto is called with the next index. Once the index
 * passes the end of the list, hideLoading2 is posted to the main thread. photoPaths is the only
 * state the chain steps share, and it is read again at every step.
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
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumDetailContract;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AlbumDetailPresenter extends BaseMvpPresenter<AlbumDetailContract.ViewImpl>
        implements AlbumDetailContract.PresenterImpl {
    /**
     * This list is set only by deletePhotos. It is read by upload tasks on pool threads and
     * supplies the total passed to updatePage. It is null until deletePhotos has run.
     */
    private List<String> photoPaths;

    @Override
    public void setVisibility(final String albumId, final boolean visibility) {
        // Sends the visibility flag through collectPhoto and passes the returned NormalEntity to
        // showResult.
        AlbumApi
                .collectPhoto(token, albumId, visibility)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // When isInvalid() reports true, the result is dropped without touching
                        // the view. The other request methods use the same guard.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showResult(value);
                    }
                });
    }

    @Override
    public void deleteAlbum(String albumId) {
        // Requests the album's details through viewAlbum and gives the AlbumDetailEntity to
        // showAlbumDetail.
        AlbumApi
                .viewAlbum(token, albumId)
                .compose(RxSchedulers.<AlbumDetailEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumDetailEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumDetailEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showAlbumDetail(value);
                    }
                });
    }

    /**
     * No state of its own is set up here, so photoPaths stays null until deletePhotos is called.
     */
    public AlbumDetailPresenter(Context context, AlbumDetailContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadAlbumPage(int page, int count) {
        // page and count are passed through unchanged, with a fixed 100 as the fourth argument.
        // The list is delivered to showFamilyAlbum.
        AlbumApi
                .getJiatingAlbums(token, page, count, 100)
                .compose(RxSchedulers.<AlbumFamilyListEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumFamilyListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumFamilyListEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFamilyAlbum(value);
                    }
                });
    }

    @Override
    public void updatePhotoPosition(String id, int sort) {
        // sort is turned into text by concatenation, so 3 becomes "3", and it is sent with a fixed
        // "20" to listAlbumPhotos. The resulting AlbumPhotoEntity goes to showPhoto.
        AlbumApi
                .listAlbumPhotos(token, id, sort + "", "20")
                .compose(RxSchedulers.<AlbumPhotoEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumPhotoEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPhoto(value);
                    }
                });
    }

    @Override
    public void deletePhotos(String albumId, List<String> photos) {
        // The caller's list is stored by reference, without a copy. Changing it while the chain
        // runs changes which paths are uploaded and the total that is reported.
        this.photoPaths = photos;
        // Starts the chain at the first path. With an empty list, uploadPhoto immediately posts
        // hideLoading2. A null list throws on this thread when its size is read.
        uploadPhoto(0, albumId);
    }

    @Override
    public void requestAlbumInfo(String id) {
        // Calls deleteAlbum with the given id and passes the DeleteEntity to onDeleteResult.
        AlbumApi
                .deleteAlbum(token, id)
                .compose(RxSchedulers.<DeleteEntity>applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(DeleteEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onDeleteResult(value);
                    }
                });
    }

    @Override
    public void refresh() {
        // Asks findAlbumsByUser for the user's albums with the fixed values "100", "0" and
        // "myCreate", and shows them through showMineAlbums.
        AlbumApi
                .findAlbumsByUser(token, "100", "0", "myCreate")
                .compose(RxSchedulers.<AlbumMineListEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumMineListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumMineListEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showMineAlbums(value);
                    }
                });
    }

    @Override
    public void updateAlbumInfo(String id, String name, String url, String brief, String type, String privacy, String videoUrl) {
        // updateAlbum takes id and name before token, unlike the other calls, so the argument
        // order matters here. Its result is reported through onAlbumAdded.
        AlbumApi
                .updateAlbum(id, name, token, url, brief, type, privacy, videoUrl)
                .compose(RxSchedulers.<AddAlbumeEntity>applySchedulers())
                .subscribe(new BaseObserver<AddAlbumeEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AddAlbumeEntity value) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onAlbumAdded(value);
                    }
                });
    }

    // Uploads the file at index in the background; the next one follows once it is saved or skipped
    private void uploadPhoto(final int index, final String albumId) {
        // This end check runs on the caller's thread. That is the deletePhotos thread for index 0,
        // a pool thread after a failed upload, or the observer's thread after a save. For example,
        // with three paths, indexes 0 to 2 are processed and index 3 ends the chain.
        if (index >= photoPaths.size()) {
            // The view is touched only on the main looper, because this point can be reached from
            // a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The view may have gone away by the time the posted task runs. In that case
                    // the loading state is not hidden.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading2();
                }
            });
            return;
        }
        // Compression, frame extraction and uploading all block, so they run on the shared pool
        // instead of the caller's thread.
        ThreadPoolProxyFactory
                .getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The path is read when the task runs, not when it is submitted, so it
                        // comes from whatever list photoPaths holds at that moment.
                        String path = photoPaths.get(index);
                        File file;
                        String video = "";
                        int videoDuration = 0;

                        if (FileUtil.isImageFile(path)) {
                            // Images are uploaded as a compressed copy. If compression fails, the
                            // original file at path is used instead.
                            file = compressPhoto(path);
                            if (file == null) {
                                file = new File(path);
                            }
                        } else {
                            // Any file that is not an image is treated as a video. One frame is
                            // saved as a PNG and uploaded to the same album folder. Its URL goes
                            // into video, which stays "" when no frame could be taken or uploaded.
                            LogHelper.getInstance().log("video:" + path);
                            // The video file itself is uploaded unchanged. Only the extracted
                            // frame is created as a separate file.
                            file = new File(path);
                            File videoFile = extractVideoThumbnail(path);
                            if (videoFile != null) {
                                // The frame's file name is an MD5 hash of the video path, so the
                                // same video path always maps to the same key in this album.
                                String videoKey = "/photos/album/" + albumId + "/" + videoFile.getName();
                                if (NetworkUtils.uploadFile(videoFile.getAbsolutePath(), videoKey)) {
                                    video = "https://imgs0.photohost.example" + videoKey;
                                }
                            }

                            // The duration is in whole seconds, and it is 0 if it cannot be read.
                            videoDuration = getVideoDuration(path);
                        }

                        // The key is built from the album id and the file name, for example
                        // "/photos/album/a1/x.jpg" for album a1 and file x.jpg. The URL is built
                        // before uploading and is used only if the upload succeeds.
                        String key = "/photos/album/" + albumId + "/" + file.getName();
                        String url = "https://imgs0.photohost.example" + key;
                        if (NetworkUtils.uploadFile(file.getAbsolutePath(), key)) {
                            LogHelper.getInstance().log(url);
                            // The size passed is that of the file actually uploaded, which for
                            // images is the compressed copy. The total is the list size at this
                            // moment.
                            saveAlbumPhoto(albumId, index, url, file.getName(), video, photoPaths.size(), file.length(), videoDuration);
                        } else {
                            // A failed upload is skipped without any callback to the view. The
                            // next index is processed as a new pool task.
                            uploadPhoto(index + 1, albumId);
                        }
                    }
                });
    }

    private int getVideoDuration(String path) {
        int duration = 0;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // The duration metadata is in milliseconds, and integer division drops the remainder,
            // so 12345 becomes 12.
            duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                    / 1000;
        } catch (Exception e) {
            // A missing duration makes parseInt fail. The exception lands here, and 0 is returned.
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

    private File extractVideoThumbnail(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // With no time argument, the retriever chooses which frame to return.
            Bitmap bitmap = media.getFrameAtTime();
            // Hashing the path gives a stable name for each video, and the frame is saved into
            // LocalConstant.cacheImageDir.
            String fileName = Md5Util.md5(path) + ".png";
            return FileUtil.saveBitmapAsFile(bitmap, LocalConstant.cacheImageDir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns null only when compression throws an IOException, which tells uploadPhoto to fall
     * back to the original file.
     */
    private File compressPhoto(String path) {
        try {
            // The compressed output is written to the app's cache directory. The value 1024 is
            // passed to Compress unchanged.
            return Compress.compressToFile(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Records an uploaded file on the server. video is the frame URL, or "" when no frame was
     * uploaded. After a successful response, this method drives the chain on to the next index.
     */
    private void saveAlbumPhoto(String albumId, final int index, String url, String name, String video, final int total, long size, int videoDuration) {
        AlbumApi
                .savePhoto(token, albumId, url, name, video, size, videoDuration)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // Unlike the other callbacks, these check only getView() for null. If the
                        // view is gone, the callback returns before continuing the chain.
                        if (getView() == null) {
                            return;
                        }
                        // Reports the error and does not call uploadPhoto. The remaining paths are
                        // therefore not processed, and hideLoading2 is not posted.
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity value) {
                        if (getView() == null) {
                            return;
                        }
                        // Progress is shown only for code 0, counted from 1. For example,
                        // finishing index 1 of 5 calls updatePage(2, 5).
                        if (value.getCode() == 0) {
                            getView().updatePage(index + 1, total);
                        }
                        // The chain moves on after every successful response, even when code is
                        // not 0.
                        uploadPhoto(index + 1, albumId);
                    }
                });
    }
}
