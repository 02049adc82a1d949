/*
 * Declares the interfaces for loading one clan's QR code, which takes an int clan id and returns
 * the code to the view as a String.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FamilyCLanQrCodeContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showQrCode(String qrCode);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadQrCode(int familyClanID);

    }

}
