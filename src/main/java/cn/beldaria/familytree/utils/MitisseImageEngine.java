/*
 * Supplies the Matisse picker with image loading. GIF full views go through the shared
 * ImageLoadMnanger, and the three other calls load through Glide as bitmaps, centre-cropped to an
 * override size.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 加载图片引擎
 */

public class MitisseImageEngine implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // The resize values are ignored here, and sizing is left to loadDefaultImage.
        ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView, uri);
    }

    /**
     * This and loadGifThumbnail build the same square request. The placeholder argument is not used.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single frame, so an animated source shows as a still image; a resize
        // of 200 requests a 200 by 200 image cropped to fill the square.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().override(resize, resize).centerCrop())
                .load(uri)
                .into(imageView);
    }

    /**
     * Unlike loadThumbnail and loadGifThumbnail, this one resizes width and height separately.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().override(resizeX, resizeY).centerCrop())
                .load(uri)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Despite its name, this method decodes with asBitmap, so a GIF thumbnail shows only a
        // still frame.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().override(resize, resize).centerCrop())
                .load(uri)
                .into(imageView);
    }
}
