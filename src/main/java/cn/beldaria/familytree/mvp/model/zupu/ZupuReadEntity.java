package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

public class ZupuReadEntity implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
