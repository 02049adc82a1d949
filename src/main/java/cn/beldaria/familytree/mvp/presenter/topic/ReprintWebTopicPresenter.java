/*
 * Sends a web link, together with the presenter's token, to NetworkApiHelper.reprintByUrl. The
 * resulting ReprintResultEntity goes to the view, or the failure message goes to onRequestFailed.
 * Both are skipped when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.ReprintWebTopicContract;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;

public class ReprintWebTopicPresenter extends BaseMvpPresenter<ReprintWebTopicContract.ViewImpl> implements ReprintWebTopicContract.PresenterImpl {
    public ReprintWebTopicPresenter(Context context, ReprintWebTopicContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadReprintInfo(String link) {
        // The observer is given this presenter. The entity goes to showReprintResult without a
        // code check, so deciding whether the reprint succeeded is left to the view.
        NetworkApiHelper.getInstance().reprintByUrl(token, link).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ReprintResultEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ReprintResultEntity reprintResultEntity) {
                if (isInvalid()) return;
                getView().showReprintResult(reprintResultEntity);
            }
        });
    }
}
