/*
 * Subclass of the common drag grid that adds nothing of its own; each of its three constructors
 * only passes its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view.DragGridView.draggridview;

import android.content.Context;
import android.util.AttributeSet;

/** view.common.DragGridView's grid under the name the older adapters' callers import. */
public class DragGridView extends cn.beldaria.familytree.view.common.DragGridView.draggridview.DragGridView {
    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
