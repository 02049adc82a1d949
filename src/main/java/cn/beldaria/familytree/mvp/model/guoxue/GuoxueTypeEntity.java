/*
 * Groups a list of GuoxueVideoEntity items under an id, a type and a value, all strings. Every
 * field has a setter, so a category can be assembled in code, and setList stores the given list
 * reference without copying it.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueTypeEntity implements Serializable {

    private String id;
    private List<GuoxueVideoEntity> list;
    private String type;
    private String value;

    public String getId() {
        return id;
    }

    public List<GuoxueVideoEntity> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<GuoxueVideoEntity> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
