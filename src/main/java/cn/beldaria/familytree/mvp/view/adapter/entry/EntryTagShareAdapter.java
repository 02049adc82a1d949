/*
 * Displays string tags with a "#" prefix in the item_share_tag layout, with no click handling.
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

public class EntryTagShareAdapter extends BaseRecycleViewAdapter<String> {

    public EntryTagShareAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder holder1 = (Holder) holder;
        // For example, the item "clan" displays as "#clan". Only the text is set on bind.
        holder1.tag.setText("#" + getItem2(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_tag, null);
        Holder holder = new Holder(view);
        return holder;
    }

    /**
     * Holds only the tag text view looked up from the tv id in item_share_tag.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tag;

        Holder(@NonNull View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tv);
        }
    }
}
