/*
 * Shows EntryRelationEntity relations in a list whose rows alternate between two layouts by
 * position parity. ViewHolder and ViewHolder2 hold the same four fields and are bound the same
 * way: the avatar and name come from getTargetItem(), and the introduce text from
 * getRelationName(). The last row hides its divider. A tap reports the row position to
 * EntryRelationAtlasListener. getItemViewType, onCreateViewHolder and onBindViewHolder must agree
 * on which type maps to which holder class.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryRelationEntity;

public class EntryRelationAltasAdapter extends BaseRecycleViewAdapter<EntryRelationEntity> {

    /**
     * Must be non-null, because both click branches call it directly.
     */
    private EntryRelationAtlasListener atlasListener;

    public EntryRelationAltasAdapter(Context context, EntryRelationAtlasListener atlasListener) {
        super(context);
        this.atlasListener = atlasListener;
    }

    // even and odd rows alternate between the two layouts
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2, 3 give types 0, 1, 0, 1. The layout follows the
        // position, not the data, so inserting an item flips the layout of every row after it.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EntryRelationEntity entity = getItem2(position);
        // The cast relies on onCreateViewHolder building ViewHolder for type 0 and ViewHolder2 for
        // every other type.
        if (getItemViewType(position) == 0){
            ViewHolder viewHolder = (ViewHolder) holder;
            // getTargetItem() must be non-null, because its avatar and name are read directly.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry, entity.getTargetItem().getAvatar());
            viewHolder.title.setText(entity.getTargetItem().getName());
            viewHolder.introduce.setText(entity.getRelationName());
            // With 5 items, only position 4 hides its divider. Both branches set visibility
            // because a recycled holder may arrive with the divider hidden.
            if (position == getItemCount() - 1){
                viewHolder.divider.setVisibility(View.GONE);
            }else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when the row was bound.
                    atlasListener.onAtlasItemClick(position);
                }
            });
        }else {
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry, entity.getTargetItem().getAvatar());
            viewHolder.title.setText(entity.getTargetItem().getName());
            viewHolder.introduce.setText(entity.getRelationName());
            if (position == getItemCount() - 1){
                viewHolder.divider.setVisibility(View.GONE);
            }else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    atlasListener.onAtlasItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the value from getItemViewType. 0 gets layout one, and any other value gets layout
        // two with ViewHolder2.
        if (i == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_relation_altas_one, null);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_relation_altas_two, null);
            return new ViewHolder2(view);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView title, introduce;
        View divider;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            introduce = itemView.findViewById(R.id.tv_introduce);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Same lookups as ViewHolder but run on the second layout, so item_relation_altas_two must
     * define the same four ids.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView title, introduce;
        View divider;

        ViewHolder2(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            introduce = itemView.findViewById(R.id.tv_introduce);
            divider = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Tap callback that identifies the relation by adapter position.
     */
    public interface EntryRelationAtlasListener{

        void onAtlasItemClick(int position);
    }

}
