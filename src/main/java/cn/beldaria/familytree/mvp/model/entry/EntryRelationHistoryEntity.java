/*
 * Records one related entry by avatar, id, name and relation; unlike the other entry models it has
 * a setter for every field, so code can build and change instances directly.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class EntryRelationHistoryEntity implements Serializable {

    private String avatar;
    /**
     * Reads 0 until setId is called.
     */
    private int id;
    private String name;
    private String relation;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
