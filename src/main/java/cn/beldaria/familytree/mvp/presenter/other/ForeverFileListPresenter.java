/*
 * Presenter for the saved album-book list screen. It makes four independent requests, and each
 * passes its result to one ForeverFileListContract view method. renameFile sends its JSON string
 * to deleteBook and reports through showRefreshState, while deleteFile fetches album styles for a
 * title id. No state is kept between calls, and every callback returns early when isInvalid() is
 * true.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.imageBook.ImageBookApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.ForeverFileListContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;

/**
 * 族谱画册本地管理Present
 */
public class ForeverFileListPresenter extends BaseMvpPresenter<ForeverFileListContract.ViewImpl>
        implements ForeverFileListContract.PresenterImpl{

    public ForeverFileListPresenter(Context context, ForeverFileListContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadFileList(int page) {
        // page carries the screen's style id (loadFileList(typeId) in the contract); the page is
        // a fixed 0 and the size 50 on every call.
        ImageBookApi.listUserBooks(token, page, 0, 50).compose(RxSchedulers.<AlbumsBookListEntity>applySchedulers()).subscribe(new BaseObserver<AlbumsBookListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(AlbumsBookListEntity albumsBookListEntity) {
                if (isInvalid()) return;
                getView().showAlbumBooks(albumsBookListEntity);
            }
        });
    }

    @Override
    public void renameFile(String JSONString) {
        // showRefreshState receives true only when the request succeeds and the response code is
        // 0. A non-zero code and a failed request both give false.
        ImageBookApi.deleteBook(token, JSONString).compose(RxSchedulers.<NormalEntity>applySchedulers()).subscribe(new BaseObserver<NormalEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showRefreshState(false);
            }

            @Override
            protected void onSuccess(NormalEntity normalEntity) {
                if (isInvalid()) return;
                getView().showRefreshState(normalEntity.getCode() == 0);
            }
        });
    }

    @Override
    public void searchFiles(String type) {
        // type goes into the first argument of getDictList, where the other presenters pass the
        // token, together with the fixed key "HUACE_UNUSE". This is the only request here observed
        // by a ZuPuObserver bound to the presenter rather than a BaseObserver created with null.
        NetworkApiHelper.getInstance().getDictList(type, "HUACE_UNUSE").compose(RxSchedulers.<DictListEntity>applySchedulers()).subscribe(new ZuPuObserver<DictListEntity>(this) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(DictListEntity dictListEntity) {
                if (isInvalid()) return;
                getView().showFileDict(dictListEntity);
            }
        });
    }

    @Override
    public void deleteFile(String titleId) {
        // Album styles for titleId are passed to showAlbumStyles. A failure passes null to the
        // same method, so the view must treat null as the error case.
        ImageBookApi.listStyles(titleId).compose(RxSchedulers.<AlbumStyleListEntity>applySchedulers()).subscribe(new BaseObserver<AlbumStyleListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().showAlbumStyles(null);
            }

            @Override
            protected void onSuccess(AlbumStyleListEntity albumStyleListEntity) {
                if (isInvalid()) return;
                getView().showAlbumStyles(albumStyleListEntity);
            }
        });
    }
}
