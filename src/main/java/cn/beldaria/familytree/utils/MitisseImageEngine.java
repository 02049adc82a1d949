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
    /**
     * Loads through the shared loader. The context and both resize values are ignored here.
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView, uri);
    }

    /**
     * This and d build the same square request. The placeholder argument is not used.
     */
    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.t(context)
                .k()
                .a(new RequestOptions().Z(resize, resize).e())
                .j(uri)
                .h(imageView);
    }

    /**
     * Unlike b and d, this one resizes width and height separately.
     */
    @Override
    public void c(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.t(context)
                .k()
                .a(new RequestOptions().Z(resizeX, resizeY).e())
                .j(uri)
                .h(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.t(context)
                .k()
                .a(new RequestOptions().Z(resize, resize).e())
                .j(uri)
                .h(imageView);
    }
}
