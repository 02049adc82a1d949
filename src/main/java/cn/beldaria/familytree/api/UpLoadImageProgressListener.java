/*
 * Callbacks that report each uploaded album photo or an upload failure.
 */
package cn.beldaria.familytree.api;

import cn.beldaria.familytree.entity.PhotosBean;

public interface UpLoadImageProgressListener {

    void onPhotoUploaded(PhotosBean file);

    void onUploadFailed();
}
