/*
 * Holds one clan news item: id, name, cover, a URL and two type fields. Every field has both a
 * getter and a setter, so an item can be built entirely in code as well as filled from a response.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class FamilyClanNewsEntity implements Serializable {

    private String cover;
    private int id;
    private String name;
    /**
     * A string type kept alongside the int type; the two are independent and nothing here ties one
     * to the other.
     */
    private String topicType;
    private int type;
    private String url;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
