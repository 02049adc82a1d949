/*
 * TextView that shows a number with two decimals and, on addValue, counts it up to the new total.
 * The view is its own Runnable. addValue raises target and starts run() on a pool thread unless a
 * run is already active. run() posts intermediate values to the UI thread every 50 ms.
 * setNumberText jumps straight to a value without animation and without the tag prefix.
 */
package cn.beldaria.familytree.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class RollTextView extends TextView implements Runnable {

    /**
     * current is where the next count-up starts. target is the total that addValue keeps raising.
     */
    private double current = 0;
    private double target = 0;
    /**
     * Set before the task is queued, so repeated addValue calls only raise target instead of
     * starting parallel runs.
     */
    private boolean running = false;
    private DecimalFormat format;
    /**
     * Prefix placed before each animated value.
     */
    private String tag = "";
    public RollTextView(Context context) {
        super(context);
        initFormat();
    }

    public RollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFormat();
    }

    public RollTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFormat();
    }

    private void initFormat() {
        format = new DecimalFormat("#0.00");
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets both fields equal, so a later run() starts counting from this value.
     */
    public void setNumberText(double text) {
        this.target = text;
        this.current = text;
        setText(format.format(text));
    }


    @Override
    public void run() {
        running = true;
        // The cast applies to the difference before dividing, so the step is whole-number
        // division. A gap of 100 gives a step of 5: 21 frames, about one second. A gap of 10 gives
        // 0, which is raised to 1.
        int diff =  (int) (target-current)/20;
        if (diff < 1) {
            diff = 1;
        }
        // target is reread on every pass, so amounts added by addValue during a run extend this
        // loop.
        for (double i = current; i <= target; i+=diff) {
            final double shown = i;
            // setText must happen on the UI thread, so each frame is posted. shown freezes the
            // loop value for the posted task.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(tag+format.format(shown));
                }
            });
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Remembers the reached total so the next addValue animates from here.
        this.current = target;

        // The loop stops on the last whole step below or at target. This final post shows the
        // exact total with its decimals.
        post(new Runnable() {
            @Override
            public void run() {
                setText(tag+format.format(target));
            }
        });
        running = false;

    }

    public void addValue(double v) {
        this.target+= v;
        if (!running) {
            running = true;
            ThreadPoolProxyFactory.getInstance().execute(this);
        }
    }
}
