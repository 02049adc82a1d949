/*
 * Sends the user's edited profile card to the server and reports the outcome to the view as a
 * boolean plus a message. updateMyCard forwards its ten string arguments with the inherited token
 * to updateUserProfileDetail and switches threads via RxSchedulers.applySchedulers(). Both a
 * request failure and a server reply end in a single onModifyCardResult callback.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.ModifyMyCardContract;

public class ModifyMyCardPresenter extends BaseMvpPresenter<ModifyMyCardContract.ViewImpl> implements ModifyMyCardContract.PresenterImpl {
    public ModifyMyCardPresenter(Context mContext, ModifyMyCardContract.ViewImpl view) {
        super(mContext, view);
    }


    @Override
    public void updateMyCard(String headImg, String nickName, String gender, String birth, String province, String city, String area, String address, String sign, String brithType) {
        // The arguments are passed on in the order received, with brithType last, and no value is
        // checked or altered first.
        NetworkApiHelper.getInstance().updateUserProfileDetail(token,headImg,nickName,gender,birth,province,city,area,address,sign,brithType)
        .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<UpDataEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid())
                    return;
                // A failed request is reported as false with the failure message, so the view
                // handles both outcomes through one method.
                getView().onModifyCardResult(false,message);
            }

            @Override
            protected void onSuccess(UpDataEntity data) {
                if (isInvalid())
                    return;
                // A reply that arrives counts as success only when its code is 0. For example,
                // code 0 gives (true, message) and code 1 gives (false, message), with the
                // server's message passed either way.
                getView().onModifyCardResult(data.getCode()==0,data.getMessage());

            }
        });

    }
}
