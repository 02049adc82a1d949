package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import android.graphics.Bitmap;

import java.util.List;

public class FamilyPubDynamicContract {

    /**
     * Publish reports success as a boolean plus two extra strings. Upload progress is only a boolean
     * flag.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showUploadedImages(UpLoadMoreImageEntity body);

        void showUploadProgress(boolean progress);

        void showPublishResult(boolean result, String moreResult,String extra);
    }

    /**
     * uploadImages takes the whole picked list. uploadDynamicImage uploads a single image given as a
     * path together with its Bitmap.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void uploadImages(List<String> pickedImages);

        void uploadDynamicImage(String compressPath, Bitmap bitmap);

        void publishDynamic(int familyId, String content, String title, String location, String images);
    }
}
