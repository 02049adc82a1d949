/*
 * Single visitor record exposing only an avatar string, read-only.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class SysMsgVisitorEntity implements Serializable {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
