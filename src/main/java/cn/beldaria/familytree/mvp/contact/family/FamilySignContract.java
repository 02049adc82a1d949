package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilySignContentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;

import android.graphics.Bitmap;

public class FamilySignContract {

    /**
     * Besides sign content and records, the view is handed a ready-made QR code Bitmap.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showSignContent(FamilySignContentEntity signInfo);

        void showSignInList(FamilySignInListEntity signRecords);

        void showSignQrCode(Bitmap qrCodeBitmap);
    }

    /**
     * signIn takes no family id. loadSignInRecords is the only call here keyed by family.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadSignContent();

        void loadSignInRecords(int familyId);

        void signIn();
    }
}
