package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.util.AttributeSet;

/** A radio button of the app's text size settings; works as a RadioButton does. */
public class ChangeSizeRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    public ChangeSizeRadioButton(Context context) {
        super(context);
    }

    public ChangeSizeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSizeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
