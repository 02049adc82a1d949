package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/** A radio button of the app's text size setting: setEnlarged(true) shows its text at 1.25 times its normal size, setEnlarged(false) at its normal size. */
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

    private static final float ENLARGED_SCALE = 1.25f;
    private float normalSize;

    public void setEnlarged(boolean enlarged) {
        if (normalSize == 0) normalSize = getTextSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, enlarged ? normalSize * ENLARGED_SCALE : normalSize);
    }
}
