// Stand-in for LQRImagePicker (com.lqr.imagepicker), which no registry serves: how the picker would draw an image into a view.
package com.lqr.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
