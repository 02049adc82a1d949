/*
 * Abstract adapter contract for drag-reorderable grids. It covers moving items during a drag,
 * marking and clearing a hover cell, and committing the final order.
 */
package cn.beldaria.familytree.view.DragGridView.base;

import android.widget.BaseAdapter;

/**
 * 类的作用：抽象自定义的BaseAdapter
 */
public abstract class BaseDragAdapter extends BaseAdapter {

    public abstract void commitDrag();

    public abstract void setHoverPosition(int to);

    public abstract void moveItem(int i, int dragPosition);

    public abstract void clearHover();
}
