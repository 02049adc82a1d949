/*
 * Creates and edits albums and uploads local photos and videos into one, reporting to the view.
 * addPhotos stores the paths and calls uploadPhoto at index 0. Each step prepares and uploads one
 * file on a pool thread, savePhoto registers it through AlbumApi, and that request's callback
 * starts the next index, so within a chain files go up one after another. Past the last index,
 * onPhotosUploaded is posted to the main thread. The remaining public methods each make one
 * AlbumApi request and pass its result, or its error message via onRequestFailed, to the view.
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
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.CreateAlbumContract;
import cn.beldaria.familytree.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateAlbumPresenter extends BaseMvpPresenter<CreateAlbumContract.ViewImpl> implements CreateAlbumContract.PresenterImpl {

    /**
     * Paths of the current upload chain, set by addPhotos and read by index on pool threads; its
     * size is the total passed to updatePage.
     */
    private List<String> photoPaths =new ArrayList<>();

    public CreateAlbumPresenter(Context context, CreateAlbumContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Compresses the image into the app cache directory; a null return on IOException makes
     * uploadPhoto send the original instead.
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
     * Handles photoPaths[position], then continues at position + 1, either directly after a failed
     * upload or from savePhoto's callbacks, so no file is retried. With two paths, indices 0 and 1
     * upload and index 2 ends the chain.
     */
    private void uploadPhoto(final int position,final String albumId) {

        // Taken at once for an empty list; posted to the main looper since this can run on a pool
        // thread, and guarded by getView() rather than isInvalid().
        if (position >= photoPaths.size()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) getView().onPhotosUploaded();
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
                // thumbUrl and timeLen keep their empty and 0 defaults for photos.
                if(isPhoto) {
                    file = compressImage(path);
                    if(file==null){ //图片压缩失败直接上传图片
                        file = new File(path);
                    }
                }else{
                    //视频除了存储原视频外，还需要上传视频封面图片
                    LogHelper.getInstance().log("video:"+path);
                    file = new File(path);
                    //提取视频封面
                    File thumbFile = extractVideoThumbnail(path);
                    // A video without an extractable or uploaded frame is still uploaded, with an
                    // empty thumbUrl.
                    if(thumbFile!=null) {
                        // The cover shares the album's key prefix with the video it belongs to.
                        String thumbKey = "/photos/album/" + albumId + "/" + thumbFile.getName();
                        if (NetworkUtils.uploadFile(thumbFile.getAbsolutePath(), thumbKey)) {
                            thumbUrl = "https://images.familytree.example" + thumbKey;
                        }
                    }
                    //视频时间
                    timeLen = getVideoDuration(path);
                }


                // Key and URL use only albumId and the uploaded file's name, so a compressed photo
                // is stored under its cache copy's name.
                String key = "/photos/album/"+albumId+"/"+file.getName();
                final String imageUrl = "https://images.familytree.example"+key;
                if(NetworkUtils.uploadFile(file.getAbsolutePath(), key)) {
                    LogHelper.getInstance().log(imageUrl);
                    // file.length() is the uploaded file's size, which for a compressed photo is
                    // the copy's.
                    savePhoto(albumId,position, imageUrl, file.getName(),thumbUrl,photoPaths.size(),file.length(),timeLen);
                }else {
                    // Skips savePhoto, so this file gets no updatePage.
                    uploadPhoto(position+1,albumId);
                }
            }
        });
    }

    /**
     * Whole seconds from the millisecond metadata, truncated: "1999" gives 1. A null value or
     * unreadable source ends in the catch and returns 0.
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
     * Uses no presenter state; catching here keeps a failing release() inside a finally block from
     * replacing the caller's result.
     */
    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a frame as a PNG in LocalConstant.cacheImageDir, named from Md5Util.md5 of videoPath;
     * any exception returns null, and the retriever is still released.
     */
    private File extractVideoThumbnail(String videoPath){

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            Bitmap bitmap = mmr.getFrameAtTime();
            File thumbnailFile = FileUtil.saveBitmapAsFile(bitmap, LocalConstant.cacheImageDir, Md5Util.md5(videoPath)+".png");
            return thumbnailFile;
        }catch (Exception  e){
            e.printStackTrace();
            return  null;
        } finally {
            releaseRetriever(mmr);
        }
    }

    /**
     * Records the uploaded file through AlbumApi.savePhoto; both callbacks continue the chain at
     * position + 1 while a view is attached.
     */
    private void savePhoto(final String albumId,final int position, String imageUrl, String name,String videoThumb, final int totalCount,long size,int timeLen) {

        AlbumApi.savePhoto(token, albumId, imageUrl,name,videoThumb,size,timeLen)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        // Without a view the chain ends here and later files are not uploaded.
                        if (getView() == null) return;
                        // Only a code 0 reply advances the view's progress: with four paths,
                        // saving index 2 reports updatePage(3, 4).
                        if(normalEntity.getCode()==0) {
                            getView().updatePage(position + 1, totalCount);
                        }
                        uploadPhoto(position+1,albumId);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (getView() == null) return;
                        uploadPhoto(position+1,albumId);
                    }
                });
    }

    /**
     * Fetches one album via getOneAlbum for contentId and passes the ManagerAlbumEntity to
     * showManagedAlbum.
     */
    @Override
    public void deleteAlbum(String contentId) {
        AlbumApi.getOneAlbum(token, contentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ManagerAlbumEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ManagerAlbumEntity data) {
                        if (isInvalid()) return;
                        getView().showManagedAlbum(data);
                    }
                });
    }

    /**
     * Sends updateAlbum with albumName second and the token third, then reports the
     * AddAlbumeEntity through onAlbumAdded.
     */
    @Override
    public void updateAlbumInfo(String albumType,String albumName, String albumRegh, String fireWallIds, String permit, String source, String sourceId) {
        AlbumApi.updateAlbum(albumType,albumName,token, albumRegh, fireWallIds, permit, source, sourceId)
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


    /**
     * Starts an upload chain for albumId; the view later receives updatePage per saved file and
     * onPhotosUploaded at the end.
     */
    @Override
    public void addPhotos(String albumId, List<String> paths) {
        photoPaths = paths;
        uploadPhoto(0,albumId);
    }

    /**
     * Sends createAlbum with contentId before the token; the new album comes back through
     * onAlbumAdded.
     */
    @Override
    public void createAlbum(String contentId,String albumName, String albumRegh, String fireWallIds, String permit, String source) {
        AlbumApi.createAlbum(contentId,token, albumName, albumRegh, fireWallIds, permit, source)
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

    /**
     * Unlike the other requests here, passes no token: it sends spaceId, the name, albumRegh,
     * fireWallIds, an empty string and desc, then reports through onAlbumAdded.
     */
    @Override
    public void createAlbumWithType(int spaceId,String albumName, String albumRegh, String fireWallIds, String desc) {

        AlbumApi.createAlbumWithCategory(spaceId, albumName, albumRegh, fireWallIds, "", desc)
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
