/*
 * Lists publish types, and each row shows an icon resource, a title and a description taken from a
 * PubItemEntity. Taps go to the listener given in the constructor. onClick calls that listener
 * without a null check, so it must not be null.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.PubItemEntity;

public class SelectPubTypeAdapter extends BaseRecycleViewAdapter<PubItemEntity> {

    private AdapterItemClickListener listener;

    public SelectPubTypeAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final PubItemEntity entity = getItem2(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.icon.setImageResource(entity.getImageRes());
        holder.title.setText(entity.getTitle());
        holder.desc.setText(entity.getDesc());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is rebound before the callback. The listener then receives this
                // adapter's simple class name as a source tag and the position captured when the
                // row was bound.
                notifyItemChanged(position);
                listener.onItemClick(SelectPubTypeAdapter.class.getSimpleName(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout attributes from item_pub_type are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_pub_type, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title, desc;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tv_title);
            desc = (TextView) view.findViewById(R.id.tv_desc);
        }
    }

}
