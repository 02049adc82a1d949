package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

public class ZongQinAuthContract {

    /**
     * Receives the authentication result and the entity for the uploaded images.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showAuthResult(NormalEntity normalEntity);

        void showUploadedImages(UpLoadMoreImageEntity upLoadMoreImageEntity);
    }

    /**
     * Authentication presenter. Images are passed as a list of Strings, separately from the card
     * fields.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void submitAuth(String cardName, String cardNumber, String joinId);

        void uploadImages(List<String> files);
    }
}
