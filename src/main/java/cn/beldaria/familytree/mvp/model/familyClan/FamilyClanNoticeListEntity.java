/*
 * Wraps a list of clan notices with no status code or total; getData returns null when unset.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;
import java.util.List;

public class FamilyClanNoticeListEntity implements Serializable {

    private List<FamilyClanNoticeEntity> data;

    public List<FamilyClanNoticeEntity> getData() {
        return data;
    }
}
