/*
 * Serves three clan inbox screens from one presenter: a message list, a notice list and a list of
 * join requests, plus accepting or refusing a request. The view is typed as Object and captured
 * once in a field. Each callback casts it to the interface that its method belongs to, so a caller
 * must only use the methods that match the view it passed in. Every request goes through
 * RxSchedulers.applySchedulers and a BaseObserver bound to this presenter, and every failure goes
 * to that view's showError.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ContentNormalEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.FamilyCiclerManagerMsgView;
import cn.beldaria.familytree.ui.view.FamilyCiclerMessageView;
import cn.beldaria.familytree.ui.view.FamilyCiclerNoticeView;

/**
 * The clan inbox: messages (FamilyCiclerMessageFragment), notices (FamilyCiclerEamilFragment) and
 * join requests (FamilyCiclerManageMsgFragment). The view is the fragment that creates it.
 */
public class FamilyCiclerMessagePresenter extends BasePresenter<Object> {

    /**
     * Field initializers run after the superclass constructor, so this holds what getView returns
     * once super(lifecycleProvider, context, view) has finished. All later callbacks use this copy
     * rather than calling getView again.
     */
    private final Object view = getView();

    public FamilyCiclerMessagePresenter(LifecycleProvider lifecycleProvider, Context context, Object view) {
        super(lifecycleProvider, context, view);
    }

    /**
     * type is forwarded to the server as given. Results and errors go to a
     * FamilyCiclerMessageView.
     */
    public void getMessageList(String userId, long familyClanId, String type, int page, int size) {
        FamilytreeApi.getInstance().fetchFamilyCiclerMessages(userId, familyClanId, type, page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyCiclerMessageEntity>(this) {
                    @Override
                    protected void onSuccess(FamilyCiclerMessageEntity entity) {
                        ((FamilyCiclerMessageView) view).showMessages(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((FamilyCiclerMessageView) view).showError(msg);
                    }
                });
    }

    /**
     * Returns the same entity type as getMessageList, but from the paged endpoint and with no
     * type, and reports to a FamilyCiclerNoticeView.
     */
    public void getNoticeList(String userId, long familyClanId, int page, int size) {
        FamilytreeApi.getInstance().fetchFamilyCiclerMessagesPaged(userId, familyClanId, page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyCiclerMessageEntity>(this) {
                    @Override
                    protected void onSuccess(FamilyCiclerMessageEntity entity) {
                        ((FamilyCiclerNoticeView) view).showMessages(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((FamilyCiclerNoticeView) view).showError(msg);
                    }
                });
    }

    public void getApplyList(String userId, long familyClanId, int page, int size) {
        // The response wraps the request list, and only its content list reaches showRequests.
        FamilytreeApi.getInstance().fetchFamilyCiclerHome(userId, familyClanId, page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>>(this) {
                    @Override
                    protected void onSuccess(ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>> entity) {
                        ((FamilyCiclerManagerMsgView) view).showRequests(entity.getContent());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((FamilyCiclerManagerMsgView) view).showError(msg);
                    }
                });
    }

    /** operate is "accept" or "refuse"; on success the request list is reloaded. */
    public void handleApply(String userId, long id, String operate) {
        // id travels as a long together with operate. The NormalEntity result is not read; success
        // only calls reloadData on the FamilyCiclerManagerMsgView.
        FamilytreeApi.getInstance().operateFamilyClan(userId, id, operate)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((FamilyCiclerManagerMsgView) view).reloadData();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((FamilyCiclerManagerMsgView) view).showError(msg);
                    }
                });
    }
}
