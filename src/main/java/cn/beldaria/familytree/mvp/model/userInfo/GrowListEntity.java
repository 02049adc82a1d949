/*
 * Wrapper for a list of TaskNewEntity under data, returned by reference.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;
import java.util.List;

public class GrowListEntity implements Serializable {

    private List<TaskNewEntity> data;

    public List<TaskNewEntity> getData() {
        return data;
    }
}
