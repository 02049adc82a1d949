/*
 * Holds an int resId, a name and a finished flag, set once by the constructor; with no setters
 * they never change afterward.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyTaskEntity implements Serializable {

    private int resId;
    private String name;
    private boolean hasFinish;

    /**
     * No no-argument constructor exists, so every instance must supply all three values.
     */
    public FamilyTaskEntity(int resId, String name, boolean hasFinish) {
        this.resId = resId;
        this.name = name;
        this.hasFinish = hasFinish;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public boolean isHasFinish() {
        return hasFinish;
    }
}
