package cn.beldaria.familytree.ui.view;

import java.util.List;
import cn.beldaria.familytree.entity.AlbumEntity;
import cn.beldaria.familytree.entity.PhotosBean;

/** The screen the presenter reports to: what its implementer shows. */
public interface AlbumView {
    void showAlbumInfo(AlbumEntity albumEntity);
    void showPhotos(List<PhotosBean> photos);
    void onPhotoUploaded(PhotosBean photosBean);
    void onUploadFailed();
    void onOperationDone(String message);
    void onPasswordVerified();
    void reloadData();
}
