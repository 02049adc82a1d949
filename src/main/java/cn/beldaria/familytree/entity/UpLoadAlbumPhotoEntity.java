/*
 * Wraps one list of PhotosBean entries, and getData returns the stored list itself.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class UpLoadAlbumPhotoEntity {

    private List<PhotosBean> data;

    public List<PhotosBean> getData() {
        return data;
    }

    public void setData(List<PhotosBean> data) {
        this.data = data;
    }
}
