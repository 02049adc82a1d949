package com.vellebex.android.socialsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A labelled, clickable target button (its icon set as a compound drawable in the layout).
 */
public class ShareButton extends TextView {
    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
