package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view with a set space between its letters. */
public class LetterSpacingTextView extends AppCompatTextView {
    private float spacing;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The space between letters, in pixels. */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        setLetterSpacing(spacing / getTextSize());
    }

    public float getSpacing() {
        return spacing;
    }
}
