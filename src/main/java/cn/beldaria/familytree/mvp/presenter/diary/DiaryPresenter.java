/*
 * Asks the server for three things for a diary screen and hands each result to one method of its
 * view. Each method builds a request, passes it through the RxSchedulers transformer and
 * subscribes a BaseObserver. Each callback first checks isInvalid() and stops if it reports true;
 * otherwise the error message goes to onRequestFailed or the response goes to a single view
 * method. Nothing is stored here beyond what BaseMvpPresenter supplies, such as the token field,
 * and the methods can be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class DiaryPresenter extends BaseMvpPresenter<DiaryContract.ViewImpl> implements
        DiaryContract.PresenterImpl {

    /**
     * Keeps nothing itself; context and view go to BaseMvpPresenter, which getView() below reads
     * from.
     */
    public DiaryPresenter(Context context, DiaryContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Asks whether the user has statuses, sending the inherited token, and passes the
     * NormalEntity<Integer> unchanged to showDiaryCount.
     */
    @Override
    public void loadGuide() {
        DiaryApi.judgeUserHaveStatuses(token).compose(RxSchedulers.<NormalEntity<Integer>>applySchedulers()).subscribe(new BaseObserver<NormalEntity<Integer>>(null) {
            @Override
            protected void onFailure(String errMsg, int errCode) {
                if (isInvalid()) return;
                getView().onRequestFailed(errMsg);
            }

            @Override
            protected void onSuccess(NormalEntity<Integer> response) {
                if (isInvalid()) return;
                getView().showDiaryCount(response);
            }
        });
    }

    /**
     * Requests guide data by userId with no token and passes it whole to showGuide; errCode is
     * dropped on failure.
     */
    @Override
    public void loadTags(String userId) {
        DiaryApi.getNewGuide(userId).compose(RxSchedulers.<DiaryGuideEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryGuideEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DiaryGuideEntity response) {
                        if (isInvalid()) return;
                        getView().showGuide(response);
                    }
                });
    }

    /**
     * Uses the token given here, not the inherited field, to load the dictionary list keyed
     * "user_statuses_tips_banner".
     */
    @Override
    public void loadDiaryTemplate(String token) {
        NetworkApiHelper.getInstance().getDictList(token, "user_statuses_tips_banner").compose(RxSchedulers.<DictListEntity>applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DictListEntity response) {
                        if (isInvalid()) return;
                        getView().showDictList(response);
                    }
                });
    }
}
