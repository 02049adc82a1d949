/*
 * Backs the contact-search screen. It asks the server for contacts matching a keyword, one page at
 * a time, and it sends a friend invitation to a phone number, then reports each outcome to the
 * bound view. Both requests carry the inherited token and go through the same RxSchedulers
 * composition before subscribing. Each callback that reaches the view first returns when
 * isInvalid() is true, so a result arriving then is dropped.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.SearchContactContract;
import cn.beldaria.familytree.ui.model.PhoneContactModel;

/**
 * Presenter：搜索联系人相关操作（调用 Model 层数据操作，通知视图更新和显示相关数据）
 */

public class SearchContactPresenter extends BaseMvpPresenter<SearchContactContract.ViewImpl> implements SearchContactContract.PresenterImpl {
    /**
     * One model instance is created with the presenter and reused by every searchContact call.
     */
    private PhoneContactModel contactModel = new PhoneContactModel();

    public SearchContactPresenter(Context context, SearchContactContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void searchContact(String keyword, int pageNo) {
        // pageNo is forwarded unchanged next to a fixed 20, so paging is driven entirely by the
        // caller and out-of-range pages reach the request as given.
        contactModel.searchContacts(token, keyword, 20, pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(NewContachEntity response) {
                        if(isInvalid()) return;
                        getView().showSearchResult(response);
                    }
                });
    }

    @Override
    public void inviteByPhone(String phone, String msg) {
        NetworkApiHelper.getInstance().applyFriend(token, phone, msg)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    // A successful invitation sends nothing to the view; only a failure reaches
                    // onRequestFailed, and its errorCode is discarded.
                    @Override
                    protected void onSuccess(NormalEntity response) {

                    }
                });
    }
}
