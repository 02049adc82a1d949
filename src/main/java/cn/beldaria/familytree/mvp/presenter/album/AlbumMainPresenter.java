/*
 * A presenter with no methods of its own: it only passes the context and the view to
 * BaseMvpPresenter, so everything it does comes from that base class.
 */
package cn.beldaria.familytree.mvp.presenter.album;

import android.content.Context;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.album.AlbumMainContract;

public class AlbumMainPresenter extends BaseMvpPresenter<AlbumMainContract.ViewImpl>
        implements AlbumMainContract.PresenterImpl {

    public AlbumMainPresenter(Context context, AlbumMainContract.ViewImpl view) {
        super(context, view);
    }
}
