/*
 * Sends search and region requests through FamilytreeApi and hands each reply to the view, which
 * is cast to MainSearchView when a result or error arrives. Each public method builds one request
 * and binds it to the activity lifecycle, so the stream ends on the DESTROY event. It then applies
 * RxSchedulers.applySchedulers and subscribes a callback object that routes the payload to one
 * view method. Three methods use a plain Observer, where a stream error goes to showError;
 * loadRegions uses BaseObserver, whose onFailure receives a message and a code. The methods share
 * only the view reference stored in the constructor and need no call order.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.MainSearchEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.ProvincesEntity;
import cn.beldaria.familytree.entity.SearchGenealogyEntity;
import cn.beldaria.familytree.entity.SearchJngEntity;
import cn.beldaria.familytree.ui.view.MainSearchView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MainSearchPresenter extends BasePresenter<BaseView> {

    /**
     * Captured once from getView() in the constructor. Every callback casts it to MainSearchView,
     * so a view that does not implement that interface fails with ClassCastException only when the
     * first result or error arrives.
     */
    private BaseView view ;

    public MainSearchPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);

        this.view = getView();
    }

    /**
     * All five strings go to searchMain in the same order, and none is checked here, so empty or
     * null values reach the API as given.
     */
    public void search(String userId, String word,  String types,
                       String keyword, String permission){

        // The lifecycle binding is composed before the scheduler transformer; once the activity
        // reaches DESTROY the stream completes and no view method is called.
        FamilytreeApi.getInstance()
                .searchMain(userId , word , types , keyword , permission)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<MainSearchEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MainSearchEntity mainSearchEntity) {
                        handleEntity(mainSearchEntity);
                    }

                    // Called only from onNext; it passes the whole entity to showPeopleResult
                    // without inspecting it.
                    public void handleEntity(MainSearchEntity entity){
                        ((MainSearchView)view).showPeopleResult(entity);
                    }

                    // For an exception built without a message, getMessage() returns null, and
                    // null is what showError receives.
                    @Override
                    public void onError(Throwable e) {
                        ((MainSearchView)view).showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only ac is sent to fetchProvinces; type stays on the device and only decides which view
     * method gets the list.
     */
    public void loadRegions(String ac, String type){
        FamilytreeApi.getInstance()
                .fetchProvinces(ac)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<ProvincesEntity>>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<List<ProvincesEntity>> entity) {
                        List<ProvincesEntity> data = entity.getData();
                        // A String switch compares with equals: "provinces" goes to showProvinces
                        // and "city" goes to showCities. Any other value drops the list, because
                        // there is no default branch. A null type throws NullPointerException
                        // here, inside onSuccess.
                        switch (type){
                            case "provinces":
                                ((MainSearchView)view).showProvinces(data);
                                break;
                            case "city":
                                ((MainSearchView)view).showCities(data);
                                break;
                        }
                    }

                    // The code is discarded and only the message reaches the view.
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        ((MainSearchView)view).showError(errorMsg);
                    }
                });
    }

    public void searchGenealogy(String userId, String keyword,  String page,
                       String pageSize, String type){

        FamilytreeApi.getInstance()
                .searchGenealogy(userId , keyword , page , pageSize , type)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<SearchGenealogyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchGenealogyEntity searchGenealogyEntity) {
                        handleEntity(searchGenealogyEntity);
                    }

                    public void handleEntity(SearchGenealogyEntity entity){
                        ((MainSearchView)view).showZupuResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two plain-Observer searches, this logs the full
                        // throwable, class name included, before the message goes to the view.
                        LogHelper.getInstance().log(e.toString());
                        ((MainSearchView)view).showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The user id comes from SpConstant, not from a parameter, so it is whatever id is
     * stored when the call is made.
     */
    public void searchRecords(String ac, String name, String type){
        FamilytreeApi.getInstance()
                .searchJng(SpConstant.getInstance(getContext()).getUserId(), ac , name  , type )
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<SearchJngEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchJngEntity searchJngEntity) {
                        handleEntity(searchJngEntity);
                    }

                    // Passes the entity to showJngResult as received.
                    public void handleEntity(SearchJngEntity entity){
                        ((MainSearchView)view).showJngResult(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainSearchView)view).showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
