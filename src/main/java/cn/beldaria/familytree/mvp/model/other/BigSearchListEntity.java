/*
 * Wrapper for a list of BigSearchEntity under data; getData returns the stored reference, or null
 * when absent.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class BigSearchListEntity implements Serializable {

    private List<BigSearchEntity> data;

    public List<BigSearchEntity> getData() {
        return data;
    }
}
