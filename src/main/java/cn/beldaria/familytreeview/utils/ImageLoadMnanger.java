package cn.beldaria.familytreeview.utils;

import android.widget.ImageView;

/**
 * The family-tree module's image loader: hands each call to the app's loader
 * (cn.beldaria.common.glide.ImageLoadMnanger).
 */
public enum ImageLoadMnanger {
    INSTANCE;

    public void loadImage(ImageView imageView, Object object) {
        cn.beldaria.common.glide.ImageLoadMnanger.INSTANCE.loadImage(imageView, object);
    }

    public void loadImage(ImageView imageView, int placeholderId, int errorId, Object object) {
        cn.beldaria.common.glide.ImageLoadMnanger.INSTANCE.loadImage(imageView, placeholderId, errorId, object);
    }
}
