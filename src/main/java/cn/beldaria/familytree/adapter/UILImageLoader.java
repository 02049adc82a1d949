/*
 * Adapts the image picker's ImageLoader interface to ImageLoadMnanger, passing only the view and
 * path; activity, width and height are ignored.
 */
package cn.beldaria.familytree.adapter;

import android.app.Activity;
import android.widget.ImageView;

import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.lqr.imagepicker.loader.ImageLoader;

public class UILImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
      ImageLoadMnanger.INSTANCE.loadImage(imageView,path);
    }
}
