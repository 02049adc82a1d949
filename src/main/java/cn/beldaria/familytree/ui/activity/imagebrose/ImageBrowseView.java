/*
 * Callbacks that ImageBrowsePresenter uses to drive the browser screen: the three show methods
 * each install one pager mode, and the rest report launch data, deletes and cover changes.
 */
package cn.beldaria.familytree.ui.activity.imagebrose;

import android.content.Intent;

import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.entity.ZiLiaoEntity;

import java.util.List;

public interface ImageBrowseView {

    void showPhotos(List<PhotosBean> photos, int position);

    void showImages(List<String> images, int position);

    void onImageDeleted(String photoId, int position);

    void showZiliaoImages(List<ZiLiaoEntity.DataBean> images, int position);

    Intent getLaunchIntent();

    void onCoverSet(int pos);
}
