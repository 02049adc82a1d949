/*
 * A ListView with no behaviour of its own; its three constructors pass their arguments straight to
 * ListView's.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The book catalogue's list. */
public class CanDragListView extends ListView {
    public CanDragListView(Context context) {
        super(context);
    }

    public CanDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
