/*
 * Presenter for choosing albums to attach to a family tree. It runs three independent AlbumApi
 * queries with the inherited token and hands each result to one SelectZupuAlbumContract view
 * method. All three behave the same way: failures go to onRequestFailed with the server message,
 * successes go to the matching show method, and both are dropped when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.SelectZupuAlbumContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public class SelectZupuAlbumPresenter extends BaseMvpPresenter<SelectZupuAlbumContract.ViewImpl> implements SelectZupuAlbumContract.PresenterImpl{

    public SelectZupuAlbumPresenter(Context context, SelectZupuAlbumContract.ViewImpl view){
        super(context, view);
    }

    @Override
    public void bindAlbumToZupu(String binded, String noBind) {
        // Lists album photos for binded, passing noBind and a fixed "100". The ""+ concatenation
        // turns a null noBind into the text "null" instead of passing null on.
        AlbumApi.listAlbumPhotos(token, binded, ""+noBind, "100")
                .compose(RxSchedulers.<AlbumPhotoEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumPhotoEntity albumPhotoEntity) {
                        if (isInvalid()) return;
                        getView().showAlbumPhoto(albumPhotoEntity);
                    }
                });
    }

    @Override
    public void loadAlbumPhotos(String userId) {
        // Queries the albums of userId with a fixed "100" and the fixed filter "myCreate", then
        // hands the list to showMyAlbums.
        AlbumApi.findAlbumsByUser(token, "100", userId, "myCreate")
                .compose(RxSchedulers.<AlbumMineListEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumMineListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumMineListEntity albumMineListEntity) {
                        if (isInvalid()) return;
                        getView().showMyAlbums(albumMineListEntity);
                    }
                });
    }

    @Override
    public void loadZupuAlbums(int pageOffset, int pageSize) {
        // pageOffset and pageSize are passed straight through, with a constant 100 as the last
        // argument. The presenter keeps no paging state, so the caller must track which offset
        // comes next.
        AlbumApi.getJiatingAlbums(token, pageOffset, pageSize, 100)
                .compose(RxSchedulers.<AlbumFamilyListEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumFamilyListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumFamilyListEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().showFamilyAlbum(normalEntity);
                    }
                });
    }
}
