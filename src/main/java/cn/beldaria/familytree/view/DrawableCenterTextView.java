/*
 * Subclass of view.other.DrawableCenterTextView that adds nothing; each of its three constructors
 * only passes its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

/** view.other.DrawableCenterTextView under the name its older callers import. */
public class DrawableCenterTextView extends cn.beldaria.familytree.view.other.DrawableCenterTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
