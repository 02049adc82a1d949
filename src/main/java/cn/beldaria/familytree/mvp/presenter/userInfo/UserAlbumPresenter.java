/*
 * Loads one page of a user's albums through AlbumApi.findAlbumsByUserAndFriend and hands the
 * result or a failure message to the view. Both callbacks return early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.album.AlbumApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserAlbumContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public class UserAlbumPresenter
        extends BaseMvpPresenter<UserAlbumContract.ViewImpl>
        implements UserAlbumContract.PresenterImpl {


    public UserAlbumPresenter(Context context, UserAlbumContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void loadUserAlbums(String userId, String page) {
        // Page size and page are sent as strings: the size is the literal "10", and page + ""
        // turns a null page into the text "null" instead of throwing. The last argument is the
        // fixed filter value "myCreate".
        AlbumApi.findAlbumsByUserAndFriend( token, userId, "10", page + "", "myCreate" )
                .compose( RxSchedulers.<AlbumMineListEntity>applySchedulers() )
                .subscribe( new BaseObserver<AlbumMineListEntity>( null ) {
                    @Override
                    protected void onSuccess(AlbumMineListEntity data) {
                        if (isInvalid())
                            return;
                        getView().showUserAlbums( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );
    }
}
