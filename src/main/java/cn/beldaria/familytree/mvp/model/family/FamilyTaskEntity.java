package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyTaskEntity implements Serializable {

    private String name;
    private int resId;
    private boolean hasFinish;

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isHasFinish() {
        return hasFinish;
    }
}
