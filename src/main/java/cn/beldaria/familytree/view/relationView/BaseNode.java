/*
 * Holds the shared state of nodes in the relation view. This is a type tag fixed by subclasses, a
 * name, position and centre points, radius, angle, expanded and selected flags, an index, and
 * parent and child links that form a tree. It has only accessors. Setting a parent does not add
 * the node to that parent's children, so each side of a link must be set separately.
 */
package cn.beldaria.familytree.view.relationView;

import android.graphics.Point;

import java.util.List;

public class BaseNode {


    public static final int NODE_TYPE_HUMAN = 0;      //人物节点
    public static final int NODE_TYPE_RELATION = 1;   //关系节点

    /**
     * Stays −1 unless a subclass constructor assigns NODE_TYPE_HUMAN or NODE_TYPE_RELATION; there
     * is no setter.
     */
    protected int type = -1;

    private String name;              //节点描述
    /**
     * Starts at (0, 0). setPoint stores the caller's Point object itself, so later changes to that
     * object move this node.
     */
    private Point point = new Point();      //坐标
    private int radius;                     //半径
    private double angle;                   //方向
    private boolean expanded = false;       //展开还是收起
    private boolean selected = false;       //选中
    /**
     * Starts at −1 until setIndex is called.
     */
    private int index = -1;

    /**
     * Null until setChildren is called, so readers must handle a missing list.
     */
    private List<BaseNode> children;        //孩子
    private BaseNode parent;

    /**
     * Like point, starts at (0, 0) and is replaced by reference in setCenter.
     */
    private Point center = new Point();


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getType() {
        return type;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public List<BaseNode> getChildren() {
        return children;
    }

    public void setChildren(List<BaseNode> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public BaseNode getParent() {
        return parent;
    }

    public void setParent(BaseNode parent) {
        this.parent = parent;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Leaves out parent, children, center, index and selected, so printing a node never walks
        // the tree.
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
