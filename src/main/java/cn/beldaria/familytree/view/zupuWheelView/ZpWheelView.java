/*
 * Keeps the older package name working: all three constructors pass their arguments straight to
 * the wheel in view.zupu.zupuWheelView, so adapter, selection and listener behaviour are
 * identical.
 */
package cn.beldaria.familytree.view.zupuWheelView;

import android.content.Context;
import android.util.AttributeSet;

/** view.zupu.zupuWheelView.ZpWheelView under the name its older callers import. */
public class ZpWheelView extends cn.beldaria.familytree.view.zupu.zupuWheelView.ZpWheelView {
    public ZpWheelView(Context context) {
        super(context);
    }

    public ZpWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZpWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
