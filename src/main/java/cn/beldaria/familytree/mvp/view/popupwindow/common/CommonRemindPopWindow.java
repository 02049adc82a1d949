/*
 * A full-screen two-button prompt. Each show sets the message and both button labels. Tapping
 * either button closes the popup and reports which side was tapped, together with a tag, to a
 * listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Description : 提醒PopWindow
 */

public class CommonRemindPopWindow extends SdkTopPop {
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private RemindClickListener listener;
    /**
     * Passed back on every click. Only showWithTextsAndTag changes it, so showWithTexts reuses the
     * last tag, which starts empty.
     */
    private String tag = "";

    public CommonRemindPopWindow(Context context, RemindClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_common_remind, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showWithTexts(View parent, String remindText, String leftText, String rightText) {
        tvRemind.setText(remindText);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // If the popup is already showing, the texts update in place and no second show is
        // attempted.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    public void showWithTextsAndTag(View parent, String remindText, String leftText, String rightText, String tag) {
        this.tag = tag;
        tvRemind.setText(remindText);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // For both buttons, the popup is closed before the listener runs.
                dismiss();
                listener.onLeftClick(tag);
                break;
            case R.id.tv_right:
                dismiss();
                listener.onRightClick(tag);
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks receive the tag from the most recent showWithTextsAndTag call, or an empty
     * string if it was never called.
     */
    public interface RemindClickListener {
        void onLeftClick(String tag);

        void onRightClick(String tag);
    }
}
