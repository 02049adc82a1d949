/*
 * Lists SpecialEntity key/text pairs as title and content rows, with no click handling. Both text
 * views are ChangeSizeTextView. Each bind passes the base class's loading field to setEnlarged on
 * both views, so their state follows that field whenever a row is bound.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.SpecialEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class EntryBaseInfoAdapter extends BaseRecycleViewAdapter<SpecialEntity> {

    public EntryBaseInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SpecialEntity entity = getItem2(position);
        viewHolder.title.setText(entity.getKey());
        viewHolder.content.setText(entity.getText());
        // Applied on every bind, not once at creation, so a recycled holder picks up the current
        // value of loading. A change to loading reaches visible rows only when they are bound
        // again.
        viewHolder.title.setEnlarged(loading);
        viewHolder.content.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_person_base_info, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields use the ChangeSizeTextView type so that setEnlarged can be called on them in
         * onBindViewHolder.
         */
        ChangeSizeTextView title, content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
