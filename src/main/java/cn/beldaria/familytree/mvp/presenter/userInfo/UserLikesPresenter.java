/*
 * Loads two like lists, both 100 items per page and both parsed as UserLikeEntity. loadUserLikes
 * asks for the likes of a given user and shows them through showLikeDetails. cancelLike fetches
 * the liked-user list with only the token and page, and shows it through showUserLikes. Neither
 * call keeps state, and each callback returns early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLikesContract;
import cn.beldaria.familytree.mvp.model.userInfo.UserLikeEntity;

public class UserLikesPresenter extends BaseMvpPresenter<UserLikesContract.ViewImpl>
        implements UserLikesContract.PresenterImpl {

    public UserLikesPresenter(Context context, UserLikesContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void loadUserLikes(String userId, int page) {
        // userId selects whose likes are listed; page is forwarded unchanged with a page size of
        // 100.
        NetworkApiHelper.getInstance().getFriendLikeList(token,userId,page, 100)
                .compose( RxSchedulers.<UserLikeEntity>applySchedulers() )
                .subscribe( new BaseObserver<UserLikeEntity>( null ) {
                    @Override
                    protected void onSuccess(UserLikeEntity data) {
                        if (isInvalid())
                            return;
                        getView().showLikeDetails( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed( message );
                    }
                } );
    }
    @Override
    public void cancelLike(final int page) {
        // No user id is passed, so the list is scoped only by the token. The result goes to
        // showUserLikes, not to showLikeDetails.
        NetworkApiHelper.getInstance().getLikedUserList( token, page, 100 )
                .compose( RxSchedulers.<UserLikeEntity>applySchedulers() )
                .subscribe( new BaseObserver<UserLikeEntity>( null ) {
                    @Override
                    protected void onSuccess(UserLikeEntity data) {
                        if (isInvalid())
                            return;
                        getView().showUserLikes( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }
                } );
    }

}
