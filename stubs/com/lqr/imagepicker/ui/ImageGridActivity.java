// Stand-in for LQRImagePicker (com.lqr.imagepicker), which no registry serves: the image grid screen. It reuses the Matisse stand-in's grid
// (com.zhihu.matisse.ui.MatisseActivity) with ImagePicker's limit and returns the picked images as
// ImageItems under "extra_result_items" with result code 1004.
package com.lqr.imagepicker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends MatisseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImagePicker picker = ImagePicker.getInstance();
        getIntent().putExtra(EXTRA_MEDIA, MEDIA_IMAGE)
                .putExtra(EXTRA_MAX, picker.isMultiMode() ? picker.getSelectLimit() : 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void deliver(ArrayList<Uri> pickedUris, ArrayList<String> pickedPaths) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : pickedPaths) {
            ImageItem item = new ImageItem();
            item.path = path;
            item.name = path == null ? null : new File(path).getName();
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
