/*
 * Holds four independent requests for the user-detail screen, each sent with the inherited token
 * through the shared RxSchedulers transformer and each forwarding its result to a view callback.
 * followUser fetches a user's main page, updateUserNote posts a comment record, loadUserDetail
 * sends a friend application of a given type, and unfollowUser fetches favorite-user data. The
 * calls share no state and may run in any order. Every callback returns early when isInvalid() is
 * true.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserDetailInfoContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.FavoriteUserEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserMainPageEntity;

public class UserDetailInfoPresenter
        extends BaseMvpPresenter<UserDetailInfoContract.ViewImpl>
        implements UserDetailInfoContract.PresenterImpl {

    public UserDetailInfoPresenter(Context context, UserDetailInfoContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void followUser(String userId) {
        // Requests the main page of userId; a success goes to showUserMainPage and a failure to
        // onRequestFailed.
        NetworkApiHelper.getInstance().getUserMainPage( token,userId )
                .compose( RxSchedulers.<UserMainPageEntity>applySchedulers() )
                .subscribe( new BaseObserver<UserMainPageEntity>( null ) {
                    @Override
                    protected void onSuccess(UserMainPageEntity data) {
                        if (isInvalid())
                            return;
                        getView().showUserMainPage( data );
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
    public void updateUserNote(String targetId, String notes) {
        // The record is tagged with the source table UserComments and the type string "comment",
        // and notes is sent as its text.
        String source_table = "UserComments";
        NetworkApiHelper.getInstance().createActReply( token, targetId,
                "comment", notes, source_table )
                .compose( RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers() )
                .subscribe( new ZuPuObserver<NormalEntity<ActReplyEntity>>( this ) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> data) {
                        if (isInvalid())
                            return;
                        // The whole wrapped entity, not only its payload, is passed to
                        // showFollowResult.
                        getView().showFollowResult( data );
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
    public void loadUserDetail(String userId, String type) {
        // Sends a friend application for userId with the caller-supplied type; the response is
        // read as a NormalEntity with no payload type.
        NetworkApiHelper.getInstance().applyFriend( token, userId, type )
                .compose( RxSchedulers.<NormalEntity>applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity>( null ) {
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid())
                            return;
                        // A response code of 0 counts as success: code 0 gives
                        // showFollowState(true, message), and any other code, e.g. 1, gives false
                        // with the server message.
                        getView().showFollowState( data.getCode() == 0, data.getMessage() );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        // Request failures reuse showFollowState with false instead of
                        // onRequestFailed, so the view handles both server-rejected and failed
                        // requests through one callback.
                        getView().showFollowState( false, message );
                    }
                } );

    }

    @Override
    public void unfollowUser(String targetId) {
        // Fetches favorite-user data for targetId and hands it to showFavoriteUser.
        NetworkApiHelper.getInstance().getFavoriteUser( token, targetId )
                .compose( RxSchedulers.<FavoriteUserEntity>applySchedulers() )
                .subscribe( new BaseObserver<FavoriteUserEntity>( null ) {
                    @Override
                    protected void onSuccess(FavoriteUserEntity data) {
                        if (isInvalid())
                            return;
                        getView().showFavoriteUser( data );
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        // A failure here also reports through showFollowState(false, message), in
                        // the same way as loadUserDetail.
                        getView().showFollowState( false, message );
                    }
                } );
    }
}
