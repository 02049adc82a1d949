// Stand-in for LQRImagePicker (com.lqr.imagepicker), which no registry serves: one picked image.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
