/*
 * Wraps a reply whose data is a list of DiaryDaRenEntity items, with no code field.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryDaRenListEntity implements Serializable {

    private List<DiaryDaRenEntity> data;

    public List<DiaryDaRenEntity> getData() {
        return data;
    }
}
