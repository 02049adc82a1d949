/*
 * Forms a tree of occupation nodes: each node has an int id, a content label and a list of child
 * nodes of the same type.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;
import java.util.List;

public class OccupationEntity implements Serializable {

    /**
     * children has no setter and may be null, so walking the tree needs a null check at each node.
     */
    private List<OccupationEntity> children;
    private String content;
    private int id;

    public List<OccupationEntity> getChildren() {
        return children;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }
}
