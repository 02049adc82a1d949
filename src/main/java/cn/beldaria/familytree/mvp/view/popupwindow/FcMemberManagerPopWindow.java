/*
 * Presents a full-screen menu of member actions and passes the choice to a listener: a send option
 * whose meaning depends on an admin-status string, role appointment, removal and cancel. show
 * stores that string and updates the send label before the window appears. onViewClicked reads the
 * stored value later, so the string given to the latest show call decides which send callback
 * fires.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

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
import cn.beldaria.familytree.view.SdkTopPop;

public class FcMemberManagerPopWindow extends SdkTopPop {
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    private FcMemberManagerListener listener;
    private String adminStatus = "";

    public FcMemberManagerPopWindow(Context context, FcMemberManagerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_fc_members_manager, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    public void show(View parent, String adminStatus) {
        this.adminStatus = adminStatus;
        // adminStatus must not be null, because equals is called on it. Only the exact string
        // "false" takes the first branch; any other value, including "False", takes the second.
        if (adminStatus.equals("false")) {
            tvSendMsg.setText("");
        } else {
            tvSendMsg.setText("");
        }
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_remove, R.id.tv_role_appoint, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                // Each action closes the window before calling the listener, so every callback
                // runs with the menu already dismissed.
                dismiss();
                if (adminStatus.equals("false")) {
                    listener.sendInvitation();
                } else {
                    listener.sendMessage();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_role_appoint:
                dismiss();
                listener.appointRole();
                break;
            case R.id.tv_remove:
                dismiss();
                listener.removeMember();
                break;
        }
    }

    public interface FcMemberManagerListener {
        void sendMessage();

        void sendInvitation();

        void appointRole();

        void removeMember();
    }
}
