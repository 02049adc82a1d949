/*
 * Builds SpannableStrings that colour, resize and bold a range of text. The range is given either
 * by indices or as the first occurrence of a keyword. Every single-range helper funnels into
 * colorSpanWithSize, while colorKeywords repeats the same logic once per keyword. toHexColor turns
 * a packed ARGB int into a "#" hex string.
 */
package cn.beldaria.familytree.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

public class ColorUtil {

    /**
     * Fill colours for name avatars, the same palette as FamilySearchAdapter.colorForName.
     */
    public static final String[] COLORS = {"#7357fd", "#fbb403", "#389eff", "#fd5c4b", "#eb4f6c", "#fe9423", "#c2755a"};

    public static String toHexColor(int color) {
        // Masking the four channels and OR-ing them back gives the original int, so the result is
        // Integer.toHexString(color) with a '#'. For example, 0xFF7357FD becomes "#ff7357fd", and
        // a zero-alpha 0x00123456 loses its leading zeros to give "#123456".
        int a = 0xFF000000 & color;
        int r = 0x00FF0000 & color;
        int g = 0x0000FF00 & color;
        int b = 0x000000FF & color;

        return "#" + Integer.toHexString(b | (a | r | g));
    }


    public static SpannableString colorSpan(String text, String color, int start, int end) {
        // A textSize of -1 means no size span is added.
        return colorSpanWithSize(text, color, start, end, -1, false);
    }

    public static SpannableString colorSpanWithSize(String text,String color, int start, int end, int textSize, boolean isBlod) {
        SpannableString spannableString = new SpannableString(text);
        // Out-of-range indices, including start -1 from a missed keyword, leave the text unstyled
        // instead of letting setSpan throw. Color.parseColor, which throws on an unparseable
        // string, is reached only inside this branch.
        if (start >= 0 && end >= 0 && end <= text.length()) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textSize > 0) {
                // The second argument true makes textSize a dip value, not pixels.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize,true);
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(isBlod){
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static SpannableString colorKeyword(String text,  String color,String keyword) {
        // Only the first occurrence is styled: in "ab ab" with keyword "ab", start is 0 and end is
        // 2.
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        return colorSpanWithSize(text,  color,start, end,-1, false);
    }

    public static SpannableString colorKeywordWithSize(String text, String color,String keyword, int textSize, boolean isBlod) {
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        return colorSpanWithSize(text, color,start, end,textSize, isBlod);
    }

    public static SpannableString colorKeywords(String text, String color,List<String> keywords, int textSize,
                                                boolean isBlod) {
        SpannableString spannableString = new SpannableString(text);
        for (String keyword: keywords) {
            // Each keyword styles only its first occurrence. An empty keyword gives end 0 and is
            // skipped by the end > 0 test, and overlapping keywords stack their spans.
            int start = text.indexOf(keyword);
            int end = start + keyword.length();
            if (start >= 0 && end > 0 && end <= text.length()) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (textSize > 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
                    spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (isBlod) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
