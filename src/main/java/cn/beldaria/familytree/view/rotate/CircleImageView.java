/*
 * Subclass of view.CircleImageView under the view.rotate package, forwarding all three
 * constructors unchanged, so XML and code can create it exactly as the parent.
 */
package cn.beldaria.familytree.view.rotate;

import android.content.Context;
import android.util.AttributeSet;

/** view.CircleImageView for the rotating menu items. */
public class CircleImageView extends cn.beldaria.familytree.view.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
