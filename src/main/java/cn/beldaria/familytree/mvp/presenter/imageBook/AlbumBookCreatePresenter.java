/*
 * Drives the album-book creation screen with three independent ImageBookApi requests: create a
 * book, list the album styles, and list a book's initial pages. Each request is composed with
 * RxSchedulers.applySchedulers() and subscribed with a BaseObserver. Every callback returns before
 * touching getView() when isInvalid() is true, and otherwise hands its result to one view method.
 * The presenter keeps no state of its own between calls, beyond the inherited token and view.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumBookCreateContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;

public class AlbumBookCreatePresenter extends BaseMvpPresenter<AlbumBookCreateContract.ViewImpl> implements AlbumBookCreateContract.PresenterImpl {
    public AlbumBookCreatePresenter(Context context, AlbumBookCreateContract.ViewImpl iView) {
        super(context, iView);
    }

    @Override
    public void createAlbumBook(String title, String desc, int width, int height, String coverStyle, int pageCount, int utype) {
        // The first argument is a fixed empty string, and the other values go through unchanged
        // with the inherited token. A failure passes the server message to onRequestFailed, and a
        // success passes the whole response wrapper, not just its data, to showCreateAlbumResult.
        ImageBookApi.createBook("",
                token, title, desc, width, height, coverStyle, pageCount, utype
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> response) {
                if (isInvalid()) return;
                getView().showCreateAlbumResult(response);
            }
        });

    }


    /**
     * 获取相册分类
     */
    @Override
    public void loadAlbumStyles() {
        ImageBookApi.listStyles(token
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<AlbumStyleListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                // A failed style load is reported as showAlbumStyles(null) rather than through
                // onRequestFailed, so the view must accept a null list.
                getView().showAlbumStyles(null);
            }

            @Override
            protected void onSuccess(AlbumStyleListEntity response) {
                if (isInvalid()) return;
                getView().showAlbumStyles(response);
            }
        });
    }


    @Override
    public void loadAlbumBookPages(String bookId) {

        // Unlike the other two requests, this one sends only the book id and no token.
        ImageBookApi.listInitialBookPages(bookId
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<AlbumsBookPageListEntity>(null) {
            @Override
            protected void onFailure(String msg, int httpCode) {
                if (isInvalid()) return;
                // The server message is dropped here and the view receives onRequestFailed(null).
                getView().onRequestFailed(null);
            }

            @Override
            protected void onSuccess(AlbumsBookPageListEntity entity) {
                if (isInvalid()) return;
                getView().showAlbumBookPages(entity);
            }


        });
    }
}
