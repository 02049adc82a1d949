/*
 * Builds a dialog entirely in code: a centred title, one EditText and a row of two equal-width
 * buttons with preset labels. The chainable setters return the dialog so a caller can configure it
 * in one expression. show and dismiss play optional animations on the root layout; a dismiss
 * animation delays the real dismiss until it ends or is cancelled, and touches are swallowed until
 * then.
 */
package cn.beldaria.familytree.view;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/** A dialog with a title, one input line and two buttons (left, right). */
public class CustomBaseDialog extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;
    private final EditText input;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * Both optional; when null, show and dismiss run without animation.
     */
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    /**
     * Set from the start of the dismiss animation until it ends or is cancelled;
     * dispatchTouchEvent reads it.
     */
    private boolean dismissing;

    public CustomBaseDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        input = new EditText(context);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new TextView(context);
        leftButton.setText("取消");
        leftButton.setGravity(Gravity.CENTER);
        rightButton = new TextView(context);
        rightButton.setText("确定");
        rightButton.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 on each button splits the row's width evenly between them.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);
    }

    public CustomBaseDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public CustomBaseDialog setTitleText(String title) {
        return title(title);
    }

    public CustomBaseDialog hint(String hint) {
        input.setHint(hint);
        return this;
    }

    public CustomBaseDialog setHintText(String hint) {
        return hint(hint);
    }

    public CustomBaseDialog content(String content) {
        input.setText(content);
        return this;
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    /** The left button's and the right button's click, in that order. */
    public void setOnBtnClickL(final OnBtnClickL... listeners) {
        final TextView[] views = {leftButton, rightButton};
        // Listeners are paired with buttons by position: a single listener sets only the left
        // button, any beyond the second are ignored, and a null one leaves a button that does
        // nothing on tap.
        for (int i = 0; i < views.length && i < listeners.length; i++) {
            final OnBtnClickL l = listeners[i];
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (l != null) l.onBtnClick();
                }
            });
        }
    }

    public CustomBaseDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public CustomBaseDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    @Override
    public void show() {
        // The dialog is shown first so the root is attached before the animation plays on it.
        super.show();
        if (showAnim != null) showAnim.playOn(root);
    }

    @Override
    public void dismiss() {
        if (dismissAnim != null) {
            dismissing = true;
            // Both end and cancel call the superclass dismiss directly, which avoids re-entering
            // this override and replaying the animation.
            dismissAnim.listener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    dismissing = false;
                    CustomBaseDialog.super.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    dismissing = false;
                    CustomBaseDialog.super.dismiss();
                }
            }).playOn(root);
            // Returning here keeps the dialog on screen until the animation's end or cancel
            // callback dismisses it.
            return;
        }
        super.dismiss();
    }

    /** While the dismiss animation plays the buttons take no taps, so a second tap sends nothing. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dismissing) return true;
        return super.dispatchTouchEvent(ev);
    }
}
