/*
 * Sends two edits for a single photo: a text through addIntro, and the favorite flag through
 * collectPhoto. Each reply goes to its own view method, and failures go to onRequestFailed. Every
 * callback is skipped when isInvalid() reports true.
 */
package cn.beldaria.familytree.mvp.presenter.album;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumImageContract;

public class AlbumImagePresenter extends BaseMvpPresenter<AlbumImageContract.ViewImpl>
        implements AlbumImageContract.PresenterImpl {

    public AlbumImagePresenter(Context context, AlbumImageContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void updateImageName(String id, String name) {
        // The name argument is sent as the addIntro text. The reply reaches showSaveResult without
        // its code being checked, so the view decides whether the save worked.
        AlbumApi.addIntro(token, id, name).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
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
                        getView().showSaveResult(tData);

                    }
                });
    }

    @Override
    public void setFavorite(String id, boolean isFavorite) {
        // This makes the same collectPhoto request as the favorites list presenter, and the reply
        // goes to showResult.
        AlbumApi.collectPhoto(token, id, isFavorite).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // The check comes before getView() in each callback, so late replies do
                        // not reach the view.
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
}
