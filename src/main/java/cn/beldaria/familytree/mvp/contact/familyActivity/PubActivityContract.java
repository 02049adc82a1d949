/*
 * Declares the interfaces for publishing an activity. Local image paths can be handed over for
 * compression and upload, and the view receives the upload result and the publish result as
 * separate callbacks.
 */
package cn.beldaria.familytree.mvp.contact.familyActivity;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

public class PubActivityContract {

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * id is a boxed Long and may be null; startTime is a primitive long and auth is an int, so
         * both always carry a value.
         */
        void publishActivity(Long id, String title, String description, long startTime, String province, String address, String category, String cover, String albumId, int auth);


        /**
         * Takes the whole list of local path strings in one call.
         */
        void compressAndUpload(List<String> path);
    }

    public interface ViewImpl extends BaseMvpViewImpl {

        void showPublishResult(NormalEntity data);

        void showUploadedImages(UpLoadMoreImageEntity data);
    }

}
