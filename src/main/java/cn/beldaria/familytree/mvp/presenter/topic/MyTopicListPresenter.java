/*
 * Requests one page from getMyTopicList with the inherited token and passes it to showMyTopics, or
 * passes the error message to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.MyTopicListContact;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class MyTopicListPresenter extends BaseMvpPresenter<MyTopicListContact.ViewImpl> implements MyTopicListContact.PresenterImpl {
    public MyTopicListPresenter(Context context, MyTopicListContact.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadMyTopics(int page) {
        // The page size is fixed at 10. page is passed through as given, so the caller decides
        // whether numbering starts at 0 or 1 and must advance it after each load.
        NetworkApiHelper.getInstance()
                .getMyTopicList(token, page, 10)
                .compose(RxSchedulers.<TopicListEntity>applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity topicListEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showMyTopics(topicListEntity);
                    }
                });
    }
}
