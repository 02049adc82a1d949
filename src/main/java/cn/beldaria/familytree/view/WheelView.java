/*
 * Subclass of view.common.WheelView that adds nothing; each of its three constructors only passes
 * its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

/** view.common.WheelView under the name its older callers import. */
public class WheelView extends cn.beldaria.familytree.view.common.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
