/*
 * Lists dictionary entries as clickable text labels in a RecyclerView. It reads items through the
 * base adapter's getItem2 and reports each tap to the supplied listener with the tapped position.
 */
package cn.beldaria.familytree.mvp.view.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;

public class DictSelectAdapter extends BaseRecycleViewAdapter<DictEntity> {

    private AdapterItemClickListener listener;

    public DictSelectAdapter(Context context,AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Holder h = (Holder)holder;
        h.labelView.setText(getItem2(position).getLabel());
        // A new click listener replaces the old one on every bind, so a recycled row reports the
        // position it was last bound to.
        h.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is always an empty string, so the receiver must look up the
                // entry from the position itself.
                listener.onItemClick("",position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_type,null);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView labelView;

        Holder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv);
        }
    }
}
