/*
 * Drives the contact search and recommendation screen with three token-based requests. They send a
 * fid to deleteFriendSearch, send a uid to addFriend, and load extra search information. Only the
 * last two report back to the view. The deleteFriendSearch subscription has empty callbacks, so
 * its outcome has no visible effect. Recommendation data is masked through WarningTextUtil before
 * it reaches showSearchExtra. Every callback that touches the view is guarded by isInvalid().
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.ContactSearchRecommendContract;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;

public class ContactSearchRecommendPresenter extends BaseMvpPresenter<ContactSearchRecommendContract.ViewImpl>
        implements ContactSearchRecommendContract.PresenterImpl {

    public ContactSearchRecommendPresenter(Context context, ContactSearchRecommendContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends fid with the token to deleteFriendSearch. Subscribing starts the request, and both
     * callbacks discard what arrives, errors included.
     */
    @Override
    public void searchRecommend(String fid) {
        FriendApi.deleteFriendSearch(token, fid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                    }
                });
    }

    @Override
    public void searchByKeyword(String uid) {
        // Sends uid to addFriend (a search record) and reports through showAddResult. No keyword search is made
        // here.
        FriendApi.addFriend(token, uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {

                    // Only the message goes to onRequestFailed; the code argument is not used.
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
                        getView().showAddResult(entity);
                    }
                });
    }

    @Override
    public void loadRecommendList() {
        // Loads ContactSearchExtraEntity with the token. It is handed over whole, with no
        // getData() unwrapping.
        FriendApi.getSearchExtraInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactSearchExtraEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(ContactSearchExtraEntity contactSearchExtraEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // maskSearchResults works on the whole entity, and that same object is
                        // then passed to showSearchExtra, so the view only sees it after masking.
                        WarningTextUtil.maskSearchResults(contactSearchExtraEntity);
                        getView().showSearchExtra(contactSearchExtraEntity);
                    }
                });
    }
}
