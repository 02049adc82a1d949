/*
 * Drives withdrawal and payment screens: it verifies a password before submitting a card
 * withdrawal, creates Alipay and WeChat pay orders, reads the balance, checks order results and
 * sends an SMS code. Each method issues one request, or two when a verification succeeds, and
 * routes the outcome to the view cast to TiXIanView, showing the failure reason otherwise. Some
 * chains are bound to ActivityEvent.DESTROY and some are not, so only the bound ones stop
 * delivering once the activity is destroyed. verifyAndWithdraw is the only method that chains into
 * another, submitWithdraw.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.TreeMap;

public class TiXianPresenter extends BasePresenter<BaseView> {//提现

    /**
     * Taken after the super constructor has run. Success callbacks cast it to TiXIanView, and only
     * applyWithdraw checks the type first.
     */
    private final BaseView view = getView();

    public TiXianPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }

    /**
     * The password is sent to FamilytreeApi.loginWithPassword with the stored user id. With type
     * 1, success calls submitWithdraw(account, name, money, phone), passing phone as the detail
     * argument, and the view gets onWithdrawSubmitted only when that second request succeeds. With
     * any other type, say 2, onWithdrawSubmitted is called right away, and account, name, money
     * and phone go unused.
     */
    public void verifyAndWithdraw(String password,
                                  String account,
                                  String name,
                                  int type,
                                  int money, String phone) {
        FamilytreeApi.getInstance().loginWithPassword(SpConstant.getInstance(getContext()).getUserId(),password)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {


                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (type == 1) {
                            submitWithdraw(account,name,money,phone);
                        }else {
                            ((TiXIanView)view).onWithdrawSubmitted();
                        }

                    }
                });
    }

    /**
     * The stored user id is sent first and the userId argument second. Five string fields are sent
     * empty, and only detail and money come from the caller. The resulting ZfbEntity is passed
     * whole to showAlipayWithdraw.
     */
    public void loadAlipayOrder(String userId,int money,String detail){
        NetworkApiHelper.getInstance().payZfbVip(SpConstant.getInstance(getContext()).getUserId(),userId,"","",
                "",detail,"","",money)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZfbEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(ZfbEntity entity) {
                        ((TiXIanView)view).showAlipayWithdraw(entity);
                    }
                });
    }

    public void loadBalance(String userId) {
       // Returns without making a request when no lifecycle provider is set, even though this
       // chain is not bound to a lifecycle event.
       if (getLifecycleProvider()==null) return;
        // The signature is computed over a sorted map that holds only userId, and the same userId
        // is sent in the request beside it.
        TreeMap<String, String> loginParams = new TreeMap<>();
        loginParams.put("userId", userId);
        NetworkApiHelper.getInstance().getCommonApi().getUserMainPage(userId,
                SignUtils.getInstance().computeSignatureNoNull(loginParams))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<Integer>>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<Integer> entity) {
                        // A null entity shows a generic service error message instead of calling
                        // showWithdrawResult.
                        if (entity != null) {
                            ((TiXIanView)view).showWithdrawResult(entity);
                        } else {
                            view.showMessage("服务异常");
                        }
                    }
                });
    }

    /**
     * Sends the account and code to loginByCode. Success ignores the returned user info and only
     * calls onWithdrawRefreshed.
     */
    public void bindAccount(String account,String code) {
        NetworkApiHelper.getInstance().loginByCode(account,code)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        ((TiXIanView)view).onWithdrawRefreshed();
                    }
                });
    }

    /**
     * Uses the stored user id rather than an argument and is not bound to a lifecycle event.
     * Success calls onWithdrawSubmitted without reading the response.
     */
    public void submitWithdraw(String account, String name, int money,String detail) {
        NetworkApiHelper.getInstance().withdrawToCard(SpConstant.getInstance(getContext()).getUserId(),
                account,name,money,detail)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((TiXIanView)view).onWithdrawSubmitted();
                    }
                });
    }

    /**
     * Looks up an order by id and compares its status with the literal complete. On a match,
     * vipExpiredAt and vip are copied into a new PayVipEntity for showPayVip; any other status
     * passes the order id back through showWithdrawError. This chain is not lifecycle-bound,
     * unlike queryPayResult, which applies the same rule.
     */
    public void checkPayResult(String orderId){
        NetworkApiHelper.getInstance().getPayOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> entity) {
                        if (entity.getData().getStatus().equals("complete")){

                            PayVipEntity  vipEntity = new PayVipEntity();
                            vipEntity.setVipExpiredAt(entity.getData().getVipExpiredAt());
                            vipEntity.setVip(entity.getData().getVip());

                            ((TiXIanView)view).showPayVip(vipEntity);
                        }else{
                            ((TiXIanView)view).showWithdrawError(orderId);
                        }
                    }
                });

    }
    /**
     * Applies the same status rule as checkPayResult, but against the payment result API and bound
     * to ActivityEvent.DESTROY. A status other than complete reports paymentId back to the view.
     */
    public void queryPayResult(String paymentId){
        NetworkApiHelper.getInstance().getPayResult(paymentId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {

                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> entity) {
                        if (entity.getData().getStatus().equals("complete")){

                            PayVipEntity  vipEntity = new PayVipEntity();
                            vipEntity.setVipExpiredAt(entity.getData().getVipExpiredAt());
                            vipEntity.setVip(entity.getData().getVip());

                            ((TiXIanView)view).showPayVip(vipEntity);
                        }else{
                            ((TiXIanView)view).showWithdrawError(paymentId);
                        }
                    }
                });

    }

    /**
     * Success does not read the MultiEntity; it only calls onWithdrawCancelled.
     */
    public void loadVerifyStatus(String userId) {
        NetworkApiHelper.getInstance().getMultiDetail(userId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(MultiEntity entity) {
                        ((TiXIanView)view).onWithdrawCancelled();
                    }
                });
    }

    /**
     * The fixed string 4 is forwarded as the second argument of sendSmsCode. On success the view
     * is notified only when it implements TiXIanView, so other views get no callback.
     */
    public void applyWithdraw(String userId,String account,String code){
        NetworkApiHelper.getInstance().sendSmsCode(userId,"4",account,code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (view instanceof TiXIanView)
                            ((TiXIanView)view).onWithdrawDone();
                    }
                });
    }

    /**
     * All nine arguments are forwarded in order to payWxVip. Success hands the response's data to
     * showWxWithdraw.
     */
    public void requestWxPay(String userId,String body,String price,String buyTime,
                             String date,String url,String activity,String url1,int money){

        NetworkApiHelper.getInstance().payWxVip(userId,body,price,buyTime,date,url,
                activity,url1,money)
        .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<WxPayEntity>>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<WxPayEntity> entity) {
                        ((TiXIanView)view).showWxWithdraw(entity.getData());
                    }
                });
    }
}
