/*
 * Builds a dialog in code and shows it as soon as it is constructed; the caller then sets texts
 * and click handlers through the getters and closes it with dismissDialog.
 */
package cn.beldaria.familytree.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The chat's message menu: a title over two buttons split by a divider; shows when made. */
public class RongDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View dividerView;

    public RongDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        LinearLayout buttons = new LinearLayout(activity);
        leftButton = new TextView(activity);
        leftButton.setGravity(Gravity.CENTER);
        dividerView = new View(activity);
        rightButton = new TextView(activity);
        rightButton.setGravity(Gravity.CENTER);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // A one-pixel-wide divider that fills the row's height, set between the two weighted
        // buttons.
        buttons.addView(dividerView, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        // Shown here, so creating a RongDialog puts it on screen before any title or button text
        // has been set.
        dialog.show();
    }

    /**
     * Getters return the live views, so texts and listeners set on them change the dialog that is
     * already showing.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public View getDividerView() {
        return dividerView;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
