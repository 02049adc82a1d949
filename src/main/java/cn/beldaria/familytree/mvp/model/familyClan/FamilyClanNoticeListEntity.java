package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class FamilyClanNoticeListEntity implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
