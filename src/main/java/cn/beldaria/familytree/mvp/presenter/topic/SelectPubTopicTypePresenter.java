/*
 * Fetches the common configuration and shows its title, description and image URL as a header on
 * the topic-type selection screen. It makes one request and keeps no state of its own. Transport
 * failures and unsuccessful responses both end in onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.SelectPubTopicTypeContract;

public class SelectPubTopicTypePresenter extends BaseMvpPresenter<SelectPubTopicTypeContract.ViewImpl> implements SelectPubTopicTypeContract.PresenterImpl {
    public SelectPubTopicTypePresenter(Context context, SelectPubTopicTypeContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadTopicTypes() {
        NetworkApiHelper.getInstance().getCommonConfig().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<CommonConfigEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(CommonConfigEntity commonConfigEntity) {
                if (isInvalid()) return;
                // Both code 0 and non-null data are required. For example, code 0 with null data
                // still falls to the else branch and reports the entity's message.
                if (commonConfigEntity.getCode() == 0 && commonConfigEntity.getData() != null) {
                    getView().showHeaderInfo(commonConfigEntity.getData().getTitle(), commonConfigEntity.getData().getDescription(), commonConfigEntity.getData().getImageUrl());
                } else {
                    getView().onRequestFailed(commonConfigEntity.getMessage());
                }
            }
        });
    }
}
