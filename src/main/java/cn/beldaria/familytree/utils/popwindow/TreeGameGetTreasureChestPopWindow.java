/*
 * Full-screen window that offers one treasure chest and reports the player's choice to the
 * OpenListener given at construction. The constructor binds the annotated views, so setChestType
 * and setDoubleReward, which write to those views, work only afterwards. setChestType also stores
 * the code that the double button later reports. Every button handled in onViewClicked dismisses
 * the window before any callback runs.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 领取宝箱
 */
public class TreeGameGetTreasureChestPopWindow extends SdkTopPop{


    @BindView(R.id.iv_treasure_chest)
    ImageView ivTreasureChest;
    @BindView(R.id.iv_god_chest_text)
    ImageView ivGodChestText;
    @BindView(R.id.iv_double_get_chest)
    ImageView ivDoubleGetChest;
    @BindView(R.id.iv_normal_get_chest)
    ImageView ivNormalGetChest;
    @BindView(R.id.tv_balance_explain)
    TextView tvBalanceExplain;

    /**
     * Set only through setDoubleReward; while true, the double button reports nothing.
     */
    private boolean doubleReward = false;

    private OpenListener listener;
    private int chestType;//宝箱类型 100铜 101银 102金

    /**
     * listener is used without a null check, so it must be non-null before the double or explain
     * button is tapped.
     */
    public TreeGameGetTreasureChestPopWindow(Context context, OpenListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_get_treasure_chest, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        this.listener = listener;
        // Taps that no bound button consumes reach the root view and close the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setChestType(int chestType) {
        this.chestType = chestType;
        // An unknown code leaves both images unchanged, though chestType still stores it.
        switch (chestType) {
            case 100:
                ivTreasureChest.setImageResource(R.drawable.big_bronze_chest);
                ivGodChestText.setImageResource(R.drawable.big_bronze_chest_text);
                break;
            case 101:
                ivTreasureChest.setImageResource(R.drawable.big_sliver_chest);
                ivGodChestText.setImageResource(R.drawable.big_sliver_chest_text);
                break;
            case 102:
                ivTreasureChest.setImageResource(R.drawable.big_gold_chest);
                ivGodChestText.setImageResource(R.drawable.big_gold_chest_text);
                break;
        }
    }

    public void setDoubleReward(boolean doubleReward) {
        this.doubleReward = doubleReward;
        // Only true changes the views; a later false does not restore the get-now image or show
        // the hidden views again.
        if (this.doubleReward){
            ivDoubleGetChest.setImageResource(R.drawable.get_now);
            ivNormalGetChest.setVisibility(View.INVISIBLE);
            tvBalanceExplain.setVisibility(View.INVISIBLE);
        }
    }

    public void show(View view) {
        // Skips the call while the window is already open.
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }

    }

    @OnClick({R.id.iv_double_get_chest, R.id.iv_normal_get_chest, R.id.tv_balance_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_double_get_chest:
                dismiss();
                // Example: after setChestType(102) with doubleReward false, this reports
                // onChestGet(102); after setDoubleReward(true), it only closes the window.
                if (!doubleReward){
                    listener.onChestGet(chestType);
                }
                break;
            case R.id.iv_normal_get_chest:
                dismiss();
                break;
            case R.id.tv_balance_explain:
                dismiss();
                listener.onExplainClick();
                break;
        }
    }

    public interface OpenListener {
        void onChestGet(int chestType);

        void onExplainClick();
    }
}
