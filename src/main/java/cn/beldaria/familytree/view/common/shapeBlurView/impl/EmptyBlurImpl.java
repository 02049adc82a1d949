/*
 * No-op blur backend: init always returns false, so it never reports being ready, and blur and
 * release leave both bitmaps and state untouched.
 */
package cn.beldaria.familytree.view.common.shapeBlurView.impl;

import android.content.Context;
import android.graphics.Bitmap;

public class EmptyBlurImpl implements BlurImpl {

    @Override
    public void blur(Bitmap inputBitmap, Bitmap outputBitmap) {

    }

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        return false;
    }

    @Override
    public void release() {

    }
}
