/*
 * Builds one styled SpannableStringBuilder out of several text chunks. create() starts a Builder
 * holding the first chunk. Setters such as setBullet and setClickSpan record pending styles for
 * the current chunk. setText and applyTo call flushSpans, which appends the current chunk and
 * attaches one span per pending style over just that chunk's range. It then resets the pending
 * state, so each style covers only the chunk it was set for. applyTo flushes the last chunk and
 * hands the whole result to a TextView, so it is the final call.
 */
package cn.beldaria.familytree;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class TextUtils {
    /**
     * Entry point; the given text becomes the first chunk, and empty input is stored as "".
     */
    public static Builder create(@NonNull CharSequence text) {
        return new Builder(text);
    }

    /**
     * Pending style fields describe the current chunk only; builtText holds every chunk already
     * flushed, together with its spans.
     */
    public static class Builder {
        /**
         * The chunk not yet appended; it is written into builtText only when flushSpans runs.
         */
        private CharSequence text;
        private SpannableStringBuilder builtText;

        // marker value meaning "no color set"
        private @ColorInt int defaultColor = 0x12000000;
        /**
         * Like scaleX, -1 means unset; flushSpans adds the span only when the value differs from
         * -1 and then sets it back to -1.
         */
        private float relativeSize;
        private boolean underline;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        /**
         * When this is non-null at flush time, the pending foreground color is dropped and no
         * ForegroundColorSpan is added.
         */
        private @ColorInt Integer colorOverride = null;
        private @ColorInt int foregroundColor;
        private @ColorInt int backgroundColor;

        @ColorInt
        private int quoteColor;
        /**
         * These first-line and other-line indents are used only while hasLeadingMargin is true.
         */
        private int leadingMarginFirst;
        private int leadingMarginRest;

        private Layout.Alignment alignment;
        private ClickableSpan clickSpan;
        private String linkUrl;
        private boolean strikethrough;
        private boolean hasBullet;
        private float scaleX;
        private boolean superscript;
        private boolean subscript;
        private boolean hasLeadingMargin;


        private String typefaceName;
        private int bulletGapWidth;
        private int bulletColor;
        private int bulletRadius;
        private Typeface typeface;

        private boolean hasBitmap;
        @DrawableRes private int drawableRes;
        private Bitmap bitmap;

        private boolean hasDrawable;
        private Drawable drawable;

        private boolean hasUri;
        private Uri uri;

        private boolean hasDrawableRes;

        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;


        private int spacingStart = 0;
        private int spacingEnd = 0;
        /**
         * Flags for most spans of the current chunk; flushSpans sets them back to
         * SPAN_EXCLUSIVE_EXCLUSIVE at its end.
         */
        private int spanFlags;

        private Builder(@NonNull CharSequence text) {
            // android.text.TextUtils.isEmpty treats null as empty too, so text is never null here.
            this.text = android.text.TextUtils.isEmpty(text) ? "" : text;

            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.relativeSize = -1;
            this.scaleX = -1;

            builtText = new SpannableStringBuilder();
        }

        private void flushSpans() {
            // start is the length before the append and end the length after it. For example, with
            // "Hi " already built and text "Bob", every span below covers 3 to 6. Empty text gives
            // start equal to end.
            int start = builtText.length();
            builtText.append(text);

            int end = builtText.length();
            if (clickSpan != null) {
                builtText.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }

            if (linkUrl != null) {
                builtText.setSpan(new URLSpan(linkUrl), start, end, spanFlags);
                linkUrl = null;
            }

            if (hasLeadingMargin) {
                builtText.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, spanFlags);
                hasLeadingMargin = false;
            }

            if (quoteColor != defaultColor) {
                // Quote and bullet spans are set with flags 0 rather than spanFlags.
                builtText.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }

            if (hasBullet) {
                // The BulletSpan constructor that takes a radius exists only from API 28 (P);
                // older devices get gap and color, and the radius is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builtText.setSpan(new BulletSpan(bulletGapWidth, bulletColor, bulletRadius), start, end, 0);
                } else {
                    builtText.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                }
                hasBullet = false;
            }

            if (relativeSize != -1) {
                builtText.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }

            if (scaleX != -1) {
                builtText.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1;
            }

            if (strikethrough) {
                builtText.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }

            if (underline) {
                builtText.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }

            if (superscript) {
                builtText.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }

            if (subscript) {
                builtText.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }

            if (bold) {
                builtText.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }

            if (italic) {
                builtText.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }

            if (boldItalic) {
                builtText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (typefaceName != null) {
                builtText.setSpan(new TypefaceSpan(typefaceName), start, end, spanFlags);
                typefaceName = null;
            }

            if (typeface != null) {
                typeface = null;
            }

            if (alignment != null) {
                builtText.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            if (hasBlur) {
                builtText.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                hasBlur = false;
            }

            if (colorOverride != null) {
                foregroundColor = defaultColor;
                colorOverride = null;
            } else if (foregroundColor != defaultColor) {
                builtText.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = defaultColor;
            }

            if (backgroundColor != defaultColor) {
                builtText.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = defaultColor;
            }

            // Only one media kind is reset per flush, checked in the order bitmap, drawable, uri,
            // resource.
            if (hasBitmap || hasDrawable || hasUri || hasDrawableRes) {
                if (hasBitmap) {
                    bitmap = null;
                    hasBitmap = false;

                } else if (hasDrawable) {
                    // Gives the drawable its intrinsic size as bounds before the builder lets go
                    // of its reference.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable = null;
                    hasDrawable = false;

                } else if (hasUri) {
                    uri = null;
                    hasUri = false;

                } else {

                    drawableRes = 0;
                    hasDrawableRes = false;
                }
            }

            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        public Builder setText(@NonNull CharSequence text) {
            // Flushing first locks the previous chunk's styles onto that chunk before the text is
            // replaced.
            flushSpans();
            this.text = android.text.TextUtils.isEmpty(text) ? "" : text;
            return this;
        }

        public void applyTo(TextView textView) {
            flushSpans();
            // The pending chunk is flushed even when textView is null; only the setText call is
            // skipped.
            if (textView != null) {
                textView.setText(builtText);
            }
        }

        /**
         * Stays pending until the next flush; radius takes effect only on API 28 and later.
         */
        public Builder setBullet(int gapWidth, int color, int radius) {
            this.bulletGapWidth = gapWidth;
            this.bulletColor = color;
            this.bulletRadius = radius;
            hasBullet = true;
            return this;
        }

        /**
         * This exact ClickableSpan instance is attached to the current chunk at the next flush.
         */
        public Builder setClickSpan(@NonNull ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

    }
}
