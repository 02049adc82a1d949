/*
 * Presenter that loads one family's member tree. It calls getFamilyTree with the inherited token
 * and the family id, then passes the returned FamilyTreeListBean to showFamilyMembers, or the
 * error message to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.FamilyMemberContract;

public class FamilyMemberPresenter extends BaseMvpPresenter<FamilyMemberContract.ViewImpl>
        implements FamilyMemberContract.PresenterImpl{

    public FamilyMemberPresenter(Context context, FamilyMemberContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadFamilyMembers(int familyId) {
        // Keeps no state of its own, so each call issues a fresh request. Both callbacks return
        // early when isInvalid() is true, which leaves the view untouched.
        NetworkApiHelper.getInstance().getFamilyTree(token, familyId)
                .compose(RxSchedulers.<FamilyTreeListBean>applySchedulers())
                .subscribe(new BaseObserver<FamilyTreeListBean>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if(isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(FamilyTreeListBean familyTreeListBean) {
                if(isInvalid()) return;
                getView().showFamilyMembers(familyTreeListBean);
            }
        });
    }
}
