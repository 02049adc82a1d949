/*
 * Lists search keywords as text rows, each with a cancel icon. Tapping the icon reports the base
 * adapter's tag and the row position to the AdapterItemClickListener given at construction.
 * Tapping the keyword text itself reports nothing.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class ZupuDetailedSearchKeywordAdapter extends BaseRecycleViewAdapter<String> {
    private AdapterItemClickListener itemClickListener;

    public ZupuDetailedSearchKeywordAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        String keyword = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.keywordText.setText(keyword);

        // Only the cancel icon is clickable. The position is the one captured at bind time, so the
        // receiver identifies the keyword by index.
        viewHolder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener, a tap on the icon does nothing.
                if (itemClickListener == null) {
                    return;
                }
                // getTag() comes from the base adapter and is passed along unchanged with the
                // position.
                itemClickListener.onItemClick(getTag(), position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_contact_zupu_detailed_search_keyword, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView keywordText;
        ImageView cancelIcon;

        ViewHolder(@NonNull View view) {
            super(view);
            keywordText = view.findViewById(R.id.tv_text);
            cancelIcon = view.findViewById(R.id.iv_cancel);
        }
    }
}
