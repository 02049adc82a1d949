/*
 * Plain mutable node for the relation view's tree: a name, two points, a radius, an angle, a
 * level, expanded and selected flags, one parent link and a list of children. Subclasses fix the
 * type code in their constructors, 0 in EntryNode and 1 in RelationNode, matching the two
 * constants here. Nothing here computes positions; the fields only hold what callers set.
 */
package cn.beldaria.familytree.view.entry.relationView;

import android.graphics.Point;

import java.util.List;

public class BaseNode
{
    public static final int NODE_TYPE_HUMAN = 0;
    public static final int NODE_TYPE_RELATION = 1;
    /**
     * -1 means no type; a plain BaseNode keeps it, since only the subclasses assign one.
     */
    protected int type = -1;
    private String name;
    /**
     * Both start as (0,0); setters store and getters return the Point object itself, so changing
     * that Point elsewhere moves this node too.
     */
    private Point point = new Point(), center = new Point();
    private int radius;
    private BaseNode parent;
    /**
     * Null until setChildren is called; callers must check before iterating.
     */
    private List<BaseNode> children;
    private double angle;
    private boolean expanded = false;
    private boolean selected = false;
    /**
     * -1 until setLevel is called.
     */
    private int level = -1;

    public double getAngle()
    {
        return angle;
    }

    public Point getCenter()
    {
        return center;
    }

    public int getLevel()
    {
        return level;
    }

    public List<BaseNode> getChildren()
    {
        return children;
    }

    public String getName()
    {
        return name;
    }

    public BaseNode getParent()
    {
        return parent;
    }

    public Point getPoint()
    {
        return point;
    }

    public int getRadius()
    {
        return radius;
    }

    public int getType()
    {
        return type;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setAngle(double angle)
    {
        this.angle = angle;
    }

    public void setCenter(Point center)
    {
        this.center = center;
    }

    public void setExpanded(boolean expand)
    {
        this.expanded = expand;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setChildren(List<BaseNode> children)
    {
        this.children = children;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParent(BaseNode parent)
    {
        this.parent = parent;
    }

    public void setPoint(Point point)
    {
        this.point = point;
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
    }

    @Override
    public String toString()
    {
        // Leaves out center, level, selected and the parent and children links, so printing a node
        // never walks the tree.
        return "BaseNode{" +
            "type=" + type +
            ", name='" + name + '\'' +
            ", point=" + point +
            ", radius=" + radius +
            ", angle=" + angle +
            ", isExpand=" + expanded +
            '}';
    }
}
