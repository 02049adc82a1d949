/*
 * Presenter for the image-cache view that issues no requests of its own; it only passes the
 * context and view to the BaseMvpPresenter constructor.
 */
package cn.beldaria.familytree.mvp.presenter.imageBook;

import android.content.Context;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImageCacheContract;

public class AlbumImageCachePresenter extends BaseMvpPresenter<AlbumImageCacheContract.ViewImpl> implements AlbumImageCacheContract.PresenterImpl{
    public AlbumImageCachePresenter(Context context, AlbumImageCacheContract.ViewImpl iView) {
        super(context, iView);
    }
}
