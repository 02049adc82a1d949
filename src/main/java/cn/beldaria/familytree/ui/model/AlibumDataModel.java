/*
 * Keeps one process-wide list of photos that callers reach through getInstance. The list itself is
 * returned, not a copy, so whatever one caller adds or removes is seen by every other holder.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.entity.PhotosBean;

import java.util.ArrayList;

public class AlibumDataModel {
    private ArrayList<PhotosBean> photos = new ArrayList<>();

    private static AlibumDataModel ourInstance ;

    private AlibumDataModel() {
    }

    public static AlibumDataModel getInstance() {
        if (ourInstance==null){
            ourInstance = new AlibumDataModel();
        }
        return ourInstance;
    }

    public ArrayList<PhotosBean> getPhotos() {
        return photos;
    }
}
