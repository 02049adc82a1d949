/*
 * Read-only VIP power entry holding only a type string.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class VipPowerEntity implements Serializable {

    private String type;

    public String getType() {
        return type;
    }
}
