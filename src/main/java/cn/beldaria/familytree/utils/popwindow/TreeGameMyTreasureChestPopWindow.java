/*
 * Full-screen window listing the bronze, silver and gold chest counts and the earnings, with a
 * button to open each chest type and one for details. updateChestCounts resets the three counts
 * and reloads them from a CangKuEntity.DataBean list. onViewClicked lets a chest open only while
 * its count is positive and shows a toast otherwise. Opening and detail requests go to the
 * OpenChestListener given at construction, after the window is dismissed. The counts are not
 * decremented here, so they change only on the next updateChestCounts call.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.List;

/**
 * 我的宝箱
 */
public class TreeGameMyTreasureChestPopWindow extends SdkTopPop {

    /**
     * 铜宝箱数量
     */
    private int bronzeCount = 0;
    /**
     * 银宝箱数量
     */
    private int silverCount = 0;
    /**
     * 金宝箱数量
     */
    private int goldCount = 0;
    /**
     * 宝箱类型 100铜 101银 102金
     */
    private int selectedChestType = 100;

    @BindView(R.id.tv_bronze_chest_count)
    TextView tvBronzeChestCount;
    @BindView(R.id.tv_sliver_chest_count)
    TextView tvSliverChestCount;
    @BindView(R.id.tv_gold_chest_count)
    TextView tvGoldChestCount;
    @BindView(R.id.tv_all_earnings)
    TextView tvAllEarnings;
    @BindView(R.id.tv_today_earnings)
    TextView tvTodayEarnings;

    /**
     * Called without a null check, so it must be non-null whenever a button is tapped.
     */
    private OpenChestListener listener;

    public TreeGameMyTreasureChestPopWindow(Context context, OpenChestListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_my_treasure_chest, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        this.listener = listener;

        // close_iv is wired directly here and is not among the ids handled by onViewClicked.
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.iv_open_bronze_chest, R.id.iv_open_sliver_chest, R.id.iv_open_god_chest, R.id.iv_check_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_bronze_chest:
                // Counts start at 0, so before the first updateChestCounts call every open button
                // only shows the toast.
                if (bronzeCount > 0) {
                    dismiss();
                    // The window is dismissed before the listener runs; selectedChestType keeps
                    // the last type sent.
                    selectedChestType = 100;
                    listener.onOpenChest(selectedChestType);
                } else {
                    ToastUtil.showShortToast(getContentView().getContext(), "宝箱数量不足");
                }
                break;
            case R.id.iv_open_sliver_chest:
                if (silverCount > 0) {
                    dismiss();
                    selectedChestType = 101;
                    listener.onOpenChest(selectedChestType);
                } else {
                    ToastUtil.showShortToast(getContentView().getContext(), "宝箱数量不足");
                }
                break;
            case R.id.iv_open_god_chest:
                if (goldCount > 0) {
                    dismiss();
                    selectedChestType = 102;
                    listener.onOpenChest(selectedChestType);
                } else {
                    ToastUtil.showShortToast(getContentView().getContext(), "宝箱数量不足");
                }
                break;
            case R.id.iv_check_details:
                dismiss();
                listener.onCheckDetails();
                break;
        }
    }

    /**
     * 设置收益
     *
     * @param all       全部
     * @param todayTime 今日
     */
    public void setEarnings(double all, double todayTime) {
        // Values go through Java's double-to-string conversion, for example 12.5 shows as "12.5元",
        // 3 as "3.0元" and 10000000 as "1.0E7元".
        tvAllEarnings.setText(all + "元");
        tvTodayEarnings.setText(todayTime + "元");
    }

    /**
     * 更新宝箱数量
     */
    public void updateChestCounts(List<CangKuEntity.DataBean> datas, int selectedType) {
        // Resetting first means that a list with no entry for a chest type shows that type as X0.
        bronzeCount = 0;
        silverCount = 0;
        goldCount = 0;
        if (datas != null && datas.size() > 0) {
            for (CangKuEntity.DataBean data : datas) {
                // Ids other than 100, 101 and 102 are ignored, and if an id repeats, the last
                // entry's number wins rather than being added. Example: entries (101, 3) and (205,
                // 9) give X0, X3, X0.
                if (data.getGoodId() == 100) {
                    bronzeCount = data.getNumber();
                } else if (data.getGoodId() == 101) {
                    silverCount = data.getNumber();
                } else if (data.getGoodId() == 102) {
                    goldCount = data.getNumber();
                }
            }
        }
        tvBronzeChestCount.setText("X" + bronzeCount);
        tvSliverChestCount.setText("X" + silverCount);
        tvGoldChestCount.setText("X" + goldCount);
    }

    public interface OpenChestListener {
        void onOpenChest(int chestType);

        void onCheckDetails();
    }

}
