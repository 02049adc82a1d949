/*
 * Handles the contact request screen. It pages through incoming requests and acts on a single
 * request row, either refusing it or deleting it. The two row actions send just an identifier and
 * no token, while the list load sends the inherited token. Each callback ignores its result when
 * isInvalid() is true. Otherwise failures go to onRequestFailed as text and successes to a
 * matching show method.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.ContactRequestContract;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;

public class ContactRequestPresenter extends BaseMvpPresenter<ContactRequestContract.ViewImpl>
        implements ContactRequestContract.PresenterImpl {

    public ContactRequestPresenter(Context context, ContactRequestContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void acceptRequest(String uid, int position) {
        // Only uid is sent, with no token. position never leaves the device; it is handed back
        // with the result so the view can update the matching row.
        // The screen's refuse button calls this (its result marks the row "reject"): a refusal.
        NetworkApiHelper.getInstance().refuseApply(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        // getView() is reached only when isInvalid() is false.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // position is captured by the anonymous observer from the method
                        // parameter, which keeps it effectively final. It therefore reaches the
                        // view exactly as passed, even if the list changed while the request was
                        // pending.
                        getView().showAcceptResult(entity, position);
                    }
                });
    }

    /**
     * Calls deleteItem with uniqueId and no token. On success, showRejectResult gets the response
     * plus the position from call time, so a list reloaded in between would receive the old index.
     */
    @Override
    public void rejectRequest(String uniqueId, int position) {
        NetworkApiHelper.getInstance().deleteItem(uniqueId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showRejectResult(entity, position);
                    }
                });
    }

    @Override
    public void loadRequestList(int page) {
        // Requests the given page with a fixed page size of 20, using the inherited token. The
        // whole ContactRequestListEntity goes to showRequestList, neither masked nor unwrapped.
        FriendApi.getFriendRequestList(token, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactRequestListEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(ContactRequestListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showRequestList(entity);
                    }
                });
    }
}
