package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;

public class HistoryTodayListEntity implements Serializable {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
