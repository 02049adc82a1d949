/*
 * Shows a full-screen action sheet for one circle member and forwards the chosen action to
 * FcMemberManagerListener. showForStatus records whether the member is a friend and relabels the
 * first button. onViewClicked reads the same stored status, so the button's label and the callback
 * it triggers stay in step. Each action dismisses the popup before it calls the listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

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
 * 圈成员管理
 */

public class FcMemberManagerPopWindow extends SdkTopPop {

    public interface FcMemberManagerListener{
        void onSendMessage();
        void onRoleAppoint();//角色指派
        void onRemoveMember();//踢出圈子
        void onAddFriend();//加好友
    }

    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    private FcMemberManagerListener listener;
    //是否为好友关系
    private String friendStatus = "";

    public FcMemberManagerPopWindow(Context context,FcMemberManagerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_fc_members_manager, null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    /**
     * status must be non-null. Only the exact string "false" labels the button add-friend; any
     * other value, such as "true" or "", labels it send-message. The label and stored status are
     * updated even when the window is already open.
     */
    public void showForStatus(View rootView,String status){
        friendStatus = status;
        if (status.equals("false")){
            tvSendMsg.setText("加好友");
        }else{
            tvSendMsg.setText("发消息");
        }
        if (isShowing())    return;
        showAtLocation(rootView,Gravity.TOP,0,0);
    }




    /**
     * The listener is called without a null check, so it must be non-null for every action except
     * cancel.
     */
    @OnClick({R.id.tv_send_msg, R.id.tv_cancel, R.id.tv_role_appoint, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_remove:
                dismiss();
                listener.onRemoveMember();
                break;
            case R.id.tv_role_appoint:
                dismiss();
                listener.onRoleAppoint();
                break;
            case R.id.tv_send_msg:
                dismiss();
                if (friendStatus.equals("false")){
                    listener.onAddFriend();
                }else{
                    listener.onSendMessage();
                }

                break;
        }
    }
}
