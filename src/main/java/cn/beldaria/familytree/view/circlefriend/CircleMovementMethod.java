/*
 * Paints a temporary background highlight while a press is held on a TextView, then leaves link
 * clicking to LinkMovementMethod.
 */
package cn.beldaria.familytree.view.circlefriend;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link clicks for the circle's names and comments: while a clickable span is pressed its text gets
 * the span colour, while the text outside spans is pressed the whole text gets the text colour;
 * the colour goes when the press ends.
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int textViewBgColor;
    private final int clickableSpanBgColor;
    /**
     * The highlight span added on press, kept so that release or cancel removes exactly that span;
     * null when no press is in progress.
     */
    private BackgroundColorSpan pressedSpan;

    public CircleMovementMethod(int textViewBgColor, int clickableSpanBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to text-layout coordinates by removing the padding and
            // adding the scroll, then finds the line and the character offset under it.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            // Looking up spans at a single offset finds any clickable span that covers the touched
            // character; only the first one found is highlighted.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length > 0) {
                pressedSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                pressedSpan = new BackgroundColorSpan(textViewBgColor);
                buffer.setSpan(pressedSpan, 0, buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressedSpan != null) {
            buffer.removeSpan(pressedSpan);
            pressedSpan = null;
            // Also clears any text selection the press left behind.
            Selection.removeSelection(buffer);
        }
        // Every event still reaches LinkMovementMethod, so a tapped span's onClick runs as usual.
        return super.onTouchEvent(widget, buffer, event);
    }
}
