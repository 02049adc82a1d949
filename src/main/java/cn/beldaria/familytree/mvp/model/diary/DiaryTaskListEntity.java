/*
 * Wraps a list of DiaryTaskEntity items; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryTaskListEntity implements Serializable {

    private List<DiaryTaskEntity> data;

    public List<DiaryTaskEntity> getData() {
        return data;
    }
}
