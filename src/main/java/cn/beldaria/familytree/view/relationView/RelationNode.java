/*
 * A BaseNode tagged as the relation type, with no fields of its own.
 */
package cn.beldaria.familytree.view.relationView;

public class RelationNode extends BaseNode {

    public RelationNode() {
        type = NODE_TYPE_RELATION;
    }
}
