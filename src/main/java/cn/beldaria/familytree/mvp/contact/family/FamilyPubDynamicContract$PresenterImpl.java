package cn.beldaria.familytree.mvp.contact.family;

import android.graphics.Bitmap;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

/**
 * uploadImages takes the whole picked list. uploadDynamicImage uploads a single image given as a
 * path together with its Bitmap.
 */
public interface FamilyPubDynamicContract$PresenterImpl extends BaseMvpPresenterImpl {
    void uploadImages(List<String> pickedImages);

    void uploadDynamicImage(String compressPath, Bitmap bitmap);

    void publishDynamic(int familyId, String content, String title, String location, String images);
}
