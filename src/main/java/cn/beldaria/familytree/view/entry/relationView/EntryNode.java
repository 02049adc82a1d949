/*
 * Person node of the relation tree that adds a label, an image URL and a partner link; the
 * constructor sets type to 0, the NODE_TYPE_HUMAN value.
 */
package cn.beldaria.familytree.view.entry.relationView;

public class EntryNode extends BaseNode
{
    private String label;
    private EntryNode partner;
    private String imageUrl;

    public EntryNode()
    {
        super();
        super.type = 0;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getLabel()
    {
        return label;
    }

    public EntryNode getPartner()
    {
        return partner;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Sets only this side; the partner node's own link is left as it was.
     */
    public void setPartner(EntryNode partner)
    {
        this.partner = partner;
    }
}
