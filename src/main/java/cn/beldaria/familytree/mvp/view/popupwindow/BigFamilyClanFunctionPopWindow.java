/*
 * Shows a full-screen menu popup for a large family tree. Its entries (join, exit, share, sign in,
 * and manage or introduction) and a message-notification checkbox report to a
 * BigFamilyClanFunctionListener. The owner calls showWithState with the user's membership, message
 * setting, manager role and status, which decides the visible entries and the checkbox state
 * before showing. Tapping an entry first dismisses the popup and then calls the matching listener
 * method. The updating flag, shared by showWithState and the checkbox listener, makes only a
 * user's tap report a toggle, not the programmatic preset.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * Class Notes:
 * 大族谱功能选择弹框
 */
public class BigFamilyClanFunctionPopWindow extends SdkTopPop {


    private BigFamilyClanFunctionListener listener;
    private Context context;


    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_msg)
    CheckBox tvMsg;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    /**
     * This is true only while showWithState is applying state. While it is set, checkbox changes
     * are not reported.
     */
    private boolean updating = false;


    public BigFamilyClanFunctionPopWindow(Context context, BigFamilyClanFunctionListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_big_fc_function, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Clicks that reach the root layout rather than a menu entry close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //更新不能出发msg的设置
                if(!updating){
                    listener.onMsgToggle();
                }

            }
        });
    }

    public void showWithState(View v, boolean isJoin, boolean isMsgOpen, boolean isManager, String status) {
        updating = true;
        if (isJoin) {
            tvJoin.setVisibility(View.GONE);
            tvSignIn.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvJoin.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.GONE);
            tvSignIn.setVisibility(View.GONE);

        }
        // Setting the checkbox here may fire its change listener. The updating flag keeps that
        // from calling onMsgToggle.
        tvMsg.setChecked(isMsgOpen);
        if (isManager) {
            tvManager.setText("管理");
        } else {
            tvManager.setText("介绍");
        }

        // 状态是待审批的时候，不允许加入退出
        if(!TextUtils.isEmpty(status)) {
            // A pending status hides both join and exit whatever isJoin says. Sign-in keeps the
            // visibility chosen above.
            if (status.equals("pending")) {
                tvJoin.setVisibility(View.GONE);
                tvExit.setVisibility(View.GONE);
            }
        }

        if (!isShowing()) {
            this.showAtLocation(v, Gravity.TOP, 0, 0);
        }
        updating = false;
    }

    @OnClick({R.id.tv_join, R.id.tv_exit, R.id.tv_share, R.id.tv_sign_in, R.id.tv_manager})
    public void onViewClicked(View view) {
        // Because the popup is dismissed before the switch, every entry closes the menu before its
        // callback runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_join:
                listener.onJoin();
                break;
            case R.id.tv_exit:
                listener.onExit();
                break;
            case R.id.tv_share:
                listener.onShare();
                break;
            case R.id.tv_sign_in:
                listener.onSignIn();
                break;
            case R.id.tv_manager:
                listener.onManager();
                break;
            default:
                break;
        }
    }

    public interface BigFamilyClanFunctionListener {
        void onJoin();
        void onMsgToggle();
        void onExit();
        void onManager();
        void onShare();

        void onSignIn();
    }
}
