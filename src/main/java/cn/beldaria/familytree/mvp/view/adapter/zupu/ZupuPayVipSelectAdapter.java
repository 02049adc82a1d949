/*
 * Lists purchasable VIP levels and uses each entity's vip level as its view type. Level 0 gets a
 * plain price row; every other level gets a detailed row with an icon, a title highlighting the
 * saving, a read count, discounts and a price. The user's current level is read once from
 * SpConstant in the constructor, and levels at or below it hide their price. A tap toggles
 * selectedVip between that level and 0 and reports the entity or null to the VipSelectListener.
 * The price view's enabled state shows the selected level when rows are bound.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBuyVipEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;

public class ZupuPayVipSelectAdapter extends BaseRecycleViewAdapter<ZupuBuyVipEntity> {

    private VipSelectListener vipSelectListener;
    /**
     * Level whose price view is shown enabled; it starts at -1, before any tap.
     */
    private int selectedVip = -1;
    /**
     * Read once at construction; later changes to the stored status don't reach this adapter.
     */
    private int currentVip;

    public ZupuPayVipSelectAdapter(Context context, VipSelectListener vipSelectListener) {
        super(context);
        // Used to inflate both row layouts in onCreateViewHolder.
        this.context8 = context;
        this.vipSelectListener = vipSelectListener;
        currentVip = SpConstant.getInstance(context).getVipStatus();
    }

    @Override
    public int getItemViewType(int position) {
        // The vip level doubles as the view type, so onCreateViewHolder only tells 0 apart from
        // every other value.
        return getItem2(position).getVip();
    }

    private Context context8;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZupuBuyVipEntity zupuBuyVipEntity = getItem2(position);
        int type = getItemViewType(position);
        // Level 0 rows were created as ViewHolderUnVip, so the cast matches the layout chosen in
        // onCreateViewHolder.
        if (type == 0) {
            ViewHolderUnVip viewHolder = (ViewHolderUnVip) holder;
            viewHolder.priceText.setText(zupuBuyVipEntity.getVipPrice());
            // Enabled only when this row's level equals selectedVip.
            viewHolder.priceText.setEnabled(selectedVip == zupuBuyVipEntity.getVip() ? true : false);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Levels at or below currentVip count as owned. For example, currentVip 2 hides the
            // prices of levels 1 and 2 but shows level 3's.
            boolean vipIsUnlock = (zupuBuyVipEntity.getVip() <= currentVip) ? true : false;
            //图标
            viewHolder.vipIcon.setImageResource(VipUtils.getMainVipIcon(zupuBuyVipEntity.getVip()));
            //省XX元
            viewHolder.title.setText(ColorUtil.colorKeywordWithSize(zupuBuyVipEntity.getTitle(),
                    "#b20b30", zupuBuyVipEntity.getSavePrice() + "", -1, true));
            viewHolder.readCount.setText(zupuBuyVipEntity.getReadCount());
            viewHolder.buyDiscount.setText(zupuBuyVipEntity.getZupuBuyDiscount());
            //价格
            //已拥有此等级或更高等级的VIP时不显示价格
            if (vipIsUnlock) {
                // A single space blanks the price text for owned levels.
                viewHolder.priceText.setText(" ");
            } else {
                viewHolder.priceText.setText("¥" + zupuBuyVipEntity.getVipPrice());
            }
            viewHolder.priceText.setEnabled(selectedVip == zupuBuyVipEntity.getVip() ? true : false);
            //设置vip升级额外折扣额度 如果为空 隐藏
            viewHolder.upgradeDiscount.setVisibility(TextUtils.isEmpty(zupuBuyVipEntity.getVipUpgradeDiscount()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.upgradeDiscount.setText(zupuBuyVipEntity.getVipUpgradeDiscount());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected level clears it to 0 and reports null; any other tap
                // selects that level and reports the entity at the bound position.
                if (selectedVip == zupuBuyVipEntity.getVip()) {
                    selectedVip = 0;
                    if (vipSelectListener != null) {
                        vipSelectListener.onVipSelected(null);
                    }
                } else {
                    selectedVip = zupuBuyVipEntity.getVip();
                    if (vipSelectListener != null) {
                        vipSelectListener.onVipSelected(getItem2(position));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any non-zero level uses the detailed layout and level 0 the plain one, matching the
        // holder casts in onBindViewHolder.
        if (viewType != 0) {
            View v = LayoutInflater.from(context8).inflate(R.layout.item_zupu_pay_select, null);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(context8).inflate(R.layout.item_zupu_pay_select_un_vip, null);
            return new ViewHolderUnVip(v);
        }
    }


    class ViewHolderUnVip extends RecyclerView.ViewHolder {
        TextView priceText;
        LinearLayout contentLayout;

        public ViewHolderUnVip(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vipIcon;
        TextView title;
        TextView readCount;
        TextView buyDiscount;
        TextView priceText;
        TextView upgradeDiscount;
        LinearLayout contentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            title = itemView.findViewById(R.id.tv_title);
            readCount = itemView.findViewById(R.id.tv_read_zupu_count);
            buyDiscount = itemView.findViewById(R.id.tv_buy_zupu_discount);

            priceText = itemView.findViewById(R.id.tv_price);
            contentLayout = itemView.findViewById(R.id.rl_content);
            upgradeDiscount = itemView.findViewById(R.id.tv_vip_upgrade_discount);
        }
    }

    public interface VipSelectListener {
        void onVipSelected(ZupuBuyVipEntity vip);
    }

    public int getSelectedVip() {
        // Returns the stored level: -1 before any tap, 0 after a deselect, or otherwise the last
        // selected entity's level.
        return selectedVip;
    }

    public void setSelectedVip(int selectedVip) {
        // Stores the level without a rebind; price views change only when rows are bound again.
        this.selectedVip = selectedVip;
    }
}
