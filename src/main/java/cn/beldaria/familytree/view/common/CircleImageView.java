/*
 * Subclass of view.CircleImageView that adds nothing; each of its three constructors only passes
 * its arguments on to the matching parent constructor.
 */
package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.util.AttributeSet;

/** view.CircleImageView under the name the common views use. */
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
