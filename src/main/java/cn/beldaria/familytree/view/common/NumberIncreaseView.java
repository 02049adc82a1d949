package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that counts up from 0 to a number in 100 steps, a step every `interval` ms, the unit
 * after the figure; `separated` groups the digits by thousands.
 */
public class NumberIncreaseView extends AppCompatTextView {
    private static final int STEPS = 100;

    public NumberIncreaseView(Context context) {
        super(context);
    }

    public NumberIncreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberIncreaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCounting(final long number, final String unit, final int interval, final boolean separated) {
        for (int i = 1; i <= STEPS; i++) {
            final long value = number * i / STEPS;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setText((separated ? String.format("%,d", value) : String.valueOf(value)) + unit);
                }
            }, (long) interval * i);
        }
    }
}
