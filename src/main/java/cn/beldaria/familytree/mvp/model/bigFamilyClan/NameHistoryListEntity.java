/*
 * Wraps a reply whose data is a list of NameHistoryEntity; no code field is kept.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;
import java.util.List;

public class NameHistoryListEntity implements Serializable {

    private List<NameHistoryEntity> data;

    public List<NameHistoryEntity> getData() {
        return data;
    }
}
