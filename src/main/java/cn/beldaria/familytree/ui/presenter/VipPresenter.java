/*
 * Runs the membership purchase flow. Each public method sends one network request through
 * VipModel, PayModel or NetworkApiHelper, applies RxSchedulers.applySchedulers(), and passes the
 * reply to the view. Most failures go to showMessage. Successes cast the shared view to VipView,
 * so the view handed to the constructor must implement that interface. verifyAndBuyVip chains into
 * buyVip after the password request succeeds. queryPayStatus and queryOrderStatus turn a
 * "complete" payment into a PayVipEntity, so polled payments and direct purchases both end at
 * showPayVipResult. Only buyVip, verifyAndBuyVip and createWxPay are bound to the activity's
 * DESTROY event; the other requests are not tied to the lifecycle.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.PriceEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.model.PayModel;
import cn.beldaria.familytree.ui.model.VipModel;
import cn.beldaria.familytree.ui.view.VipView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 会员处理承载类
 */
public class VipPresenter extends BasePresenter<BaseView> {

    /**
     * Read once from getView() in the constructor and shared by every callback; a view that does
     * not implement VipView fails with ClassCastException when a success is delivered.
     */
    private BaseView view;
    /**
     * Created per presenter and used for the price, order, open-vip and WeChat order requests.
     */
    private VipModel vipModel;
    /**
     * Created per presenter and used for the Alipay pre-payment and both payment-status queries.
     */
    private PayModel payModel;
    public VipPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
        super(lifecycleProvider, context, view);
        // Takes the view back from the base class rather than from the constructor argument.
        this.view = getView();
        vipModel = new VipModel();
        payModel = new PayModel();
    }

    /**
     * 直接支付购买会员
     */
    public void buyVip(String appId, String type, String payMode, String price, String account, String userId, String mode) {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // result reaches a destroyed view.
        vipModel.openVip(appId, type, payMode, price, account, userId, mode)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayVipEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        // The failure message is shown exactly as BaseObserver delivers it; the
                        // code argument is not used.
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayVipEntity> response) {
                        ((VipView) view).showPayVipResult(response.getData());
                    }
                });
    }

    /**
     * 验证用户输入的密码并且购买会员
     */
    public void verifyAndBuyVip(String appId, String payMode, String password, String type,
                                String price, String account, String userId, String mode) {
        // The password is checked first; the purchase request is only sent after the pay-password check
        // succeeds, and a rejected password shows its message without any purchase.
        NetworkApiHelper.getInstance().setPayPassword(appId, password)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        // The parameter order differs between the two methods: verifyAndBuyVip
                        // takes payMode before type, while buyVip takes type before payMode. This
                        // call passes them by name in buyVip's order, so reordering either
                        // signature needs this call updated too.
                        buyVip(appId, type, payMode, price, account, userId, mode);
                    }
                });
    }

    /**
     * 支付宝购买VIP，生成预支付信息
     */

    public void alipayVip(String userId, String type, String price, String count, String money,
                             String mode, String account, String mark, int payType) {
        // This request is not bound to the lifecycle. The view receives the whole ZfbEntity, not a
        // getData() field.
        payModel.createPay(userId, type, price, count, money, mode, account, mark, payType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZfbEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(ZfbEntity response) {
                        ((VipView) view).showAlipayVip(response);
                    }
                });

    }

    /**
     * 获取用户的余量
     */
    public void loadBalance() {
        // The user id comes from the SpConstant store at call time, not from a parameter, and the
        // UserBalanceEntity is passed to showUserBalance unwrapped.
        NetworkApiHelper.getInstance().getUserBalance(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UserBalanceEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(UserBalanceEntity response) {
                        ((VipView) view).showUserBalance(response);
                    }
                });
    }

    /**
     * 获取VIP价格列表
     */
    public void loadVipPrice(String vip) {
        // The vip argument is forwarded unchanged, and the data of the reply goes to
        // showVipPriceList.
        vipModel.getVipPrices(vip)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<VipPriceEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<VipPriceEntity> response) {
                        ((VipView) view).showVipPriceList(response.getData());
                    }
                });
    }

    /**
     * 获取会员升级费用
     */
    public void loadPrice(String userId, String vipType, String time) {
        // Only the price from the reply's data reaches the view, through showVipBalance.
        vipModel.getUpgradePrice(userId, vipType, time)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PriceEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PriceEntity> response) {
                        ((VipView) view).showVipBalance(response.getData().getPrice());
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(String userId, String avatar, String phone) {
        // The request sent is bindMobile with the given avatar and phone; the user info it returns
        // is what the view shows. Failures go to showVipMessage, not showMessage.
        NetworkApiHelper.getInstance().bindMobile(userId, avatar, phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        ((VipView)view).showVipMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> response) {
                        UserInfoEntity entity = response.getData();

                        // The entity goes through WarningTextUtil.maskUserInfo before
                        // showUserInfo, so the view displays it as that call leaves it.
                        WarningTextUtil.maskUserInfo(entity);

                        ((VipView)view).showUserInfo(entity);
                    }
                });
    }

    /**
     * 查询支付结果
     */
    public void queryPayStatus(String payNumber) {
        payModel.getPayResult(payNumber)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> response) {
                        // 1.如果支付成功，调用支付成功回调
                        if (response.getData().getStatus().equals("complete")) {
                            // Reached only when the status equals "complete" exactly
                            // (case-sensitive). Any other value, for example "pending", goes to
                            // showVipError with the payment number that was queried.
                            PayVipEntity pay = new PayVipEntity();
                            // Only the expiry and the vip level are copied into the PayVipEntity,
                            // the same type buyVip delivers, so showPayVipResult serves both
                            // purchase paths.
                            pay.setVipExpiredAt(response.getData().getVipExpiredAt());
                            pay.setVip(response.getData().getVip());
                            ((VipView) view).showPayVipResult(pay);
                        } else { // 2.如果支付失败调用支付失败回调
                            ((VipView) view).showVipError(payNumber);
                        }
                    }
                });
    }

    /**
     * 查询订单支付结果
     */
    public void queryOrderStatus(String payNumber) {
        // Same decision as queryPayStatus, but the status comes from payModel.queryPay.
        payModel.queryPay(payNumber)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> response) {
                        //1.如果支付成功，调用支付成功回调
                        if (response.getData().getStatus().equals("complete")) {
                            // Built the same way as in queryPayStatus, so both queries report a
                            // completed payment identically.
                            PayVipEntity pay = new PayVipEntity();
                            pay.setVipExpiredAt(response.getData().getVipExpiredAt());
                            pay.setVip(response.getData().getVip());
                            ((VipView) view).showPayVipResult(pay);
                        } else { //2.如果支付失败调用支付失败回调
                            ((VipView) view).showVipError(payNumber);
                        }
                    }
                });
    }


    /**
     * 获取充值付款编号 Number付款编号
     */
    public void loadOrderNumber(String type) {
        // Creates the order for the user id held in SpConstant. Only the order number reaches the
        // view, through showBalanceMessage.
        vipModel.createVipOrder(SpConstant.getInstance(getContext()).getUserId(), type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<OrderNumberEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<OrderNumberEntity> response) {
                        ((VipView) view).showBalanceMessage(response.getData().getNumber());
                    }
                });
    }

    /**
     * 微信支付购买会员
     */
    public void createWxPay(String userId, String ty, String price, String vipType,
                            String payto, String money, String rj, String mode, int amount) {
        // Logs vipType, money and amount before the order request goes out.
        LogHelper.getInstance().log("vipType : " + vipType + " money: " + money + " amount:" + amount);
        // Bound to DESTROY like buyVip. The WxPayEntity data from the reply goes to showWxPayVip.
        vipModel.createWxPayOrder(userId, ty, price, vipType, payto, money, rj, mode, amount)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<WxPayEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<WxPayEntity> response) {
                        ((VipView) view).showWxPayVip(response.getData());
                    }
                });
    }

}
