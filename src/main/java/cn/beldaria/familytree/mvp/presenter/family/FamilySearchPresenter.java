/*
 * Presenter for a family search screen that forwards three requests to FamilyApi and routes each
 * reply to one view callback. Each method sends the inherited token with its arguments, composes
 * the call with RxSchedulers.applySchedulers() and subscribes a BaseObserver built with null. Both
 * callbacks of each observer return early when isInvalid() is true, so a reply that arrives after
 * that point does not reach the view. Failures of all three requests go to onRequestFailed with
 * the error text. Successes go unchanged to showSearchHistory, showFamilySearchResults or
 * showJoinResult.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilySearchContract;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

public class FamilySearchPresenter extends BaseMvpPresenter<FamilySearchContract.ViewImpl> implements FamilySearchContract.PresenterImpl {

    public FamilySearchPresenter(Context context, FamilySearchContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Applies to join the family with the given id (no password) and hands the raw NormalEntity
     * to showSearchHistory.
     */
    @Override
    public void loadSearchHistory(int type) {
        // The int id is sent as its decimal text, so 2 becomes "2". FamilyApi.leaveFamily posts
        // jiating/memeber/joinJiating.
        FamilyApi.leaveFamily(token, type + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    // Inside this body the callback's own type parameter shadows the method's type
                    // argument; only errorMsg is passed on.
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showSearchHistory(data);
                    }
                });
    }

    /**
     * Runs FamilyApi.searchFamilyList with key, type and page as given plus the constant 20, and
     * shows the FamilyListEntity as it arrives. The presenter has no fields, so the page number is
     * not stored and the view must track which page it asked for.
     */
    @Override
    public void joinFamilyBySearch(String key, String type, int page) {
        FamilyApi.searchFamilyList(token, key, type, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilyListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFamilySearchResults(data);
                    }
                });
    }

    /**
     * Sends the id as decimal text together with the password to FamilyApi.joinFamilyByPassword,
     * so id 15 goes out as "15". The NormalEntity goes to showJoinResult without any check of its
     * code.
     */
    @Override
    public void searchFamilyByKey(int id, String password) {
        FamilyApi.joinFamilyByPassword(token, id + "", password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showJoinResult(data);
                    }
                });
    }
}
