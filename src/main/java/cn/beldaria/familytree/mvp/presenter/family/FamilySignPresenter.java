/*
 * Presenter for a family sign-in screen that loads the sign content, pages through sign-in records
 * and renders a QR code. loadSignContent stores the id from its reply in signId. signIn later
 * formats H5Constants.discoverShareUrl with the inherited token and that id, so signIn should run
 * after loadSignContent has succeeded. The two network calls go through FamilyApi with
 * RxSchedulers.applySchedulers() and a BaseObserver built with null, and each callback returns
 * early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilySignContract;
import cn.beldaria.familytree.mvp.model.family.FamilySignContentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;
import cn.beldaria.familytree.utils.QRCodeUtil;

public class FamilySignPresenter extends BaseMvpPresenter<FamilySignContract.ViewImpl> implements FamilySignContract.PresenterImpl {

    public FamilySignPresenter(Context context, FamilySignContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Shared between two methods: only a successful loadSignContent writes it, and signIn reads
     * it. Until that write it keeps its initial value, which then goes into the QR code URL.
     */
    private String signId = "";

    @Override
    public void signIn() {

        // The QR code bitmap is built off the main thread
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The 300 by 300 bitmap is built before isInvalid() is checked, so the work is
                // still done when the result is then dropped, and the view callback runs inside
                // the same Runnable.
                Bitmap bitmap = QRCodeUtil.createQRCode(String.format(H5Constants.discoverShareUrl, token, signId), 300, 300);
                if (isInvalid()) {
                    return;
                }
                getView().showSignQrCode(bitmap);
            }
        });

    }

    @Override
    public void loadSignInRecords(int pageNum) {
        FamilyApi.fetchSignInList(token, pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilySignInListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed page load reaches the view as showSignInList(null) rather than
                        // onRequestFailed, so the view has to handle a null list.
                        getView().showSignInList(null);
                    }

                    @Override
                    protected void onSuccess(FamilySignInListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showSignInList(data);
                    }
                });
    }

    @Override
    public void loadSignContent() {
        FamilyApi.fetchSignContent(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilySignContentEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilySignContentEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        // signId is updated before the view sees the content, so a signIn
                        // triggered from showSignContent already uses the new id.
                        signId = data.getDate().getId();
                        getView().showSignContent(data);
                    }
                });
    }
}
