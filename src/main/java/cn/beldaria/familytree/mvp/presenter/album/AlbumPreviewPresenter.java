/*
 * Sends the preview screen's album and photo requests. Each public method makes one call through
 * AlbumApi or NetworkApiHelper with the inherited token. It then hands the typed result to a
 * matching view method, or the error message to onRequestFailed, unless isInvalid() is true by
 * then. No method reads state left by another, so they can be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.album;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumPreviewContract;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewPresenter extends BaseMvpPresenter<AlbumPreviewContract.ViewImpl> implements AlbumPreviewContract.PresenterImpl {

    private List<File> files = new ArrayList<>();

    public AlbumPreviewPresenter(Context context, AlbumPreviewContract.ViewImpl view) {
        super(context, view);
    }


    /**
     * Requests AlbumApi.viewAlbum with photoId and passes the AlbumDetailEntity to
     * showAlbumDetail.
     */
    @Override
    public void deletePhoto(String photoId) {
        AlbumApi.viewAlbum(token, photoId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumDetailEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        // The error message is passed on unchanged; the int code is not used by
                        // this callback.
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AlbumDetailEntity data) {
                        if (isInvalid()) return;
                        getView().showAlbumDetail(data);
                    }
                });
    }

    /**
     * Calls operatePhoto with photoId, the token and the fixed operation "delete", in that order,
     * and passes the OperateEntity to showOperateResult.
     */
    @Override
    public void setCoverPhoto(String photoId) {
        AlbumApi.operatePhoto(photoId,token, "delete").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OperateEntity>(null) {
                    // Failures are passed to the view through onRequestFailed.
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }
                    @Override
                    protected void onSuccess(OperateEntity data) {
                        if (isInvalid()) return;
                        getView().showOperateResult(data);
                    }
                });
    }


    /**
     * Loads one page of an album's photos; page is sent as its decimal string, so 3 becomes "3",
     * beside a fixed "20", and the result goes to showPhoto.
     */
    @Override
    public void updatePhotoPosition(String albumId,int page) {
        AlbumApi.listAlbumPhotos(token, albumId, page+"", "20")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AlbumPhotoEntity data) {
                        if (isInvalid()) return;
                        getView().showPhoto(data);
                    }
                });
    }

    /**
     * Unlike the other methods here it goes through NetworkApiHelper, sending the token, photoId
     * and desc in that order; showUpdateResult receives the UpDataEntity.
     */
    @Override
    public void updatePhotoDescription(String desc, String photoId) {
        NetworkApiHelper.getInstance().updatePhoto(token, photoId, desc)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UpDataEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }
                    @Override
                    protected void onSuccess(UpDataEntity data) {
                        if (isInvalid()) return;
                        getView().showUpdateResult(data);
                    }
                });
    }

    /**
     * Pages through collected photos with pageNo converted the same way and the same fixed "20";
     * the result goes to showFavoritePhoto, not showPhoto.
     */
    @Override
    public void loadPhotoPage(int pageNo) {
        AlbumApi.listCollectedPhotos(token, pageNo+"", "20")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }
                    @Override
                    protected void onSuccess(AlbumPhotoEntity data) {
                        if (isInvalid()) return;
                        getView().showFavoritePhoto(data);
                    }
                });
    }
}
