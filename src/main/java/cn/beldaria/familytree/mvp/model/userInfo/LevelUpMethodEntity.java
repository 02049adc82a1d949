/*
 * Immutable row describing one way to level up: icon resource id, name, description, button label
 * and a finish flag. All of these are fixed by the constructor.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class LevelUpMethodEntity implements Serializable {

    private int resId;
    private String name;
    private String desc;
    private String buttonName;
    /**
     * finish has no setter, so showing a changed state means building a new entity.
     */
    private boolean finish;

    public LevelUpMethodEntity(int resId, String name, String desc, String buttonName, boolean finish) {
        this.resId = resId;
        this.name = name;
        this.desc = desc;
        this.buttonName = buttonName;
        this.finish = finish;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonName() {
        return buttonName;
    }

    public boolean isFinish() {
        return finish;
    }
}
