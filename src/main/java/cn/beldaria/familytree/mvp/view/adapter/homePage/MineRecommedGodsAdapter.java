/*
 * Binds recommended goods into RecyclerView rows that show a cover image, title, struck-through
 * original price, current price and button text, all taken from MineRecommendEntity. A tap
 * anywhere on a row passes its bound position to the CovertGodsClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.MineRecommendEntity;

public class MineRecommedGodsAdapter extends BaseRecycleViewAdapter<MineRecommendEntity> {


    private CovertGodsClickListener clickListener;

    public MineRecommedGodsAdapter(Context context, CovertGodsClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater applies no layout params from the item
        // XML's root element.
        View v = LayoutInflater.from(context).inflate(R.layout.item_recommend_gods, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MineRecommendEntity bean = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.nameText.setText(bean.getTitle());
        viewHolder.oldPriceText.setText(bean.getOriginal());
        // setFlags replaces the paint's whole flag set with only the strike-through flag, which
        // draws a line through the original price.
        viewHolder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//横线
        viewHolder.nowPriceText.setText(bean.getCurrent());
        viewHolder.covertText.setText(bean.getButton());

        // bg_default_list serves as both the placeholder and the error image for the cover.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverImage,
                R.drawable.bg_default_list,
                R.drawable.bg_default_list, bean.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, so the list must be rebound after items
                // move for taps to report the right index.
                clickListener.onGodsClick(position);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameText;
        TextView oldPriceText;
        TextView nowPriceText;
        TextView covertText;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_gods_img);
            nameText = itemView.findViewById(R.id.tv_gods_name);
            oldPriceText = itemView.findViewById(R.id.tv_old_price);
            nowPriceText = itemView.findViewById(R.id.tv_now_price);
            covertText = itemView.findViewById(R.id.tv_covert_now);

        }
    }

    public interface CovertGodsClickListener {
        void onGodsClick(int position);
    }
}
