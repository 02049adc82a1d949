/*
 * Opens the image browser on a list of image strings, starting at the given index.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;

import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter {
    public void openImageBrowser(Context context, List<String> images, int index) {
        // images must really be an ArrayList, or this cast throws ClassCastException.
        ArrayList<String> objects = (ArrayList<String>) images;
        ImageBrowseActivity.startWithImages(context, objects, index);
    }
}
