/*
 * Drives the screen that links an older account's zupu records. Three methods, loginOldUserZupu,
 * bindZupu and loadOldUserZupu, send one request each through a BaseObserver and forward the
 * result or error text to the view. registerOldUser instead builds a new individual through the
 * FamilyTreeModel created in the constructor and subscribes a plain Observer. The caller supplies
 * a cookie to every method except loadOldUserZupu, and each callback that reaches the view first
 * checks isInvalid().
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyTree.FamilyTreeApi;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MainZupuOldUserContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MainZupuOldUserPresenter extends BaseMvpPresenter<MainZupuOldUserContract.ViewImpl>
        implements MainZupuOldUserContract.PresenterImpl {

    /**
     * Created once in the constructor and used only by registerOldUser.
     */
    private FamilyTreeModel familyTreeModel;

    public MainZupuOldUserPresenter(Context context, MainZupuOldUserContract.ViewImpl view) {
        super(context, view);
        familyTreeModel = new FamilyTreeModel();
    }

    @Override
    public void loginOldUserZupu(String userName, String password, String id, String cookie) {
        // Sends the user name, password, id and cookie to addFamilyMember. The CommonEntity goes
        // whole to showCommonResult, so deciding what the response means is left to the view.
        Observable<CommonEntity> observable = FamilyTreeApi.addFamilyMember(token, userName, password, id, cookie)
                .compose(RxSchedulers.applySchedulers());
        observable.subscribe(new BaseObserver<CommonEntity>(null) {
            @Override
            protected void onFailure(String errorMsg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(errorMsg);
            }

            @Override
            protected void onSuccess(CommonEntity result) {
                if (isInvalid()) return;
                getView().showCommonResult(result);
            }
        });
    }

    /**
     * cityId must hold at least one character, or substring throws StringIndexOutOfBoundsException
     * before any request is built. For example, "A123" sends "123" first and "A" second. The other
     * values are fixed: "0", "married", "true", a run of empty strings and two zeros.
     */
    @Override
    public void registerOldUser(String familyName, String cityId, String name, String cookie) {
        // The first character and the remainder of cityId are passed as separate fields
        Observable<FamilyTreeEntity> observable =
                familyTreeModel.addIndividual(token, name, "0",
                        familyName, "married", cityId.substring(1),
                        cityId.substring(0, 1),
                        "true", cookie,
                        "", "", "", "", "",
                        "", "", 0, "", "",
                        "", "", "", "",
                        0, "", "")
                        .compose(RxSchedulers.applySchedulers());
        // This uses a plain Observer instead of BaseObserver, and onComplete is
        // empty. A failed request reaches onRequestFailed through onError. onNext reports
        // the entity's message through showErrorMessage.
        observable.subscribe(new Observer<FamilyTreeEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull FamilyTreeEntity familyTreeEntity) {
                if (isInvalid()) return;
                getView().showErrorMessage(familyTreeEntity.getMessage());

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (isInvalid()) return;
                getView().onRequestFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void bindZupu(String cookie, String userId, int page) {
        // Passes the cookie, userId and page to searchMyBook with a fixed 20. Each page is a
        // separate request and is not merged here; the list goes straight to showZupuList.
        ZupuApi.searchMyBook(token, cookie, userId, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZupuListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ZupuListEntity result) {
                        if (isInvalid()) return;
                        getView().showZupuList(result);
                    }
                });
    }

    @Override
    public void loadOldUserZupu() {
        // Needs only the token. It is the same request that MainZupuPresenter.getMainZupu sends.
        ZupuApi.getZupuHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MainZupuEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MainZupuEntity result) {
                        if (isInvalid()) return;
                        getView().showMainZupu(result);
                    }
                });
    }
}
