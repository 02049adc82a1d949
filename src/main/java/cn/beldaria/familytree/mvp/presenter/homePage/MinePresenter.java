/*
 * Loads account data for the holder of the inherited token and sends two updates. The read methods
 * each issue one request and pass the result to a matching view method, and each one checks
 * isInvalid() before touching the view. loadUserInfo also writes the global Constants.isLoggedIn
 * flag, which other code can read. updateStatus and updateProfileField report only failures; their
 * success callbacks do nothing. loadUserBalance is keyed by the user id stored in SpConstant
 * rather than by the token.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MineContract;
import cn.beldaria.familytree.mvp.model.homePage.ExtendEntity;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;

public class MinePresenter extends BaseMvpPresenter<MineContract.ViewImpl>
        implements MineContract.PresenterImpl {
    public MinePresenter(Context context, MineContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadMyRights() {
        // The whole MyRightsEntity goes to saveRights, so it is the view that stores it.
        OtherApi.getMyRights(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MyRightsEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MyRightsEntity result) {
                        if (isInvalid()) return;
                        getView().saveRights(result);
                    }
                });
    }

    @Override
    public void loadExtendInfo() {
        // getMyActivity takes only the token, and its ExtendEntity is shown unchanged through
        // showExtendInfo.
        OtherApi.getMyActivity(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ExtendEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ExtendEntity result) {
                        if (isInvalid()) return;
                        getView().showExtendInfo(result);
                    }
                });
    }

    @Override
    public void updateStatus(int status) {
        // status is passed as removeRecordByIdInt's int argument. Only a failure reaches the view,
        // so a successful call gives the view no confirmation.
        NetworkApiHelper.getInstance().removeRecordByIdInt(token, status)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {

                    }
                });
    }

    @Override
    public void updateProfileField(String field) {
        // Sends field as addFriend's second argument with two empty strings after it. As with
        // updateStatus, only errors reach the view.
        NetworkApiHelper.getInstance().addFriend(token, field, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {

                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // The token is passed as both of the first two arguments, followed by two empty strings.
        NetworkApiHelper.getInstance().getUserInfoByMobile(token, token, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> result) {
                        if (isInvalid()) return;
                        // This runs before masking, so it reads the raw data and needs getData()
                        // to be non-null. For example, a value of 3 sets the flag to true and 2
                        // sets it to false. The assignment updates shared static state on every
                        // successful call.
                        Constants.isLoggedIn = result.getData().getTestUser()>=3;
                        // newResult is the same object as result.getData(), not a copy, so the
                        // view receives whatever maskUserInfo leaves in it.
                        UserInfoEntity newResult = result.getData();
                        WarningTextUtil.maskUserInfo(newResult);
                        getView().refreshUserInfo(newResult);
                    }
                });
    }

    @Override
    public void loadMineInfo() {
        NetworkApiHelper.getInstance().getMineInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MineInfoEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MineInfoEntity result) {
                        if (isInvalid()) return;
                        getView().showMineInfo(result);
                    }
                });
    }

    @Override
    public void loadPersonalData() {
        // Only the data inside the NormalEntity wrapper is forwarded to showPersonalData.
        NetworkApiHelper.getInstance().getPersonalData(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PersonalDataEntity>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PersonalDataEntity> result) {
                        if (isInvalid()) return;
                        getView().showPersonalData(result.getData());
                    }
                });
    }

    @Override
    public void loadUserBalance() {
        // The balance is looked up by the user id read from SpConstant through getContext(); no
        // token is sent.
        NetworkApiHelper.getInstance().getUserBalance(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UserBalanceEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserBalanceEntity result) {
                        if (isInvalid()) return;
                        getView().showBalance(result);
                    }
                });
    }


}
