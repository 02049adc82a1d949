/*
 * Node for a person in the relation view. Its constructor tags it as the human type, and it adds a
 * title, a remark and a reference to another EntryNode to BaseNode's position and tree fields.
 */
package cn.beldaria.familytree.view.relationView;

public class EntryNode extends BaseNode {

    private String title;
    private String remark;                  //备注
    private EntryNode linkedEntry;


    public EntryNode(){
        type = NODE_TYPE_HUMAN;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EntryNode getLinkedEntry() {
        return linkedEntry;
    }

    public void setLinkedEntry(EntryNode linkedEntry) {
        this.linkedEntry = linkedEntry;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
