/*
 * Describes one entry in a clan's app list: two identifiers, name, avatar, code, description,
 * link, two counters and a red-mark flag, all readable only through getters.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class AppListEntity implements Serializable {

    /**
     * Stored apart from id; neither identifier is derived from the other here.
     */
    private int appId;
    private String avatar;
    private String code;
    private String description;
    private int id;
    private String name;
    private int number;
    private int numberNew;
    private String url;
    /**
     * Read through isMarkRed, the boolean getter form, and false when absent.
     */
    private boolean markRed;

    public int getAppId() {
        return appId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberNew() {
        return numberNew;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMarkRed() {
        return markRed;
    }
}
