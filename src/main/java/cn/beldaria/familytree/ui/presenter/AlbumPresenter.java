/*
 * Keeps the state of one album screen: each request goes through FamilytreeApi, is threaded by
 * RxSchedulers, and reports to AlbumView. Every failure message goes to onOperationDone. The
 * photos list grows with each loaded page and is never reset by a load. The view should therefore
 * call clearPhotos before loading the first page again; otherwise pages repeat. For example,
 * reloading two pages of 9 without clearing yields 36 entries instead of 18.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AlbumEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.ui.view.AlbumView;

/**
 * One family album (ui/activity/album/AlbumActivity): its info, its photos page by page, the
 * password check, deleting selected photos and recording a share. The photos of all loaded pages
 * are kept in one list, which is the list handed to the view each time.
 */
public class AlbumPresenter extends BasePresenter<AlbumView> {

    /**
     * getPhotos and showPhotos share this instance, so the view holds a live list that addPhoto
     * and clearPhotos change directly.
     */
    private final List<PhotosBean> photos = new ArrayList<>();

    public AlbumPresenter(LifecycleProvider lifecycleProvider, Context context, AlbumView view) {
        super(lifecycleProvider, context, view);
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void addPhoto(PhotosBean photosBean) {
        photos.add(photosBean);
    }

    public void clearPhotos() {
        photos.clear();
    }

    public void loadAlbumInfo(String albumId, String userId) {
        // Unlike loadPhotos, this method takes the user id from the caller.
        FamilytreeApi.getInstance().fetchAlbumInfo(userId, albumId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumEntity>(this) {
                    @Override
                    protected void onSuccess(AlbumEntity entity) {
                        getView().showAlbumInfo(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onOperationDone(msg);
                    }
                });
    }

    /** page and size are decimal text (familyAlbums/findPhotoList), for the signed-in user. */
    public void loadPhotos(String albumId, String page, String size) {
        String userId = SpConstant.getInstance(getContext()).getUserId();
        FamilytreeApi.getInstance().fetchAlbumPhotos(userId, albumId, page, size).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(this) {
                    @Override
                    protected void onSuccess(AlbumPhotoEntity entity) {
                        // A page with no data appends nothing, but the view is still handed the
                        // list, so it redraws with the pages it already has.
                        if (entity.getData() != null) {
                            photos.addAll(entity.getData());
                        }
                        getView().showPhotos(photos);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onOperationDone(msg);
                    }
                });
    }

    /** familyAlbums/verifyFamilyAlbumsPassword; a wrong password comes back through onOperationDone. */
    public void verifyPassword(String albumId, String password) {
        // A success carries no data the view needs; it is told only that the password passed.
        FamilytreeApi.getInstance().deleteAlbum(albumId, password).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(this) {
                    @Override
                    protected void onSuccess(DeleteEntity entity) {
                        getView().onPasswordVerified();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onOperationDone(msg);
                    }
                });
    }

    /** photoIds joined by the screen; familyAlbums/deleteManyFamilyAlbumsPhoto. */
    public void deletePhotos(String photoIds, String userId) {
        FamilytreeApi.getInstance().deletePhotos(photoIds, userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        // The server message is shown first and then the view is asked to reload.
                        // The photos list is not cleared here, so the reload path has to clear it.
                        getView().onOperationDone(entity.getMessage());
                        getView().reloadData();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onOperationDone(msg);
                    }
                });
    }

    /** Records the share (familyAlbums/shareFamilyAlbums); the screen has already opened the share sheet. */
    public void shareAlbum(String albumId, String userId) {
        // Both callbacks are empty, so the view hears nothing about success or failure.
        FamilytreeApi.getInstance().removeAlbumPhoto(albumId, userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                    }
                });
    }
}
