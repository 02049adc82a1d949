/*
 * Lists saved search keywords, one string per row, each with a delete icon. The delete icon and
 * the row tap both report to a ContactSearchListener, and a delete also removes the row from the
 * adapter's own list.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class ContactSearchKeywordHistoryAdapter extends BaseRecycleViewAdapter<String> {
    private ContactSearchListener listener;
    /**
     * Set once at construction and passed unchanged in every callback together with the row
     * position; each row's displayed text comes from its own item string instead.
     */
    private String keyword;

    public ContactSearchKeywordHistoryAdapter(Context context, ContactSearchListener listener, String keyword) {
        super(context);
        this.listener = listener;
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final String model = getItem2(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // 显示搜索关键词
        viewHolder.name.setText(model);
        // The listener is told first, while the position still points at the row's item, and
        // removeItem then drops it from the base adapter's list. With a null listener the method
        // returns before removal, so the row stays.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onDeleteKeyword(keyword, position);
                removeItem(position);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemClick(keyword, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_search_keyword_history, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            name = (TextView) view.findViewById(R.id.tv_member_name);
        }
    }

    /**
     * Adds the delete callback to the base item-click contract, so one listener object handles
     * both kinds of tap.
     */
    public interface ContactSearchListener extends BaseRecycleViewAdapter.AdapterItemClickListener {
        void onDeleteKeyword(String keyword, int position);
    }
}
