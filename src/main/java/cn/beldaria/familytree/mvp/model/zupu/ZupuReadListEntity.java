package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;
import java.util.List;

public class ZupuReadListEntity implements Serializable {

    private List<ZupuReadEntity> data;

    public List<ZupuReadEntity> getData() {
        return data;
    }
}
