/*
 * Gives the module's layouts and code a round avatar under their own package; each of the three
 * constructors hands its arguments unchanged to the app's CircleImageView.
 */
package cn.beldaria.familytreeview.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The family-tree module's round avatar: the app's view.CircleImageView. */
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
