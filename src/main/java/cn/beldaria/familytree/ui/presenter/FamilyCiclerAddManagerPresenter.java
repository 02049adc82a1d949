/*
 * Lists a family circle's members and managers and assigns member roles, passing results to a view
 * cast to FcAddManagerViews. None of the three requests is bound to a lifecycle event. Each one
 * goes through RxSchedulers.applySchedulers and BaseObserver, and each failure shows the server's
 * message.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.FcAddManagerViews;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class FamilyCiclerAddManagerPresenter extends BasePresenter<BaseView> {

    private BaseView view = getView();

    public FamilyCiclerAddManagerPresenter(LifecycleProvider lifecycleProvider,
                                           Context context,
                                           BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    //操作管理员
    public void addManager(String familyId, int role, long memberId) {
        // familyId, role and memberId are sent as given; success calls onManagerAdded without
        // reading the response.
        NetworkApiHelper.getInstance().addFamilyRole(familyId, role, memberId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        ((FcAddManagerViews) view).onManagerAdded();
                    }
                });
    }


    //查询成员
    public void loadCiclerMembers(String token, long familyId, String keyword,
                                  int page,
                                  int pageSize) {
        // The fixed string "consecrateValue" is always sent in the fourth position, while keyword,
        // page and pageSize pass straight through, so the caller tracks which page comes next.
        FamilyClanApi.getFamilyCiclerMembers(token, familyId,
                keyword, "consecrateValue",
                page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyCiclermembersEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyCiclermembersEntity response) {
                        ((FcAddManagerViews) view).showCiclerMember(response);
                    }
                });
    }

    //获取管理员列表
    public void loadManagerList(String token, long familyId) {
        NetworkApiHelper.getInstance().getAddManagerList(token, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<FcAddManagerBean>>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    // Only the wrapper's data list reaches showManagerList; the code and message
                    // are not passed on.
                    @Override
                    protected void onSuccess(NormalEntity<List<FcAddManagerBean>> response) {
                        ((FcAddManagerViews) view).showManagerList(response.getData());
                    }
                });
    }
}
