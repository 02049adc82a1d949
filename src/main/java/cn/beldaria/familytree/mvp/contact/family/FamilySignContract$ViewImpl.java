package cn.beldaria.familytree.mvp.contact.family;

import android.graphics.Bitmap;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilySignContentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;

/**
 * Besides sign content and records, the view is handed a ready-made QR code Bitmap.
 */
public interface FamilySignContract$ViewImpl extends BaseMvpViewImpl {
    void showSignContent(FamilySignContentEntity signInfo);

    void showSignInList(FamilySignInListEntity signRecords);

    void showSignQrCode(Bitmap qrCodeBitmap);
}
