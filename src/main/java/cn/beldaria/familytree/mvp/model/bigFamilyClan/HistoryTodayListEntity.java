/*
 * Wraps a list reply of HistoryTodayEntity items with an int code that reads 0 when absent.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;
import java.util.List;

public class HistoryTodayListEntity implements Serializable {

    private int code;
    private List<HistoryTodayEntity> data;

    public int getCode() {
        return code;
    }

    public List<HistoryTodayEntity> getData() {
        return data;
    }
}
