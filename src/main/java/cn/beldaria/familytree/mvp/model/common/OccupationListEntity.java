/*
 * Wraps a reply whose data holds the top-level OccupationEntity nodes of the tree.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;
import java.util.List;

public class OccupationListEntity implements Serializable {

    private List<OccupationEntity> data;

    public List<OccupationEntity> getData() {
        return data;
    }
}
