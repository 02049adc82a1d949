/*
 * A plain FrameLayout that TurbolinksSession.visit fills with its web view at full width and
 * height. It adds no behaviour of its own.
 */
package cn.beldaria.familytree.view.defaultturbolinks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a TurbolinksSession puts its web view in. */
public class TurbolinksView extends FrameLayout {
    public TurbolinksView(Context context) {
        super(context);
    }

    public TurbolinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TurbolinksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
