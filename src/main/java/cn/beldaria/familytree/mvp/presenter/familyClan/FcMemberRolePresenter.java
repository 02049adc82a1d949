/*
 * Manages clan roles. loadManagers fetches the list of FcAddManagerBean entries for a clan, and
 * setMemberRole assigns a role id to a member number. Both use the inherited token, apply
 * RxSchedulers.applySchedulers() and subscribe a ZuPuObserver built with this presenter. Both skip
 * their view calls when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FcMemberRoleContract;

import java.util.List;

public class FcMemberRolePresenter extends BaseMvpPresenter<FcMemberRoleContract.ViewImpl> implements FcMemberRoleContract.PresenterImpl {
    public FcMemberRolePresenter(Context context, FcMemberRoleContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadManagers(int clanId) {
        // The response wraps a list, and only getData() is passed to showRoles, so the view never
        // sees the wrapper's code or message.
        NetworkApiHelper.getInstance().getAddManagerList(token, clanId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<List<FcAddManagerBean>>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<List<FcAddManagerBean>> response) {
                        if (isInvalid())
                            return;
                        getView().showRoles(response.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void setMemberRole(int roleId, long zpNo) {
        // roleId and zpNo are passed through unchanged. The full response goes to showRoleResult,
        // which leaves judging success to the view.
        NetworkApiHelper.getInstance().addFamilyRole(token, roleId, zpNo).compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid())
                            return;
                        getView().showRoleResult(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
