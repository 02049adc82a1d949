/*
 * TextView helpers that replace the text with a SpannableString in which one or two character
 * ranges get a fixed foreground color parsed from a hex string.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * index is inclusive and indexEnd exclusive, so setMyText("abcdef", 2, 4) colors "cd". Indices
     * outside the text, or an end before its start, make setSpan throw.
     */
    public void setMyText(String text,int index,int indexEnd){
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFF64150"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range
        // uncolored.
        spannableString.setSpan(span, index, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannableString);
    }

    public void setMyText2(String text,int index,int indexEnd,int index2,int indexEnd2){
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFF64150"));
        spannableString.setSpan(span, index, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span object is needed. Setting the same span again would move it rather than
        // add a second colored range.
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFF64150"));
        spannableString.setSpan(span2, index2, indexEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannableString);
    }
}
