/*
 * Shows a full-screen action menu for a clan group and passes each tapped action to a
 * BigFamilyClanFunctionListener. The constructor inflates the layout, binds views through
 * ButterKnife and makes a tap on the content view close the menu. The menu appears only when
 * updateState is called. That call sets which entries are visible from membership, manager role
 * and join status, restores the message checkbox, and shows the popup at the top if it is not
 * already showing. updateState and the checkbox listener share the suppressCallback flag, so only
 * user toggles reach onMessageToggled.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class BigFamilyClanFunctionPopWindow extends SdkTopPop {

    private Context context;
    private BigFamilyClanFunctionListener listener;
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
     * Guards {@link CompoundButton.OnCheckedChangeListener} callbacks while the popup state is being
     * restored in {@link #updateState}, which uses {@code setChecked()} and would
     * otherwise fire the callback.
     */
    private boolean suppressCallback = false;

    public BigFamilyClanFunctionPopWindow(Context context, BigFamilyClanFunctionListener listener) {
        this.context = context;
        this.listener = listener;
        // The layout is inflated with a null parent, so the root's layout params are not applied;
        // the popup size is set explicitly below instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_big_fc_function, null);
        // Binding must run before the checkbox listener is attached, because tvMsg stays null
        // until ButterKnife assigns it.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        // A tap that lands on the content view itself, and not on a child that handles clicks,
        // closes the menu without calling the listener.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This is true only while updateState runs, so a setChecked made there never
                // reaches onMessageToggled.
                if (suppressCallback) {
                    return;
                }
                listener.onMessageToggled();
            }
        });
    }

    public void updateState(View v, boolean isMember, boolean messageStatus, boolean isManager,
                            String groupJoinStatus) {
        suppressCallback = true;
        if (isMember) {
            tvJoin.setVisibility(View.GONE);
            tvSignIn.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvJoin.setVisibility(View.VISIBLE);
            tvExit.setVisibility(View.GONE);
            tvSignIn.setVisibility(View.GONE);
        }
        // This runs inside the suppressed window. For example, restoring true onto an unchecked
        // box changes its state and would otherwise call onMessageToggled.
        tvMsg.setChecked(messageStatus);
        if (isManager) {
            tvManager.setText("管理");
        } else {
            tvManager.setText("介绍");
        }
        // 如果审批中，那么不允许退出
        if (!TextUtils.isEmpty(groupJoinStatus) && "pending".equals(groupJoinStatus)) {
            tvJoin.setVisibility(View.GONE);
            tvExit.setVisibility(View.GONE);
        }
        // A repeated call while the menu is showing only refreshes the entries and the checkbox.
        if (!isShowing()) {
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
        suppressCallback = false;
    }

    @OnClick({R.id.tv_join, R.id.tv_exit, R.id.tv_sign_in, R.id.tv_manager, R.id.tv_share})
    public void onViewClicked(View view) {
        // The menu closes before any listener call, including for an id that matches no case.
        this.dismiss();
        switch (view.getId()) {
            case R.id.tv_join:
                listener.onJoin();
                break;
            case R.id.tv_exit:
                listener.onExit();
                break;
            case R.id.tv_sign_in:
                listener.onSignIn();
                break;
            case R.id.tv_manager:
                listener.onManage();
                break;
            case R.id.tv_share:
                listener.onShare();
                break;
            default:
                break;
        }
    }

    /**
     * onMessageToggled is driven by the checkbox listener; the other five methods are called from
     * onViewClicked after the menu has been dismissed.
     */
    public interface BigFamilyClanFunctionListener {
        void onJoin();

        void onExit();

        void onSignIn();

        void onManage();

        void onShare();

        /**
         * User toggled the "message push" switch. Fired only for real user
         * interaction, not for programmatic state restoration from
         * {@link BigFamilyClanFunctionPopWindow#updateState}.
         */
        void onMessageToggled();
    }
}
