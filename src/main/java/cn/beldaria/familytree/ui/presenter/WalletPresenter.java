/*
 * Loads wallet data for the user id held in SpConstant: the balance, one filtered page of balance
 * details, and an auth status string, each shown through WalletView. loadBalance and
 * loadBalanceDetails send nothing when no LifecycleProvider is set, and they bind to DESTROY;
 * loadBankCard does neither. A success whose data is null is turned into a fixed error message
 * instead of reaching the view.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.ui.model.WalletModel;
import cn.beldaria.familytree.ui.view.WalletView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class WalletPresenter extends BasePresenter<BaseView> {
    /**
     * Stores the constructor argument itself, unlike the other presenters, which read getView().
     */
    private BaseView view;
    /**
     * Kept from the constructor; the requests themselves read the context through getContext().
     */
    private Context context;
    private WalletModel walletModel;
    public WalletPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
        super(lifecycleProvider,context,view);
        this.view = view;
        this.context = context;
        walletModel = new WalletModel();
    }

    public void loadBalance(){
        // Without a lifecycle provider the method returns without a request and the view is never
        // called.
        if (getLifecycleProvider() != null) {
            walletModel.getBalance(SpConstant.getInstance(getContext()).getUserId())
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<UserBalanceEntity>(this) {
                        // Balance failures are dropped; the view shows nothing for them.
                        @Override
                        protected void onFailure(String message, int code) {
                        }

                        @Override
                        protected void onSuccess(UserBalanceEntity response) {
                            // A reply with null data counts as a service fault, even though the
                            // request itself succeeded.
                            if (response.getData() != null) {
                                ((WalletView) view).showWalletBalance(response);
                            } else {
                                view.showMessage("服务异常");
                            }
                        }
                    });
        }
    }

    public void loadBalanceDetails(String beginDate,String endDate,String type,String page){
        if (getLifecycleProvider() != null) {
            // beginDate, endDate, type and page are forwarded unchanged; the user id comes from
            // SpConstant.
            walletModel.getBalanceDetails(SpConstant.getInstance(getContext()).getUserId(), beginDate, endDate, type, page)
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<UserBalanceDetailEntity>(this) {
                        @Override
                        protected void onFailure(String message, int code) {
                            // Only a failure with code -1 whose message contains "账单" is treated
                            // as "no bills". The view gets an entity holding an empty list, so it
                            // can show an empty page. Every other failure is ignored.
                            if (code == -1 && message.contains("账单")) {
                                UserBalanceDetailEntity entity = new UserBalanceDetailEntity();
                                entity.setData(new ArrayList<>());
                                ((WalletView) view).showBalanceDetail(entity);
                            }
                        }

                        @Override
                        protected void onSuccess(UserBalanceDetailEntity response) {
                            // As in loadBalance, null data becomes the fixed error message.
                            if (response.getData() != null) {
                                ((WalletView) view).showBalanceDetail(response);
                            } else {
                                view.showMessage("服务异常");
                            }
                        }
                    });
        }
    }
    public void loadBankCard(){
        // Despite the method's name, the request sent is getAuthStatus for the stored user. It is
        // not guarded by the lifecycle check or bound to DESTROY.
        NetworkApiHelper.getInstance().
                getAuthStatus(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity<String> response) {
                        // A code of 0 means the string in data goes to showWalletMessage; any
                        // other code shows the server's message instead.
                        if (response.getCode() == 0){
                            ((WalletView)view).showWalletMessage(response.getData());
                        }else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

}
