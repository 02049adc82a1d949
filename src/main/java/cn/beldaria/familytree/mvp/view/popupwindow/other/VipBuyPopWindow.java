/*
 * Popup for choosing and buying a VIP plan in one of two tiers, gold or diamond. showVipPrices
 * copies both price lists into the window and shows it at the top of the parent. It then styles
 * the title, power text, buy button and price row for the tier that vipType selects. After that,
 * the radio view calls onSelectChanged whenever the user switches tier, and it swaps the list and
 * styling the same way. Both paths preselect the first price. onViewClicked closes the window and
 * passes the chosen action to VipBuyListener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;
import cn.beldaria.familytree.mvp.view.adapter.other.VipBuyItemAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.radioView.VipBuyPopRadioView;
import cn.beldaria.familytree.view.other.radioView.VipRadioListener;

import java.util.ArrayList;
import java.util.List;

public class VipBuyPopWindow extends SdkTopPop implements VipRadioListener {
    @BindView(R.id.tv_vip_more_details)
    TextView tvVipMoreDetails;
    @BindView(R.id.tv_vip_zupu_power)
    TextView tvVipZupuPower;
    @BindView(R.id.rv_vip_type)
    RecyclerView rvVipType;
    @BindView(R.id.vrv)
    VipBuyPopRadioView vrv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_buy_proxy)
    TextView tvBuyProxy;
    /**
     * One adapter serves both tiers and its items are replaced on each switch, so
     * getSelectedPosition always indexes the list now shown.
     */
    private VipBuyItemAdapter adapter;
    private VipBuyListener listener;
    /**
     * Cleared and refilled from the caller's lists on each new show. The caller's list objects
     * themselves are not kept.
     */
    private List<VipBuyPriceEntity> goldList;
    private List<VipBuyPriceEntity> diamondList;
    /**
     * Updated on every showVipPrices call, even while the window is showing. onSelectChanged reads
     * it on a later tier switch.
     */
    private String goldPowerText = "";
    private String diamondPowerText = "";
    private boolean changed = false;

    @Override
    public void onSelectChanged(boolean isGold) {
        if (isGold) {
            adapter.setItems(goldList);
            tvTitle.setText("黄金vip会员");
            tvVipZupuPower.setText(goldPowerText);
            tvBuy.setBackgroundResource(R.drawable.shape_rect_color_fae5c7_to_e4bc7e_radius_10);
            tvBuy.setTextColor(Color.parseColor("#614415"));
        } else {
            adapter.setItems(diamondList);
            tvTitle.setText("钻石vip会员");
            tvVipZupuPower.setText(diamondPowerText);
            tvBuy.setBackgroundResource(R.drawable.shape_rect_color_6f6f6f_to_383838_radius_10);
            tvBuy.setTextColor(Color.parseColor("#EACEBB"));

        }
        adapter.setSelectedPosition(0);
    }


    /**
     * vrv and rvVipType stay null until ButterKnife.bind fills them, so binding has to come first.
     * The horizontal layout manager puts the prices in a single row.
     */
    public VipBuyPopWindow(Context context, VipBuyListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_vip_buy, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        vrv.setListener(this);
        this.listener = listener;
        goldList = new ArrayList<>();
        diamondList = new ArrayList<>();
        adapter = new VipBuyItemAdapter(context);//创建适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVipType.setAdapter(adapter);
        rvVipType.setLayoutManager(layoutManager);
        // A tap on the content view that no child consumes closes the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void showVipPrices(View parent, List<VipBuyPriceEntity> goldVipPrices,
                              List<VipBuyPriceEntity> diamondPrices, int vipType,
                              String goldPowerText, String diamondPowerText, boolean isSelectGold) {
        changed = false;
        //钻石的时候不能切换
        vrv.setCanChange(vipType != 3);
        this.goldPowerText = goldPowerText;
        this.diamondPowerText = diamondPowerText;
        // If the window is already showing, only the power texts and the switch lock change; the
        // lists and styling stay as they are.
        if (!isShowing()) {
            tvVipZupuPower.setText(goldPowerText);
            goldList.clear();
            goldList.addAll(goldVipPrices);
            diamondList.clear();
            diamondList.addAll(diamondPrices);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            // For example, vipType 3 opens on the diamond list and any other value opens on the
            // gold list.
            if (vipType == 3) {//钻石vip
                adapter.setItems(diamondList);
                tvTitle.setText("钻石vip会员");
                tvVipZupuPower.setText(diamondPowerText);
                tvBuy.setBackgroundResource(R.drawable.shape_rect_color_6f6f6f_to_383838_radius_10);
                tvBuy.setTextColor(Color.parseColor("#EACEBB"));
            } else {//黄金vip会员
                adapter.setItems(goldList);
                tvTitle.setText("黄金vip会员");
                tvVipZupuPower.setText(goldPowerText);
                tvBuy.setBackgroundResource(R.drawable.shape_rect_color_fae5c7_to_e4bc7e_radius_10);
                tvBuy.setTextColor(Color.parseColor("#614415"));
            }
            adapter.setSelectedPosition(0);
            if (isSelectGold) {
                vrv.setSelect(false);
                onSelectChanged(false);
            }
        }
    }

    @OnClick({R.id.tv_vip_more_details, R.id.tv_buy, R.id.tv_buy_proxy})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_vip_more_details:
                dismiss();
                listener.onMoreDetailsClicked();
                break;
            case R.id.tv_buy:
                dismiss();
                // A position of -1 means no price is selected, so no purchase is reported.
                if (adapter.getSelectedPosition()==-1){
                    return;
                }
                listener.onBuyClicked(adapter.getItem2(adapter.getSelectedPosition()));
                break;
            case R.id.tv_buy_proxy:
                dismiss();
                listener.onProxyBuyClicked();

                break;
        }
    }

    public interface VipBuyListener {
        void onMoreDetailsClicked();

        void onBuyClicked(VipBuyPriceEntity vipBuyPriceEntity);

        void onProxyBuyClicked();
    }

}
