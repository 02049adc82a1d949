/*
 * Uploads local photos and videos into an album one file at a time, and sends single album
 * requests for the view. deleteAlbums stores the paths in photoPaths and calls uploadPhoto at
 * index 0. Each step prepares and uploads one file on a pool thread, savePhoto registers it
 * through AlbumApi, and that request's callback starts the next index, so a chain has one file in
 * flight at a time. Past the last index, onOperateComplete is posted to the main thread. Each
 * other public method sends one request with the inherited token and passes the result, or the
 * error message via onRequestFailed, to the view.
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
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumMineContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;
import cn.beldaria.familytree.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlbumMinePresenter extends BaseMvpPresenter<AlbumMineContract.ViewImpl> implements AlbumMineContract.PresenterImpl {

    /**
     * Paths of the current upload chain, replaced by deleteAlbums and read by index on pool
     * threads; its size is also the total passed to updatePage.
     */
    private List<String> photoPaths =new ArrayList<>();

    public AlbumMinePresenter(Context context, AlbumMineContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Returns a compressed copy written to the app cache directory, or null when Compress throws
     * IOException, which lets uploadPhoto fall back to the original file.
     */
    private File compressImage(String path){
        try {
            File toFile = Compress.compressToFile(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), path);
            return toFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One step of the chain: handles photoPaths[position], then moves on to position + 1, directly
     * when the upload fails or from savePhoto's callbacks, so a failed file is skipped, not
     * retried. With paths [a, b], index 0 uploads a, its save callback runs index 1 for b, and
     * index 2 takes the end branch.
     */
    private void uploadPhoto(final int position, final String albumId) {

        // Also reached at once for an empty list; the completion is posted to the main looper
        // because this call may come from a pool thread after a failed upload.
        if (position >= photoPaths.size()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isInvalid()) return;
                    getView().onOperateComplete();
                }
            });
            return;
        }

        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String path = photoPaths.get(position);
                //需要判断是视频还是照片
                File file;
                boolean isPhoto = FileUtil.isImageFile(path);
                String thumbUrl = "";
                int timeLen = 0;
                if (isPhoto) {
                    file = compressImage(path);
                    if (file == null) { //图片压缩失败直接上传图片
                        file = new File(path);
                    }
                } else {//视频除了存储原视频外，还需要上传视频封面图片
                    LogHelper.getInstance().log("video:" + path);
                    file = new File(path);
                    //提取视频封面
                    File thumbFile = extractVideoThumbnail(path);
                    // The video itself is uploaded even when no frame could be saved or the cover
                    // upload failed; thumbUrl then stays empty.
                    if (thumbFile != null) {
                        String thumbKey = "/photos/album/" + albumId + "/" + thumbFile.getName();
                        if (NetworkUtils.uploadFile(thumbFile.getAbsolutePath(), thumbKey)) {
                            thumbUrl = "https://images.familytree.example" + thumbKey;
                        }
                    }
                    //视频时间
                    timeLen = getVideoDuration(path);
                }
                // The key uses only albumId and the uploaded file's name, so a compressed photo is
                // stored under its cache copy's name, and the saved URL is the fixed image host
                // followed by that key.
                String key = "/photos/album/" + albumId + "/" + file.getName();
                final String imageUrl = "https://images.familytree.example" + key;
                if (NetworkUtils.uploadFile(file.getAbsolutePath(), key)) {
                    LogHelper.getInstance().log(imageUrl);
                    savePhoto(albumId, position, imageUrl, file.getName(), thumbUrl, photoPaths.size(), file.length(), timeLen);
                } else {
                    // A failed upload skips savePhoto and so gives no updatePage call for this
                    // file.
                    uploadPhoto(position + 1, albumId);
                }
            }
        });
    }

    /**
     * Returns whole seconds, truncated: the metadata value is in milliseconds, so "65432" gives
     * 65. A missing value makes parseInt throw, and that, like an unreadable source, returns 0.
     */
    private int getVideoDuration(String videoPath) {
        int duration;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            duration = Integer
                    .parseInt(mmr
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            duration = 0;
            e.printStackTrace();
        } finally {
            releaseRetriever(mmr);
        }
        return duration;
    }

    /**
     * Swallows exceptions from release() so that a failure there, inside a finally block, cannot
     * replace the caller's return value.
     */
    private void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a frame of the video as a PNG in LocalConstant.cacheImageDir, named from Md5Util.md5
     * of the path; any exception, from reading the video or writing the file, returns null.
     */
    private File extractVideoThumbnail(String videoPath) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            Bitmap bitmap = mmr.getFrameAtTime();
            File thumbnailFile = FileUtil.saveBitmapAsFile(bitmap, LocalConstant.cacheImageDir, Md5Util.md5(videoPath) + ".png");
            return thumbnailFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseRetriever(mmr);
        }
    }

    /**
     * Records an uploaded file on the server via AlbumApi.savePhoto; whichever callback fires, the
     * chain continues at position + 1 unless no view is attached.
     */
    private void savePhoto(final String albumId, final int position, String imageUrl, String name, String videoThumb, final int totalCount, long size, int timeLen) {

        AlbumApi.savePhoto(token, albumId, imageUrl, name, videoThumb, size, timeLen)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        // With no view attached the chain stops here, so later files are neither
                        // uploaded nor reported.
                        if (getView() == null) return;
                        // Progress counts only code 0 replies: with three paths, a failed first
                        // file and a saved second give updatePage(2, 3).
                        if (normalEntity.getCode() == 0) {
                            getView().updatePage(position + 1, totalCount);
                        }
                        uploadPhoto(position + 1, albumId);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (getView() == null) return;
                        uploadPhoto(position + 1, albumId);
                    }
                });
    }

    /**
     * Fetches album base info for showAlbumBaseInfo; as in the other single requests here,
     * callbacks return once isInvalid() is true.
     */
    @Override
    public void refreshMineAlbums() {
        AlbumApi.getAlbumBaseInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumBaseInfoEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AlbumBaseInfoEntity data) {
                        if (isInvalid()) return;
                        getView().showAlbumBaseInfo(data);
                    }
                });
    }

    /**
     * Sends AlbumApi.setTop for albumId and passes the returned NormalEntity to showResult.
     */
    @Override
    public void loadAlbumsByUser(String albumId) {
        AlbumApi.setTop(token, albumId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) return;
                        getView().showResult(data);
                    }
                });
    }


    /**
     * Starts an upload chain for albumId over paths; the view then gets updatePage for each saved
     * file and onOperateComplete once the index passes the end.
     */
    @Override
    public void deleteAlbums(final String albumId, List<String> paths) {
        // Stores the caller's list itself rather than a copy, so the chain reads any later changes
        // to it.
        photoPaths = paths;
        uploadPhoto(0,albumId);
    }

    /**
     * Requests the user's album list through findAlbumsByUser with contentId, albumName and a
     * fixed "20", and hands it to showMineAlbums.
     */
    @Override
    public void renameAlbum(String contentId, String albumName) {
        AlbumApi.findAlbumsByUser(token, "20", contentId, albumName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumMineListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }
                    @Override
                    protected void onSuccess(AlbumMineListEntity data) {
                        if (isInvalid()) return;
                        getView().showMineAlbums(data);
                    }
                });
    }

    /**
     * Sends AlbumApi.deleteAlbum for albumId and passes the DeleteEntity to onDeleteResult.
     */
    @Override
    public void requestAlbumInfo(String albumId) {
        AlbumApi.deleteAlbum(token, albumId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(DeleteEntity data) {
                        if (isInvalid()) return;
                        getView().onDeleteResult(data);
                    }
                });
    }

    /**
     * Sends updateAlbum with the token third, after albumType and albumId, and reports the
     * resulting AddAlbumeEntity through onAlbumAdded.
     */
    @Override
    public void updateAlbumInfo(String albumType,String albumId,String albumName, String albumRegh, String fireWallIds, String permit, String source) {
        AlbumApi.updateAlbum(albumType,albumId,token, albumName, albumRegh, fireWallIds, permit, source)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AddAlbumeEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AddAlbumeEntity data) {
                        if (isInvalid()) return;
                        getView().onAlbumAdded(data);
                    }
                });
    }

}
