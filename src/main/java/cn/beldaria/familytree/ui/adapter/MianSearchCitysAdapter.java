/*
 * Adapts a list of ProvincesEntity items for a RecyclerView, showing each item's province name as
 * clickable text. getItemViewType marks the one position equal to selectedPosition as TYPE1 and
 * every other position as TYPE2. onCreateViewHolder inflates the selected or normal item layout
 * for that type. onBindViewHolder fills in the name and hooks a click that reports the name, code
 * and position to the listener passed to the constructor.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ProvincesEntity;

import java.util.List;

public class MianSearchCitysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holder for the selected row's layout. It and MyViewHolder differ only in type, which
     * onBindViewHolder uses to tell its branches apart.
     */
    class MyViewHolderSelected extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolderSelected(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Stored as given and read on every bind and count, so changes the caller makes to this list
     * appear once the adapter is refreshed.
     */
    private List<ProvincesEntity> provinces;
    private Context context;
    private onProvincesItemClickLisenter itemClickListener;
    private Drawable selectedBackground, normalBackground;
    /**
     * selectedPosition starts at 0, so the first row uses the selected layout until
     * setSelectedPosition is called.
     */
    private int whiteColor, textColor, selectedPosition;

    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;

    public MianSearchCitysAdapter(List<ProvincesEntity> grids, Context context, onProvincesItemClickLisenter itemClickListener) {
        this.context = context;
        this.provinces = grids;
        whiteColor = context.getResources().getColor(R.color.white);
        textColor = context.getResources().getColor(R.color.text_6);
        selectedBackground = context.getResources().getDrawable(R.drawable.r3_ea_back);
        normalBackground = context.getResources().getDrawable(R.drawable.r3_f6_back);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the index. Rows already on screen keep their view type until the adapter is
     * notified and rebinds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE1) {
            // With a null root, the inflater applies no parent's layout params to the item's root
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_miansearch_city_selected, null, false);
            holder = new MyViewHolderSelected(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_miansearch_city, null, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    /**
     * Example: with selectedPosition 2, position 2 returns TYPE1 and positions 0, 1 and 3 return
     * TYPE2.
     */
    @Override
    public int getItemViewType(int position) {
        if (selectedPosition == position) {
            return TYPE1;
        }
        return TYPE2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder outerHolder, int position) {
        ProvincesEntity entity = provinces.get(position);
        if (outerHolder instanceof MyViewHolderSelected) {
            MyViewHolderSelected holder = (MyViewHolderSelected) outerHolder;
            holder.getTextView().setText(entity.getProvincesname());
            // The listener captures the entity and position from this bind, so a click reports the
            // values as of the row's last bind.
            holder.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(entity.getProvincesname(), entity.getPcode(), position);

                }
            });
        } else {
            MyViewHolder holder = (MyViewHolder) outerHolder;
            holder.getTextView().setText(entity.getProvincesname());
            holder.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(entity.getProvincesname(), entity.getPcode(), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * Called with the province name, its code from getPcode and the row position.
     */
    public interface onProvincesItemClickLisenter {
        void onItemClick(String name, String code, int position);
    }

}
