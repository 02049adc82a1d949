/*
 * Runs the family-tree book reader screen by turning each view action into one network request and
 * routing the reply back to the view. Every public method follows the same path: it builds an
 * Observable from ZupuApi, OtherApi or NetworkApiHelper, composes it with
 * RxSchedulers.applySchedulers(), and subscribes an anonymous observer. Both callbacks first check
 * isInvalid() and return early when it is true, so getView() is then never called. When it is
 * false, onSuccess hands the entity to one view method and onFailure hands the message to
 * onRequestFailed. The methods share only the inherited token and view and never call one another,
 * so they need no call order.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuReadContract;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;

/**
 * Declares no fields of its own. Most observers are ZuPuObserver instances built with this
 * presenter, while loadPage, searchZupuPages and openZupu use a BaseObserver built with null.
 */
public class ZupuReadPresenter extends BaseMvpPresenter<ZupuReadContract.ViewImpl> implements ZupuReadContract.PresenterImpl {

    public ZupuReadPresenter(Context context, ZupuReadContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends ZupuApi.addToLimit for pageId with the shared token and subscribes so that the request
     * actually runs.
     */
    @Override
    public void loadPageOutline(int pageId) {
        // Fire-and-forget request: the result is not shown to the view
        ZupuApi.addToLimit(token, pageId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // Failure is dropped after the guard, without logging and without calling
                        // onRequestFailed.
                        if (isInvalid()) return;
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        // Success is ignored as well, so no outcome of this request ever reaches
                        // the view.
                        if (isInvalid()) return;
                    }
                });
    }

    @Override
    public void loadPage(int pageId) {
        // Fetches the detail entity for pageId and passes it unchanged to showZupuDetail.
        ZupuApi.getDetail(token, pageId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZupuDetailEntity>(null) {
                    @Override
                    protected void onSuccess(ZupuDetailEntity entity) {
                        if (isInvalid()) return;
                        getView().showZupuDetail(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        // This failure path writes the message to LogHelper before notifying the
                        // view, so the message is recorded even if the view discards it.
                        LogHelper.getInstance().log(msg);
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadPayInfo(int pageId, Integer pageNum, Integer pageCount) {
        // pageNum and pageCount are boxed Integers forwarded untouched, so a null value reaches
        // getDownloadPrice as null. How null is sent is decided by that API.
        ZupuApi.getDownloadPrice(token, pageId, pageNum, pageCount).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ZupuDownloadPriceEntity>(this) {
                    @Override
                    protected void onSuccess(ZupuDownloadPriceEntity entity) {
                        if (isInvalid()) return;
                        getView().showDownloadPrice(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        // Same log-then-notify order as loadPage.
                        LogHelper.getInstance().log(msg);
                        getView().onRequestFailed(msg);
                    }
                });

    }

    @Override
    public void likePage(int pageId) {
        // Asks ZupuApi.checkPay about pageId and passes the returned pay-info entity to
        // showPayInfo.
        ZupuApi.checkPay(token, pageId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ZupuPayInfoEntity>(this) {
                    @Override
                    protected void onSuccess(ZupuPayInfoEntity entity) {
                        if (isInvalid()) return;
                        getView().showPayInfo(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        LogHelper.getInstance().log(msg);
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void collectPage(int pageId) {
        // Calls ZupuApi.getFavorites for pageId. The reply is a NormalEntity with a String
        // payload, and it is handed whole to showShareLink, so the view unpacks the string itself.
        ZupuApi.getFavorites(token, pageId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<String>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<String> entity) {
                        if (isInvalid()) return;
                        getView().showShareLink(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        // Unlike the calls above, this failure is not logged.
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadPageCount(int type) {
        // The int argument goes unchanged to ZupuApi.deleteLabel, and the generic reply goes to
        // showActionResult.
        ZupuApi.deleteLabel(token, type).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) return;
                        getView().showActionResult(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void payForPage(String orderId) {
        // Goes through the NetworkApiHelper singleton and sends only orderId, with no token. The
        // wrapped PayEntity reply is passed whole to showPayResult.
        NetworkApiHelper.getInstance().getPayResult(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> entity) {
                        if (isInvalid()) return;
                        getView().showPayResult(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void saveReadProgress(int page, int id) {
        // Asks getLabelList for bookmarks with page, id and a fixed batch size of 20. For example,
        // saveReadProgress(2, 7) sends page 2, id 7 and 20.
        ZupuApi.getLabelList(token, page, id, 20).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ZupuBookMarkListEntity>(this) {
                    @Override
                    protected void onSuccess(ZupuBookMarkListEntity entity) {
                        if (isInvalid()) return;
                        getView().showBookmarks(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        LogHelper.getInstance().log(msg);
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void addBookmark(int id, int pageNo, String remark) {
        // remark is forwarded as given, including null or an empty string. Success is reported
        // through showBookmarkAdded.
        ZupuApi.addLabel(token, id, pageNo, remark).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) return;
                        getView().showBookmarkAdded(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void searchZupuPages(String id, Integer pageNo, String json) {
        // Sends id, pageNo and the raw json string to OtherApi.createVip. json is neither parsed
        // nor checked here, and the reply goes to showWxPayResult.
        OtherApi.createVip(token, id, pageNo, json).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) return;
                        getView().showWxPayResult(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void openZupu(String id) {
        // OtherApi.getVipItem takes only id, without the token that the other requests carry.
        OtherApi.getVipItem(id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<VipItemListEntity>(null) {
                    @Override
                    protected void onSuccess(VipItemListEntity entity) {
                        if (isInvalid()) return;
                        getView().showVipItems(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void submitZupuInfo(
            String zupuName, String clan, String remark, String tel, int pageId) {
        // The form values are forwarded positionally to ZupuApi.payZhpk, and four of them are
        // Strings. Reordering the parameters here would still compile but would silently swap the
        // fields sent to the server. The reply goes to showWxPayOrder.
        ZupuApi.payZhpk(token, zupuName, clan, remark, tel, pageId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) return;
                        getView().showWxPayOrder(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
