/*
 * Shows VIP purchase price options as cards in a RecyclerView and tracks one selected card by its
 * adapter position. Each bind fills a card from a VipBuyPriceEntity, picks the description text
 * and badge image by id and type, and gives the highlighted background only to the row whose
 * position equals selectedPosition. A tap stores the tapped position and redraws the whole list,
 * so the old highlight clears. setItems resets the selection to none before new data is shown, and
 * callers read the choice through getSelectedPosition.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;

import java.util.List;

public class VipBuyItemAdapter extends BaseRecycleViewAdapter<VipBuyPriceEntity> {

    /**
     * Adapter position of the chosen card; -1 means no card is selected, because no row position
     * can match it.
     */
    private int selectedPosition = -1;

    public VipBuyItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<VipBuyPriceEntity> items) {
        // Cleared before the new list arrives so that an index from the old list does not
        // highlight an unrelated row in the new one.
        selectedPosition = -1;
        super.setItems(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final VipBuyPriceEntity vipPriceEntity = getItem2(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText("会员时长：" + vipPriceEntity.getLabel());
        viewHolder.price.setText("\u00a5" + vipPriceEntity.getValue());
        viewHolder.averagePrice.setText(vipPriceEntity.getRemark());
        // An id of -1 marks an entry with a fixed description and a hidden struck-through remark.
        // Other entries choose their text and badge image by type, and type "3" takes the super
        // badge.
        if(vipPriceEntity.getId() == -1){
            viewHolder.desc.setText("永久查看该本谱");
            viewHolder.averagePrice.setVisibility(View.INVISIBLE);
            viewHolder.newUserIcon.setVisibility(View.GONE);
        }else {
            viewHolder.newUserIcon.setVisibility(View.VISIBLE);
            if(vipPriceEntity.getType().equals("3")){
                viewHolder.desc.setText("中华谱库免费查阅100本族谱/天，下载族谱5折");
                viewHolder.newUserIcon.setImageResource(R.drawable.icon_vip_super_new_user);
            }else {
                viewHolder.desc.setText("中华谱库免费查阅3本族谱/天，下载族谱8折");
                viewHolder.newUserIcon.setImageResource(R.drawable.icon_vip_new_user);
            }
            viewHolder.averagePrice.setVisibility(View.VISIBLE);
        }

        viewHolder.discount.setText(vipPriceEntity.getImage());
        viewHolder.discount.setVisibility(TextUtils.isEmpty(vipPriceEntity.getImage()) ? View.GONE : View.VISIBLE);

        // The flag is OR'd into the existing flags, so rebinding a recycled view keeps the
        // strike-through without changing any other paint flag.
        viewHolder.averagePrice.setPaintFlags(viewHolder.averagePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // This line sets the badge's final visibility and replaces the values set above: the badge
        // shows only when label2 equals "1".
        viewHolder.newUserIcon.setVisibility("1".equals(vipPriceEntity.getLabel2()) ? View.VISIBLE : View.GONE);
        if (position == selectedPosition) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_stroke_color_dedede_solid_color_fdfeee_width_1_radius_3);
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_stroke_color_dedede_width_1_radius_3);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the card that is already selected does nothing, so a tap can never clear
                // the selection. The position compared here is the one captured when the row was
                // bound.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's own layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_buy_item, null);
        return new VipBuyItemAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView price;
        TextView averagePrice;
        TextView desc;
        LinearLayout itemLayout;
        ImageView newUserIcon;
        TextView discount;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            averagePrice = itemView.findViewById(R.id.tv_average_price);
            desc = itemView.findViewById(R.id.tv_desc);
            itemLayout = itemView.findViewById(R.id.ll_item);
            newUserIcon = itemView.findViewById(R.id.iv_new_user);
            discount = itemView.findViewById(R.id.tv_discount);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Any int is stored as given, and a value outside the list range leaves no card highlighted.
     * The full redraw updates both the old and the new highlighted rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
