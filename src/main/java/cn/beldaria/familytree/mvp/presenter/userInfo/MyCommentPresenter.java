/*
 * Fetches one page of comments and hands it to the view. loadComments sends the inherited token
 * with a fixed page size. It runs the request through the shared RxSchedulers transformer, then
 * passes a success to showComments or a failure message to onRequestFailed. Both callbacks return
 * early when isInvalid() is true, so no view method runs after that.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.MyCommentContract;
import cn.beldaria.familytree.mvp.model.userInfo.MyCommentListEntity;

public class MyCommentPresenter
        extends BaseMvpPresenter<MyCommentContract.ViewImpl>
        implements MyCommentContract.PresenterImpl {


    public MyCommentPresenter(Context context, MyCommentContract.ViewImpl mView) {
        super(context, mView);
    }

    @Override
    public void loadComments(int page) {
        // The caller's page value is forwarded as is, with no check on zero or negative numbers,
        // and the page size is fixed at 10.
        NetworkApiHelper.getInstance().getMyComments( token, page, 10 )
                .compose( RxSchedulers.<MyCommentListEntity>applySchedulers() )
                .subscribe( new BaseObserver<MyCommentListEntity>( null ) {
                    @Override
                    protected void onSuccess(MyCommentListEntity data) {
                        if (isInvalid())
                            return;
                        getView().showComments( data );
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
