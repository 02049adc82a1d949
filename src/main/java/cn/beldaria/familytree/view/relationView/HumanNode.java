/*
 * Relation-view node for a person: it is fixed to node type 0 and holds a name.
 */
package cn.beldaria.familytree.view.relationView;

public class HumanNode extends BaseNode {
    private String humanName;

    public HumanNode() {
        // human nodes use node type 0
        type = 0;
    }

    public String getHumanName() {
        return humanName;
    }
}
