/*
 * Lists the user's circles as avatar-and-name tiles, and turns an entity whose id is -1 into a
 * "find circle" tile. getItemViewType tells the two kinds apart, and onBindViewHolder fills both
 * from the same item_my_circle layout. A click on a real circle goes to AdapterItemClickListener
 * with the inherited tag and the position. The special tile opens FindCircleActivity itself.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FindCircleActivity;

public class MyCircleAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    /**
     * View type values: 1 for a real circle, 0 for the id -1 entry.
     */
    private int itemViewType = 1;
    private int addViewType = 0;
    private AdapterItemClickListener itemClickListener;

    public MyCircleAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        FamilyClanEntity entity = getItem2(position);
        // An entity with id -1 stands for the "find circle" entry
        return entity.getId() == -1 ? addViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FamilyClanEntity entity = getItem2(position);
        ViewHolder vh = (ViewHolder) holder;
        // Both kinds share one layout, so a holder can be rebound from one kind to the other. Each
        // branch therefore sets the image, the name and the click listener again.
        boolean isAdd = getItemViewType(position) == addViewType;
        if (!isAdd) {
            // The avatar URL goes through UpYunConstants.applyStyle with style540x540, and
            // bg_img_cover fills both drawable arguments.
            ImageLoadMnanger.INSTANCE.loadImage(vh.avatarView, R.drawable.bg_img_cover, R.drawable.bg_img_cover,
                    UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.style540x540));
            vh.nameView.setText(entity.getName());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the inherited tag together with the position captured at bind time.
                    itemClickListener.onItemClick(tag, position);
                }
            });
        } else {
            vh.avatarView.setImageResource(R.drawable.icon_find_circle);
            vh.nameView.setText("发现圈子");
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens FindCircleActivity directly from the adapter's context, so this click
                    // never reaches itemClickListener.
                    context.startActivity(new Intent(context, FindCircleActivity.class));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates this one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_circle, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_fc_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_fc_name);
        }
    }
}
