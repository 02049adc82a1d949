/*
 * Serves the family-circle screen: liking a post, loading a page of notice posts, and loading the
 * clan's detail. Each method sends one request and passes either its result or the error message
 * straight to NewFamilyCircleView, so no casts are needed. None of the requests is bound to the
 * activity lifecycle, and results arrive in whatever order the requests finish.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.ui.view.NewFamilyCircleView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class NewFamilyCirclePresenter extends BasePresenter<NewFamilyCircleView> {
    /**
     * Typed as NewFamilyCircleView because the presenter's type parameter is that interface, so
     * callbacks call its methods directly.
     */
    private NewFamilyCircleView view;

    public NewFamilyCirclePresenter(LifecycleProvider provider, Context context, NewFamilyCircleView view) {
        super(provider, context, view);
        this.view = getView();
    }

    /**
     * The DynamicZanEntity reply is handed whole to showDynamicZan.
     */
    public void likeDynamic(String userId, long id) {
        NetworkApiHelper.getInstance().likeDynamic(userId, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DynamicZanEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(DynamicZanEntity data) {
                        view.showDynamicZan(data);

                    }

                });
    }

    public void loadNoticeList(String userId, long tpfId, int pageNum, int pageSize) {
        // The post type is fixed to notice, so this only ever loads notices. pageNum and pageSize
        // are passed through unchanged.
        NetworkApiHelper.getInstance().getDynamicList(userId, tpfId, "notice", pageNum, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FcDynamiEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(FcDynamiEntity data) {
                        view.showDynamic(data);
                    }

                });
    }

    /**
     * Loads the clan's detail (intro entries, name); the reply goes to onFamilyClanLoaded.
     */
    public void loadFamilyClanDetail(String userId, long familyClanId) {
        // The detail comes from the static FamilyClanApi rather than the NetworkApiHelper
        // singleton used by the other two methods.
        FamilyClanApi.getFamilyClanDetail(userId, familyClanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyClanDetailEntity data) {
                        view.onFamilyClanLoaded(data);
                    }

                });
    }

}
