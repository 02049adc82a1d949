/*
 * Wraps a list reply: code is the reply's integer code, reading 0 when absent, and data holds the
 * DynastyEntity items.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;
import java.util.List;

public class DynastyListEntity implements Serializable {

    private int code;
    private List<DynastyEntity> data;

    public int getCode() {
        return code;
    }

    public List<DynastyEntity> getData() {
        return data;
    }
}
