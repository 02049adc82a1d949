/*
 * Draws one strip cell per entry of an int array. A cell is gray when its flag is 0 and orange for
 * any other value. The array is held by reference, so a caller changes the highlighted cells by
 * editing it and then notifying the adapter.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

public class PanaramaRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one flag per cell, and its length is the item count.
     */
    private int[] flags;
    private Context context;
    private int defaultColor;
    private int selectedColor;

    public PanaramaRvAdapter(int[] flags, Context context) {
        this.flags = flags;
        this.context = context;
        // Both colors are parsed once here rather than on every bind.
        defaultColor = Color.parseColor("#D8D8D8");
        selectedColor = Color.parseColor("#FF886F");
    }

    @Override
    public int getItemCount() {
        return flags.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        if (flags[position] == 0) {
            holder1.itemText.setBackgroundColor(defaultColor);
        } else {
            holder1.itemText.setBackgroundColor(selectedColor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View view = View.inflate(context, R.layout.item_panaroma_rv, null);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView itemText;

        public MyViewHolder(View root) {
            super(root);
            // The single text view is looked up once per holder and reused on every bind.
            itemText = (TextView) root.findViewById(R.id.item_tv);
        }
    }
}
