/*
 * Read-only VIP type entry holding only a remark string.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class VipTypeEntity implements Serializable {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
