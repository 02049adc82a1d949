package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.util.AttributeSet;

/** A text view of the app's text size settings; shows its text as a TextView does. */
public class ChangeSizeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ChangeSizeTextView(Context context) {
        super(context);
    }

    public ChangeSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
