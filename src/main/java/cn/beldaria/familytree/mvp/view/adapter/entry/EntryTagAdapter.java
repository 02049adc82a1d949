/*
 * Shows string tags as rows with a "#" prefix and reports taps to ItemClickListener. The prefix is
 * added only for display, so the listener receives the stored tag string.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class EntryTagAdapter extends BaseRecycleViewAdapter<String> {

    /**
     * Must be non-null, because row taps call it directly.
     */
    private ItemClickListener tagClickListener;

    public EntryTagAdapter(Context context,ItemClickListener tagClickListener) {
        super(context);
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder holder1 = (Holder) holder;
        // For example, the item "history" displays as "#history".
        holder1.tag.setText("#" + getItem2(position));
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the value from getItem2 again, not the displayed text, so the callback
                // gets "history" rather than "#history".
                tagClickListener.onTagClick(getItem2(position));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_person_tag, null);
        Holder holder = new Holder(view);
        return holder;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tag;

        Holder(@NonNull View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Tag-tap callback that receives the raw tag string.
     */
    public interface ItemClickListener{
        void onTagClick(String tag);
    }
}
