/*
 * Fetches one page of the user's relation list, filtered by family, keyword, type and person. On
 * success it hands the whole response entity to the view cast to RmView; otherwise it shows the
 * failure reason.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.ui.view.RmView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class RmPresenter extends BasePresenter<BaseView> {

    private final BaseView view = getView();

    public RmPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }

    /**
     * The request is bound to FragmentEvent.DESTROY, so the lifecycle provider must emit fragment
     * events. The stream ends when the fragment is destroyed, and no callback reaches the view
     * after that. All filter and paging arguments are forwarded unchanged.
     */
    public void loadMyRelation(String userId,String familyId,String keyword,String type,
                               String personId,int pagenum,int pagesize){
        NetworkApiHelper.getInstance().getRelationList(userId,familyId,keyword,type,
                                                personId,pagenum,pagesize)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MyRelationEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(MyRelationEntity entity) {
                        ((RmView) view).showRelation(entity);
                    }
                });
    }
}
