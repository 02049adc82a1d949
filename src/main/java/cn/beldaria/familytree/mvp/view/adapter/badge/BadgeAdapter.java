/*
 * Shows a list of badge images, each drawn in full color or in grayscale. setBadges replaces the
 * adapter's own list and refreshes it. Each bind then picks one of two shared color filters from
 * the item's number, loads the badge image into the holder, and forwards taps to ItemClickListener
 * by position.
 */
package cn.beldaria.familytree.mvp.view.adapter.badge;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;

import java.util.ArrayList;
import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CangKuEntity.DataBean> badgeList;
    /**
     * Both filters are built once in the constructor and shared by every row, so binding never
     * allocates a new matrix.
     */
    private ColorMatrixColorFilter grayColorFilter;
    private ColorMatrixColorFilter fullColorFilter;
    private ItemClickListener itemClickListener;

    public BadgeAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        badgeList = new ArrayList<>();

        // A saturation of 1 leaves colors unchanged, while the saturation of 0 below turns the
        // image gray.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        fullColorFilter = new ColorMatrixColorFilter(cm);

        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(cm2);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null root, so the layout_ attributes on the item layout's
        // root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_badge, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only a number of exactly 1 gets full color; 0, 2 or any other value is grayed. Both
        // branches set a filter because a recycled holder still carries the previous row's filter.
        if (badgeList.get(position).getNumber() == 1) {
            viewHolder.badgeImage.setColorFilter(fullColorFilter);
        } else {
            viewHolder.badgeImage.setColorFilter(grayColorFilter);
        }
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.badgeImage, badgeList.get(position).getGoodAvatar());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return badgeList.size();
    }

    public void setBadges(List<CangKuEntity.DataBean> list) {
        // A null list is ignored and the current badges stay. An empty list clears the adapter.
        if (list != null) {
            badgeList.clear();
            // The references are copied into the adapter's own list, so later adds or removes on
            // the caller's list do not reach the adapter.
            badgeList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView badgeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            badgeImage = (ImageView) itemView.findViewById(R.id.iv_badge);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int postion);
    }
}
