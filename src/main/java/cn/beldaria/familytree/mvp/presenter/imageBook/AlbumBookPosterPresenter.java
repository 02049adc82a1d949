/*
 * Fetches one album book by id with the inherited token and hands it to the poster view. A failure
 * passes the server message to onRequestFailed. On success only response.getData() is forwarded,
 * so the view receives the unwrapped book entity rather than the wrapper. Both callbacks return
 * before touching the view once isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumBookPosterContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;

public class AlbumBookPosterPresenter extends BaseMvpPresenter<AlbumBookPosterContract.ViewImpl> implements AlbumBookPosterContract.PresenterImpl {
    public AlbumBookPosterPresenter(Context context, AlbumBookPosterContract.ViewImpl iView) {
        super(context, iView);
    }


    @Override
    public void loadAlbumBookPoster(String bookId) {


        ImageBookApi.getBookById(
                 token, bookId
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> response) {
                if (isInvalid()) return;
                getView().showAlbumBookPoster(response.getData());
            }
        });


    }


}
