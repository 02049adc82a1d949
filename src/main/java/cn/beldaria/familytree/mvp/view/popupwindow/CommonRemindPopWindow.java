/*
 * Shows a full-screen popup anchored at the top, with a message and two buttons, and reports which
 * button was pressed to a RemindClickListener. The constructor inflates the layout and binds its
 * views with ButterKnife. showRemind or showRemindFor then fills the texts and shows the popup.
 * onViewClicked dismisses the popup before it calls the listener. showRemindFor stores a target
 * string that later clicks pass back. showRemind keeps whatever target was stored before, which
 * starts as the empty string.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class CommonRemindPopWindow extends SdkTopPop {

    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private RemindClickListener clickListener;
    /**
     * Passed to the listener on every click. Only showRemindFor changes it, so it stays the same
     * across later showRemind calls.
     */
    private String target = "";

    public CommonRemindPopWindow(Context c,RemindClickListener listener) {
        View view = LayoutInflater.from(c).inflate(R.layout.pop_common_remind, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.clickListener = listener;
        // -1 is MATCH_PARENT, so the popup fills the screen in both directions.
        setHeight(-1);
        setWidth(-1);
    }

    /**
     * Sets the texts and shows the popup at the top if it is not showing yet.
     */
    public void showRemind(View v, String remindText, String leftText, String rightText) {
        tvRemind.setText(remindText);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // If the popup is already visible, the texts still change in place, but it is not shown a
        // second time.
        if (!isShowing()) {
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Like showRemind, but remembers the target that is passed back to the listener on click.
     */
    public void showRemindFor(View v, String remindText, String leftText, String rightText, String target) {
        this.target = target;
        tvRemind.setText(remindText);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        if (!isShowing()) {
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The popup is closed before the listener runs. A listener that calls showRemind
                // again therefore finds it hidden, and it shows again.
                dismiss();
                // The listener given to the constructor must not be null, because it is called
                // without a check.
                clickListener.onLeftClick(target);
                break;
            case R.id.tv_right:
                dismiss();
                clickListener.onRightClick(target);
                break;
        }
    }

    public interface RemindClickListener {
        void onLeftClick(String target);
        void onRightClick(String target);
    }
}
