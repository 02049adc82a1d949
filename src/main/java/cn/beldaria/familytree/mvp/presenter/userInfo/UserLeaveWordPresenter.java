/*
 * Sends the requests behind a user's leave-word board: it fetches a single reply, posts a reply
 * and pages through two reply lists. Each request carries the inherited token through the shared
 * RxSchedulers transformer and uses a ZuPuObserver bound to this presenter. Every callback returns
 * early once isInvalid() is true. The position arguments are never sent to the server; the
 * callbacks capture them so the view can update the matching list row.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLeaveWordContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class UserLeaveWordPresenter
        extends BaseMvpPresenter<UserLeaveWordContract.ViewImpl>
        implements UserLeaveWordContract.PresenterImpl {

    /**
     * Source table name used by both sendLeaveWord and deleteLeaveWord, so both address the same
     * set of records.
     */
    private String commentTable = "UserComments";

    public UserLeaveWordPresenter(Context context, UserLeaveWordContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void replyLeaveWord(String targetId, String notes, String actId, final int position) {
        // Only actId goes into the request. The fetched reply is handed to showSendResult together
        // with the caller's list position.
        NetworkApiHelper.getInstance().getActReply(token, actId)
                .compose( RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers() )
                .subscribe( new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> data) {
                        if (isInvalid())
                            return;
                        getView().showSendResult( data,position );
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
    public void sendLeaveWord(String targetId, String notes, String content,final int position) {
        // Posts a reply of type "reply" to targetId in the UserComments table, with notes and
        // content sent as separate fields.
        NetworkApiHelper.getInstance().replyActComment( token, targetId
                ,"reply", notes, commentTable,content )
                .compose( RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers() )
                .subscribe( new ZuPuObserver<NormalEntity<ActReplyEntity>>( this ) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> data) {
                        if (isInvalid())
                            return;
                        // The result and position go to showLeaveWordDeleteResult, so that view
                        // callback receives the outcome of this post.
                        getView().showLeaveWordDeleteResult( data,position );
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
    public void deleteLeaveWord(String userId, final int page) {
        // Pages through replies linked to userId in the UserComments table, 20 per page; page is
        // forwarded unchanged.
        NetworkApiHelper.getInstance().getActReplyListBySource(token, userId,commentTable
                ,page, 20)
                .compose( RxSchedulers.<ActReplyListEntity>applySchedulers() )
                .subscribe( new ZuPuObserver<ActReplyListEntity>( this ) {
                    @Override
                    protected void onSuccess(ActReplyListEntity data) {
                        if (isInvalid())
                            return;
                        getView().showMyLeaveWords( data );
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
    public void loadLeaveWords(String targetId, final int page) {
        // Lists replies for targetId, 20 per page. It uses a different endpoint from
        // deleteLeaveWord and sends the result to showLeaveWords instead of showMyLeaveWords.
        NetworkApiHelper.getInstance().getActCommentReplyList( token, targetId, page, 20 )
                .compose( RxSchedulers.<ActReplyListEntity>applySchedulers() )
                .subscribe( new ZuPuObserver<ActReplyListEntity>(this) {
                    @Override
                    protected void onSuccess(ActReplyListEntity data) {
                        if (isInvalid())
                            return;
                        getView().showLeaveWords( data );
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
