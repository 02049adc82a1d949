/*
 * Wraps a reply whose data is a single DiaryEntity rather than a list.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;

public class DiaryDetailEntity implements Serializable {

    private DiaryEntity data;

    public DiaryEntity getData() {
        return data;
    }
}
