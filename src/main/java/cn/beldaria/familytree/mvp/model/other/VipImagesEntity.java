/*
 * Read-only holder of one VIP image string.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class VipImagesEntity implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }
}
