/*
 * Full-screen popup that shows a permission reminder message with two buttons. The left button
 * only dismisses; the right one dismisses and then calls onConfirm on the listener. Callers pass
 * the message to showWithMessage each time they open it.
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

public class PermissionRemindPopWindow extends SdkTopPop {
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private PermissionRemindClickListener listener;

    public PermissionRemindPopWindow(Context context, PermissionRemindClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_permission_remind, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showWithMessage(View view,String message){
        // The text is set before the showing check, so calling this again while the popup is
        // visible updates the message in place.
        tvRemind.setText(message);
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                dismiss();
                // Called after dismiss, so the listener runs with the popup already closed.
                listener.onConfirm();
                break;
            default:
                break;
        }
    }

    public interface PermissionRemindClickListener{
        void onConfirm();
    }
}
