/*
 * Runs three separate requests for the quick contact check screen and passes each result to the
 * view. The first sends a name, phone and ID card number for payment. The second looks up a
 * payment result by order id. The third loads the contacts home data. Each request reports through
 * onRequestFailed with the error text on failure, or through one show method on success. Every
 * callback first checks isInvalid() and drops the outcome when it is true. The only other shared
 * value is the inherited token, which the payment-result lookup does not use.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.ContactFastCheckContract;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;

public class ContactFastCheckPresenter extends BaseMvpPresenter<ContactFastCheckContract.ViewImpl> {

    public ContactFastCheckPresenter(Context context, ContactFastCheckContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends the three inputs and the inherited token to payQuickContact; the raw NormalEntity goes
     * to showWxPayResult without being unwrapped.
     */
    public void submitFastCheck(String name, String phone, String IDCard) {
        FriendApi.payQuickContact(token, name, phone, IDCard)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String e, int code) {
                        // When isInvalid() is true the outcome is dropped, so getView() is called
                        // only when it is false.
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
                        getView().showWxPayResult(entity);
                    }
                });
    }

    /**
     * Queries the payment result for orderId without the token; the whole NormalEntity<PayEntity>
     * wrapper is handed to showPayResult, so any unwrapping happens in the view.
     */
    public void loadPayInfo(String orderId) {
        NetworkApiHelper.getInstance().getPayResult(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPayResult(entity);
                    }
                });
    }

    /**
     * Unlike the two calls above, this subscribes with BaseObserver given null instead of
     * ZuPuObserver given this.
     */
    public void loadContactHome() {
        FriendApi.getFriendsHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<ContactHomeEntity>>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ContactHomeEntity> contactHomeEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only getData() of the response reaches the view, not the wrapper with
                        // its other fields.
                        getView().showContactHome(contactHomeEntity.getData());
                    }
                });
    }
}
