/*
 * Holds one clan notice: its id, its text content and a type string, each 0 or null when unset.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class FamilyClanNoticeEntity implements Serializable {

    private String content;
    private int id;
    private String type;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
