/*
 * Wraps a list of DictEntity records; getData returns the list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;
import java.util.List;

public class DictListEntity implements Serializable {

    private List<DictEntity> data;

    public List<DictEntity> getData() {
        return data;
    }
}
