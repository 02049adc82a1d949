package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * "More" menu of the clan main page: manage the clan, publish a notice, invite by WeChat, QR code
 * and leave the clan. The manage and publish-notice items stay hidden until the caller enables
 * them from the member's permission. Every item closes the window before calling the listener; a
 * tap on the root only closes it.
 */
public class FcManagerPopWindow extends SdkTopPop {

    private onFcManagerPopClickLisenter listener;
    private View manageItem;
    private View pubNoticeItem;

    public FcManagerPopWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_fc_manager, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        manageItem = contentView.findViewById(R.id.pop_fc_manager_manage_tv);
        pubNoticeItem = contentView.findViewById(R.id.pop_fc_manager_notice_tv);
        manageItem.setVisibility(View.GONE);
        pubNoticeItem.setVisibility(View.GONE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.pop_fc_manager_manage_tv) {
                    listener.onManageClick();
                } else if (id == R.id.pop_fc_manager_notice_tv) {
                    listener.onPubNoticeClick();
                } else if (id == R.id.pop_fc_manager_invite_tv) {
                    listener.onInviteWxClick();
                } else if (id == R.id.pop_fc_manager_qrcode_tv) {
                    listener.onQrCodeClick();
                } else if (id == R.id.pop_fc_manager_exit_tv) {
                    listener.onExitClick();
                }
            }
        };
        manageItem.setOnClickListener(clickListener);
        pubNoticeItem.setOnClickListener(clickListener);
        contentView.findViewById(R.id.pop_fc_manager_invite_tv).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pop_fc_manager_qrcode_tv).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pop_fc_manager_exit_tv).setOnClickListener(clickListener);
        contentView.findViewById(R.id.pop_fc_manager_root_rl).setOnClickListener(clickListener);
    }

    public void setListener(onFcManagerPopClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the manage item.
     */
    public void setManageEnabled(boolean enabled) {
        manageItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void showPubNoticeItem() {
        pubNoticeItem.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the window at the top of anchor's window.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    public interface onFcManagerPopClickLisenter {
        void onManageClick();

        void onPubNoticeClick();

        void onInviteWxClick();

        void onQrCodeClick();

        void onExitClick();
    }
}
