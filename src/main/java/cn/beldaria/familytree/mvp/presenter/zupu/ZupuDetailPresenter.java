/*
 * Drives a family-book detail screen: detail loading, a related list, a pay check, a share link,
 * an order's pay result, replies and download pricing, each as one request whose result goes to a
 * single view method. Every method sends the inherited token except payForDownload, which sends
 * only the order id. The first two methods subscribe a BaseObserver built with null, the rest a
 * ZuPuObserver built with this presenter. All callbacks return early while isInvalid() is true.
 * The only field declared here is appCode, used by the two reply calls.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;

public class ZupuDetailPresenter extends BaseMvpPresenter<ZupuDetailContract.ViewImpl> implements ZupuDetailContract.PresenterImpl{

    /**
     * Sent by both updateReadProgress and submitComment, so changing it changes the code used for
     * listing replies and for creating them alike.
     */
    private String appCode = "ZHPK";

    public ZupuDetailPresenter(Context context, ZupuDetailContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadZupuDetail(int zupuId) {
        ZupuApi.getDetail(token, zupuId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ZupuDetailEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuDetailEntity zupuDetailEntity) {
                if (isInvalid()) return;
                getView().showZupuDetail(zupuDetailEntity);
            }
        });
    }

    /**
     * Calls searchZupu with this id, four empty strings and the fixed strings "0" and "4"; only
     * the id varies between calls, and the resulting list goes to showZupuList.
     */
    @Override
    public void loadPriceInfo(String zupuId) {
        NetworkApiHelper.getInstance().searchZupu(token,zupuId,"","","","","0", "4")
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ZupuListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuListEntity zupuListEntity) {
                if (isInvalid()) return;
                getView().showZupuList(zupuListEntity);
            }
        });
    }

    /**
     * Queries checkPay for the book and shows the returned payment info through showPayInfo; the
     * failure message is also written to LogHelper before the view sees it.
     */
    @Override
    public void likeZupu(int zupuId) {
        ZupuApi.checkPay(token,zupuId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ZupuPayInfoEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                LogHelper.getInstance().log(message);
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuPayInfoEntity zupuPayInfoEntity) {
                if (isInvalid()) return;
                getView().showPayInfo(zupuPayInfoEntity);
            }
        });
    }

    /**
     * Calls getFavorites and passes the NormalEntity<String> to showShareLink still wrapped, so
     * the view unwraps the string itself.
     */
    @Override
    public void collectZupu(int zupuId) {
        ZupuApi.getFavorites(token,zupuId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity<String>>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity<String> normalEntity) {
                if (isInvalid()) return;
                getView().showShareLink(normalEntity);
            }
        });
    }

    /**
     * Looks up an existing order's result by its id alone, with no token, and gives the PayEntity
     * wrapper to showPayResult.
     */
    @Override
    public void payForDownload(String orderId) {
        NetworkApiHelper.getInstance().getPayResult(orderId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity<PayEntity>>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity<PayEntity> normalEntity) {
                if (isInvalid()) return;
                getView().showPayResult(normalEntity);
            }
        });
    }

    /**
     * Requests replies for this book under appCode, ten per page; for pageNo 3 it asks for page 3
     * of 10-entry pages and gives the list to showReplyList.
     */
    @Override
    public void updateReadProgress(String zupuId,int pageNo) {
        NetworkApiHelper.getInstance().getActReplyListBySource(token,zupuId,appCode,pageNo,10).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ActReplyListEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ActReplyListEntity actReplyEntities) {
                if (isInvalid()) return;
                getView().showReplyList(actReplyEntities);
            }
        });
    }

    /**
     * Creates a reply with the fixed type "comment" and appCode; content is sent unchanged, empty
     * or not, and the created reply goes to showReplyAdded.
     */
    @Override
    public void submitComment(String zupuId, String content) {
        NetworkApiHelper.getInstance().createActReply(token, zupuId, "comment", content, appCode)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity<ActReplyEntity> actReplyEntityNormalEntity) {
                if (isInvalid()) return;
                getView().showReplyAdded(actReplyEntityNormalEntity);
            }
        });
    }

    @Override
    public void loadReplies(Long sourceId) {
        // The concatenation "" + sourceId turns the Long into text, so 42L is sent as "42" and a
        // null sourceId is sent as the string "null" rather than failing here.
        NetworkApiHelper.getInstance().getActReply(token,"" + sourceId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity<ActReplyEntity> actReplyEntityNormalEntity) {
                if (isInvalid()) return;
                getView().showReplySubmitted(actReplyEntityNormalEntity);
            }
        });
    }

    /**
     * Passes the book id with pageNo and pageSize to getDownloadPrice as given, logs failure
     * messages as likeZupu does, and shows the price entity through showDownloadPrice.
     */
    @Override
    public void loadPageList(int zupuId, Integer pageNo, Integer pageSize) {
        ZupuApi.getDownloadPrice(token,zupuId,pageNo,pageSize).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ZupuDownloadPriceEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                LogHelper.getInstance().log(message);
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuDownloadPriceEntity zupuDownloadPriceEntity) {
                if (isInvalid()) return;
                getView().showDownloadPrice(zupuDownloadPriceEntity);
            }
        });
    }


}
