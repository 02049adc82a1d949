/*
 * Draws one box per expected character in an equal-width row, with a transparent, cursorless,
 * number-only edit text stretched over the row to catch input. Typed text never stays in the edit
 * text: the watcher moves it into content and clears the field, and show repaints every box from
 * content. Because the field is always empty, a delete key press is handled by hand and removes
 * content's last character. content alone holds the entered code, read by getInputContent and
 * emptied by clearInputContent.
 */
package cn.beldaria.familytree.view.other.verificationcodeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.beldaria.familytree.R;

/**
 * A row of boxes for a code or password of `vcv_number` characters (6 unless set), typed through
 * a transparent edit text over them. Each typed character goes into the next box; delete removes
 * the last one and tells deleteContent; the last box filled tells inputComplete.
 */
public class VerificationCodeView extends RelativeLayout {
    private final LinearLayout boxes;
    private final PwdEditText editText;
    private final PwdTextView[] views;
    private final StringBuilder content = new StringBuilder();
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        int number = ta.getInteger(R.styleable.VerificationCodeView_vcv_number, 6);
        ta.recycle();
        boxes = new LinearLayout(context);
        views = new PwdTextView[number];
        for (int i = 0; i < number; i++) {
            views[i] = new PwdTextView(context);
            views[i].setGravity(Gravity.CENTER);
            views[i].setBackgroundResource(R.drawable.shape_rect_stroke_color_ccccc_width_1_radius_3);
            // Width 0 with weight 1 splits the row's width equally among the boxes.
            LinearLayout.LayoutParams box = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // A 4 dp gap converted to pixels, for example 8 px at density 2.
            int gap = (int) (4 * getResources().getDisplayMetrics().density);
            box.setMargins(gap, gap, gap, gap);
            boxes.addView(views[i], box);
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new PwdEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background and a hidden cursor keep the field invisible while it
        // still takes focus and keyboard input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.clear() below fires this callback again with empty text, and this return ends
                // that nested call.
                if (s.length() == 0) return;
                String typed = s.toString();
                s.clear();
                // Characters beyond the box count are dropped; pasting 12345678 into 6 boxes keeps
                // 123456.
                for (int i = 0; i < typed.length() && content.length() < views.length; i++) {
                    content.append(typed.charAt(i));
                }
                show();
                // Fires each time text arrives while every box is full, not only on the change
                // that filled the last one.
                if (content.length() == views.length && listener != null) listener.inputComplete();
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event counts, so one press deletes one character. With nothing
                // entered, the key passes on unhandled.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && content.length() > 0) {
                    content.deleteCharAt(content.length() - 1);
                    show();
                    if (listener != null) listener.deleteContent();
                    return true;
                }
                return false;
            }
        });
    }

    private void show() {
        for (int i = 0; i < views.length; i++) {
            // Boxes past content's length are blanked, which also clears the box vacated by a
            // delete.
            views[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputContent() {
        return content.toString();
    }

    public void clearInputContent() {
        // Empties the boxes without calling either listener method.
        content.setLength(0);
        show();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
