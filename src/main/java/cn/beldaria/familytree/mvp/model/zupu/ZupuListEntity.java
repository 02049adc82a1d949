package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;
import java.util.List;

public class ZupuListEntity implements Serializable {

    private List<ZupuEntity> data;
    private String message;
    private int total;

    public List<ZupuEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }
}
