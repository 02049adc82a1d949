/*
 * Shows past search strings as a list of clickable text rows. onBindViewHolder sets each row's
 * text and size and passes taps to ItemClickListener with that row's string.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class SearchHistoryAdapter extends BaseRecycleViewAdapter<String> {

    private ItemClickListener itemClickListener;

    public SearchHistoryAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder h = (Holder) holder;
        h.textView.setText(getItem2(position));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the string again through getItem2 when the click happens, using the
                // position captured at bind time.
                itemClickListener.onHistoryItemClicked(getItem2(position));
            }
        });
        // The inherited loading flag is reapplied on each bind, so recycled rows take the current
        // text size.
        h.textView.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        ChangeSizeTextView textView;

        Holder(View itemView) {
            super(itemView);
            // Each row's only bound view is the ChangeSizeTextView with id tv in
            // item_search_history.
            textView = (ChangeSizeTextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface ItemClickListener {
        void onHistoryItemClicked(String text);
    }
}
