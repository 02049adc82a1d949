/*
 * Subclass of view.other.DragFloatActionButton that adds nothing; each of its three constructors
 * only passes its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

/** view.other.DragFloatActionButton under the name its older callers import. */
public class DragFloatActionButton extends cn.beldaria.familytree.view.other.DragFloatActionButton {
    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
