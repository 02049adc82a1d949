/*
 * Builds the clan's QR code. loadQrCode encodes a query holding the clan id and the zp number
 * stored in SpConstant, then requests a mini-program code for it. The returned string goes to
 * showQrCode and a failure message goes to onRequestFailed. Both are skipped when isInvalid()
 * reports true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyCLanQrCodeContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FamilyClanQrCodePresenter extends BaseMvpPresenter<FamilyCLanQrCodeContract.ViewImpl> implements FamilyCLanQrCodeContract.PresenterImpl {

    public FamilyClanQrCodePresenter(Context context, FamilyCLanQrCodeContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadQrCode(int clanId) {
        String param = null;
        try {
            // The value after "in=" is read from SpConstant for this presenter's context, not
            // taken as a parameter. The whole string is encoded, so clan 7 with number 100 becomes
            // "fid%3D7%26in%3D100". The try is there because the charset-name overload declares
            // UnsupportedEncodingException.
            param = URLEncoder.encode("fid=" + clanId + "&in=" + SpConstant.getInstance(getContext()).getZpNumber(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the same "v1/jzq/jzq" path and "XCX" type as
        // FamilyClanPersonalPresenter.updatePersonal, so both request codes for a query of the
        // same shape.
        NetworkApiHelper.getInstance().getMiniProgramCode("v1/jzq/jzq", param, "XCX").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<String> response) {
                        if (isInvalid())
                            return;
                        getView().showQrCode(response.getData());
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
