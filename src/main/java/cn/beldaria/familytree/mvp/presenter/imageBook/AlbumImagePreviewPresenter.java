/*
 * Supplies the preview screen with three independent ImageBookApi requests: a book's page list,
 * the book itself, and a pay-status update. Each result is routed to its own view method. Every
 * callback returns before touching getView() when isInvalid() is true. The calls share no state
 * beyond the inherited token.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImagePreviewContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;

public class AlbumImagePreviewPresenter extends BaseMvpPresenter<AlbumImagePreviewContract.ViewImpl> implements AlbumImagePreviewContract.PresenterImpl{
    public AlbumImagePreviewPresenter(Context context, AlbumImagePreviewContract.ViewImpl iView) {
        super(context, iView);
    }

    @Override
    public void loadPreviewImages(String bookId) {

        // The fixed 0 and 100 arguments are sent on every call, and no further page is requested.
        // A failure drops the server message and calls onRequestFailed(null).
        ImageBookApi.listBookPages(
                 token,bookId, 0, 100
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<AlbumsBookPageListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(null);
            }

            @Override
            protected void onSuccess(AlbumsBookPageListEntity entity) {
                if (isInvalid()) return;
                getView().showPreviewPages(entity);
            }


        });
    }

    @Override
    public void loadPreviewBook(String bookId) {
        ImageBookApi.getBookById(
                token,bookId
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> response) {
                if (isInvalid()) return;
                // Only the unwrapped book is passed on here, while savePreviewBook hands the view
                // the whole response wrapper.
                getView().showPreviewBook(response.getData());
            }
        });

    }

    @Override
    public void savePreviewBook(String bookId, String paystatus, String payway) {

        // The book id comes before the token in this call, the reverse of getBookById.
        ImageBookApi.updatePayStatus(
                bookId,token, paystatus, payway
        ).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<AlbumBookEntity>>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                // Unlike the page-list request, both of the calls that return a book pass the
                // server message through on failure.
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<AlbumBookEntity> response) {
                if (isInvalid()) return;
                getView().showPreviewResult(response);
            }
        });
    }
}
