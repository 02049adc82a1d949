/*
 * Source-only int constants for the blur shape: 0 rectangle, 1 circle, 2 oval, checked only at
 * compile time.
 */
package cn.beldaria.familytree.view.common.shapeBlurView.enu;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BlurMode {
    /* 矩形 */
    int MODE_RECTANGLE = 0;
    /* 圆形 */
    int MODE_CIRCLE = 1;
    /* 椭圆 */
    int MODE_OVAL = 2;
}
