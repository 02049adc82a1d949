/*
 * Lists plain strings, one per row in a single text view. Row taps are reported with the adapter
 * tag and position to an optional item-click listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class PermissionAdapter extends BaseRecycleViewAdapter<String> {
    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterItemClickListener listener;
    public PermissionAdapter(Context context,AdapterItemClickListener listener){
        super(context);
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_permission, null);
        return new ViewHolder(inflate);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each item is the display text itself and is shown without formatting.
        String s = getItem2(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.nameView.setText(s);
        // Reattached on each bind, so the handler carries the position this row was last bound
        // with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)listener.onItemClick(getTag(),position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_name);

        }
    }
}
