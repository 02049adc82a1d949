/*
 * Wrapper for a list of ZupuBookMarkEntity under data, returned by reference, or null when unset.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;
import java.util.List;

public class ZupuBookMarkListEntity implements Serializable {

    private List<ZupuBookMarkEntity> data;

    public List<ZupuBookMarkEntity> getData() {
        return data;
    }
}
