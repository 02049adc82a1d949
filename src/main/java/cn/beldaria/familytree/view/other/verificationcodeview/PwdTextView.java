/*
 * A text view that can paint a small filled black circle over its text, centred at one eighth of
 * its width and height. Whether it is painted depends on showDot, which hideDot clears before
 * requesting a redraw.
 */
package cn.beldaria.familytree.view.other.verificationcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends AppCompatTextView {

    private boolean showDot;
    private float radius;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideDot() {
        showDot = false;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showDot) {
            // A new Paint is created on every draw while the dot is shown.
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.BLACK);
            p.setStyle(Paint.Style.FILL);
            // Integer division places the centre: an 80 × 80 view gives (10, 10), and a width of
            // 90 gives 11.
            canvas.drawCircle(this.getWidth() / 8, this.getHeight() / 8 , radius, p);
        }
    }
}
