/*
 * Holds three per-day reward counts, one int per reward tier, read from or written to JSON through
 * Gson, with plain getters and setters.
 */
package cn.beldaria.familytree.mvp.model.family;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FamilyGiftsCountEntity implements Serializable {

    /**
     * SerializedName makes Gson use the upper-case key instead of the field name in both
     * directions; a key missing from the JSON leaves its field at 0.
     */
    @SerializedName("DIAMOND_REWAED_PREDAY")
    private int diamond_rewaed_preday;
    @SerializedName("GOLD_REWAED_PREDAY")
    private int gold_rewaed_preday;
    @SerializedName("NORMAL_REWAED_PREDAY")
    private int normal_rewaed_preday;

    public int getDiamond_rewaed_preday() {
        return diamond_rewaed_preday;
    }

    public int getGold_rewaed_preday() {
        return gold_rewaed_preday;
    }

    public int getNormal_rewaed_preday() {
        return normal_rewaed_preday;
    }

    public void setDiamond_rewaed_preday(int diamond_rewaed_preday) {
        this.diamond_rewaed_preday = diamond_rewaed_preday;
    }

    public void setGold_rewaed_preday(int gold_rewaed_preday) {
        this.gold_rewaed_preday = gold_rewaed_preday;
    }

    public void setNormal_rewaed_preday(int normal_rewaed_preday) {
        this.normal_rewaed_preday = normal_rewaed_preday;
    }
}
