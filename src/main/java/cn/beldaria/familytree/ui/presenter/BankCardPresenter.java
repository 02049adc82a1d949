/*
 * Binds a bank card, lists the cards already bound, and checks a card number, passing results to a
 * view cast to BankCardView. All three requests stop at the activity's DESTROY event and use
 * RxSchedulers.applySchedulers, and BaseObserver routes each result to onSuccess or onFailure. The
 * card check builds its own Retrofit client for UrlConnection.BASE_URL rather than going through
 * NetworkApiHelper.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.CommonApiService;
import cn.beldaria.familytree.api.CustomGsonConverterFactory;
import cn.beldaria.familytree.api.FamilyTreeInterceptor;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.ui.view.BankCardView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BankCardPresenter extends BasePresenter<BaseView> {

    private BaseView view = getView();

    public BankCardPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    //绑定银行卡
    public void bindBankCard(String bankCard, String name, String phone) {
        // The user id is read from SpConstant on every call. On success only refreshCards is
        // called; the response body is not used.
        NetworkApiHelper.getInstance().bindBankCard(SpConstant.getInstance(getContext()).getUserId(),
                bankCard, name, phone)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(MultiEntity response) {
                        ((BankCardView) view).refreshCards();
                    }
                });
    }

    //获取绑定的银行卡
    public void loadBankCards() {
        NetworkApiHelper.getInstance().getBankCard(SpConstant.getInstance(getContext()).getUserId())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BankEntity>(this) {
                    @Override
                    protected void onSuccess(BankEntity response) {
                        ((BankCardView) view).showBankInfo(response);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }


    //查询银行卡
    public void checkBankCard(String cardId) {
        // A new OkHttp client and Retrofit instance are built on every call, with 20-second
        // connect and read timeouts, retry on connection failure, and FamilyTreeInterceptor added.
        FamilyTreeInterceptor familyTreeInterceptor = new FamilyTreeInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(familyTreeInterceptor)
                .build();
        // Retrofit tries converter factories in the order they were added, so
        // CustomGsonConverterFactory gets the first chance at each type and GsonConverterFactory
        // handles only the types it declines.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(UrlConnection.BASE_URL)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        CommonApiService apiService = retrofit.create(CommonApiService.class);
        // Like the other two calls in this class, this chain ends at ActivityEvent.DESTROY.
        apiService.getBankStatus(cardId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BankStatusEntity>(this) {
                    @Override
                    protected void onSuccess(BankStatusEntity response) {
                        // Only a response flagged as validated reaches the view; otherwise a short
                        // toast asks for a correct card number, and the view is not told.
                        if (response.isValidated()) {
                            ((BankCardView) view).showBankStatus(response);
                        } else {
                            ToastUtil.showShortToast(getContext(), "请输入正确卡号");
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }
}
