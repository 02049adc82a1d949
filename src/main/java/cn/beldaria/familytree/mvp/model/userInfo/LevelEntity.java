/*
 * User level data: level and levelPercent are ints, while experience and limitExperience are
 * strings, so any arithmetic between them needs parsing first. Nothing here computes levelPercent.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class LevelEntity implements Serializable {

    private String experience;
    private int level;
    private int levelPercent;
    private String limitExperience;

    public String getExperience() {
        return experience;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelPercent() {
        return levelPercent;
    }

    public String getLimitExperience() {
        return limitExperience;
    }
}
