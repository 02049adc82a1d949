/*
 * Presenter that fetches a member's relations through FamilytreeApi and passes the result to its
 * view. loadRelation parses sex and id to ints and binds the request to the lifecycle so it ends
 * at the fragment's DESTROY event. It applies the shared schedulers, then sends success to
 * RmView.showRelation and failure to showMessage.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.ui.view.RmView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class HoemRmFragment extends BasePresenter<BaseView> {
    private BaseView rmView = getView();

    public HoemRmFragment(LifecycleProvider provider, Context context, BaseView baseView) {
        super(provider, context, baseView);
    }

    public void loadRelation(String token, String sex, String id, String tid, String sub, String sbid,String lang) {
        // Integer.parseInt throws NumberFormatException for a sex or id that is not a decimal
        // integer, such as "" or "1.0", and then no request is made. The API takes tid, sbid,
        // lang, sub in that order, unlike this method's parameters.
        FamilytreeApi.getInstance().searchRelations(token, tid, sbid, lang, sub, Integer.parseInt(sex), Integer.parseInt(id))
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MyRelationEntity>(this) {
                    @Override
                    protected void onSuccess(MyRelationEntity myRelationEntity) {
                        ((RmView)rmView).showRelation(myRelationEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        rmView.showMessage(msg);
                    }
                });


    }
}
