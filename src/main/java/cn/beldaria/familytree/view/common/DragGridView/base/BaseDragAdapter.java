/*
 * Adapter contract that a drag grid calls to reorder rows with move, to mark or clear the hovered
 * row, and to reset after a drag.
 */
package cn.beldaria.familytree.view.common.DragGridView.base;

import android.widget.BaseAdapter;

public abstract class BaseDragAdapter extends BaseAdapter {
    public abstract void reset();

    public abstract void move(int startPosition, int endPosition);

    public abstract void setHighlight(int holdPosition);

    public abstract void clearHighlight();
}
