// Stand-in for Rong Cloud IM Kit (io.rong.imkit.emoticon): text with emoji; the system font draws them, so the text is kept as is.
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
