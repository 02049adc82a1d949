/*
 * Marks a photo as a favorite or clears the mark, and loads pages of the user's favorite photos.
 * Each server result or error message is passed straight to the view, and both requests drop their
 * callbacks when isInvalid() reports true.
 */
package cn.beldaria.familytree.mvp.presenter.album;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumFavoriteListContract;

public class AlbumFavoriteListPresenter extends BaseMvpPresenter<AlbumFavoriteListContract.ViewImpl>
        implements AlbumFavoriteListContract.PresenterImpl {

    public AlbumFavoriteListPresenter(Context context, AlbumFavoriteListContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void setFavorite(String id, boolean isFavorite) {
        // isFavorite chooses whether the mark is added or removed. The reply goes to showResult as
        // received, and the presenter does not inspect its code.
        AlbumApi.collectPhoto(token, id, isFavorite).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // The check comes before getView(), so nothing reaches the view while
                        // isInvalid() reports true.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity tData) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showResult(tData);

                    }
                });
    }

    @Override
    public void loadFavoritePage(int page) {
        // The page number and the page size are sent as strings, with the size fixed at "20". The
        // page is converted by concatenation, so 3 becomes "3".
        AlbumApi.listCollectedPhotos(token, page + "", "20").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AlbumPhotoEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(AlbumPhotoEntity tData) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFavoritePhoto(tData);

                    }
                });
    }
}
