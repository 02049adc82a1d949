/*
 * Wraps a list of DiaryEntity items that getData returns as stored, or null when unset.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryListEntity implements Serializable {

    private List<DiaryEntity> data;

    public List<DiaryEntity> getData() {
        return data;
    }
}
