/*
 * Runs contact lookups for the search screen through FriendApi: a lookup that passes a phone
 * string to addFriend, and a paged, filtered user search. Search results are masked by
 * WarningTextUtil.maskContactList before the view sees them. Failures in both go to
 * onRequestFailed when isInvalid() allows.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.SearchContactNewContract;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

public class SearchContactNewPresenter extends BaseMvpPresenter<SearchContactNewContract.ViewImpl> implements SearchContactNewContract.PresenterImpl {

    public SearchContactNewPresenter(Context context, SearchContactNewContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void searchNewContact(String phone) {
        // The phone string is passed with the token to FriendApi.addFriend. Only the failure path
        // calls the view.
        FriendApi.addFriend(token, phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {

                    }
                });
    }

    @Override
    public void submitNewContact(String type, String sex, String upperId, String lowerId, String branchId, String lineId, final int pageIndex) {
        // The page size is fixed at 20 and pageIndex is forwarded as given. The type, sex and four
        // id filters also pass through unchanged.
        FriendApi.searchUsers(token, type, sex, upperId, lowerId, branchId, lineId, 20, pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        // Masking is applied to the reply object, and its return value is unused,
                        // so showSearchContactList receives that same ContactListEntity.
                        WarningTextUtil.maskContactList(result);
                        getView().showSearchContactList(result);
                    }
                });
    }

}
