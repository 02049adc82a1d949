/*
 * Contract for a blur backend: init prepares for a bitmap and radius and reports success, blur
 * writes a blurred input into output, release frees resources.
 */
package cn.beldaria.familytree.view.common.shapeBlurView.impl;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurImpl {
    /**
     * 模糊
     */
    void blur(Bitmap inputBitmap, Bitmap outputBitmap);
    /**
     * 初始化
     */
    boolean init(Context context, Bitmap bitmap, float radius);
    /**
     * 释放资源
     */
    void release();
}
