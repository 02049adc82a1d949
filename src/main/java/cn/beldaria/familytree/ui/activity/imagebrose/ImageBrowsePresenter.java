/*
 * Holds the data and position behind the image browser and runs its server calls. Data comes from
 * the launch intent's "images" extra or from the AlibumDataModel and ZiLizoDataModel instances.
 * currentPosition is set by the load methods and by the view's page changes, and the view reads
 * ziliao items at that position. Delete and cover calls report back to the view only on success;
 * on failure nothing is called back.
 */
package cn.beldaria.familytree.ui.activity.imagebrose;

import android.content.Intent;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.entity.ZiLiaoUploadEntity;
import cn.beldaria.familytree.ui.model.AlibumDataModel;
import cn.beldaria.familytree.ui.model.ZiLizoDataModel;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageBrowsePresenter {

    private int currentPosition;
    private ImageBrowseView view;
    private List<String> imageUrls;
    private List<PhotosBean> photos;
    private String[] imageSuffixes = new String[]{".jpg", ".png", ".jpeg", "webp"};
    private AlibumDataModel albumModel;
    private ZiLizoDataModel ziliaoModel;

    public ImageBrowsePresenter(ImageBrowseView view) {
        this.view = view;
        albumModel = AlibumDataModel.getInstance();
        ziliaoModel = ZiLizoDataModel.getInstance();
    }

    /**
     * Picks the mode: a missing "images" extra means album photos from the model, otherwise the
     * URL list is shown; the position defaults to 0.
     */
    public void loadData() {
        Intent intent = view.getLaunchIntent();
        imageUrls = intent.getStringArrayListExtra("images");
        int position = intent.getIntExtra("position", 0);

        currentPosition = position;
        if (imageUrls == null) {
            photos = albumModel.getPhotos();
            view.showPhotos((ArrayList<PhotosBean>) photos, position);
        } else {
            view.showImages(imageUrls, position);
        }
    }

    /**
     * Only type 1 is handled; any other type shows nothing.
     */
    public void loadZiliao(int type, int pos) {
        if (type == 1) {
            currentPosition = pos;
            view.showZiliaoImages(ziliaoModel.getDataList(), pos);
        }
    }

    public ZiLiaoEntity.DataBean getZiliao(int pos) {
        return ziliaoModel.getDataList().get(pos);
    }

    public int getZiliaoCount() {
        return ziliaoModel.getDataList().size();
    }

    public PhotosBean getPhoto(int pos) {
        return photos.get(pos);
    }

    /**
     * In the album mode imageUrls is null, so the count comes from photos.
     */
    public int getImageCount() {
        if (imageUrls == null) return getPhotoCount();
        return imageUrls.size();
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    /**
     * The photo is removed from the list before the view is told, because onImageDeleted checks
     * getImageCount to decide whether to close.
     */
    public void deleteAlbumPhoto(String userId, String photoId, final int position) {
        AlbumApi.operatePhoto(photoId, userId, "delete").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OperateEntity>(null) {
                    @Override
                    protected void onFailure(String err, int code) {

                    }

                    @Override
                    protected void onSuccess(OperateEntity d) {
                        photos.remove(position);
                        view.onImageDeleted(photoId, position);
                    }
                });
    }

    /**
     * Builds a one-element JSON array that describes the item with state "delete" and an empty
     * subjectId, and posts it as application/json. The reply body is not inspected: any onNext
     * counts as success.
     */
    public void deleteZiliao(String userId, String appId, String type, String name, int itemId, String score, String url, String imgUrl, int position) {
        final List<ZiLiaoUploadEntity> list = new ArrayList<>();
        ZiLiaoUploadEntity entity = new ZiLiaoUploadEntity();
        entity.setId(itemId);
        entity.setType(type);
        entity.setAmount(score);
        entity.setUrl(url);
        entity.setCover(imgUrl);
        entity.setSubjectId("");
        entity.setUserId(userId);
        entity.setAppId(appId);
        entity.setState("delete");
        entity.setTitle(name);
        list.add(entity);
        Gson gson = new Gson();
        String value = gson.toJson(list);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, value);
        NetworkApiHelper.getInstance().uploadRequestBody(body).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity response) {
                        view.onImageDeleted("", position);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setAlbumCover(String userId, String photoId, String albumId, final int position) {
        NetworkApiHelper.getInstance().updatePhoto(userId, photoId, albumId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UpDataEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onSuccess(UpDataEntity d) {
                        view.onCoverSet(position);
                    }
                });
    }

    /**
     * Moves the new cover to index 0 of the list getPhotos returns and makes it the only photo
     * with isCover 1; for example, [A, B, C] with pos 2 becomes [C, A, B].
     */
    public void setCover(int pos) {
        PhotosBean photosBean = albumModel.getPhotos().get(pos);
        photosBean.setIsCover(1);
        albumModel.getPhotos().remove(pos);
        for (int i = 0; i < albumModel.getPhotos().size(); i++) {
            albumModel.getPhotos().get(i).setIsCover(0);
        }
        albumModel.getPhotos().add(0, photosBean);
    }

    /**
     * Removes the item from ZiLizoDataModel's list, so later indexes shift down by one.
     */
    public void removeZiliao(int pos) {
        ziliaoModel.getDataList().remove(pos);
    }
}
