/*
 * Relation node of the tree; its constructor only sets type to 1, the NODE_TYPE_RELATION value.
 */
package cn.beldaria.familytree.view.entry.relationView;

public class RelationNode extends BaseNode
{
    public RelationNode(){
        super();
        super.type = 1;
    }
}
