package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class LevelUpMethodEntity implements Serializable {

    private String buttonName;
    private String desc;
    private String name;
    private String resId;
    private boolean finish;

    public String getButtonName() {
        return buttonName;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getResId() {
        return resId;
    }

    public boolean isFinish() {
        return finish;
    }
}
