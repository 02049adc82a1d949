/*
 * Shows a row of equal-width picture cells for a family-circle showcase, one cell per string in
 * the given list. The width is fixed on each cell as it is created, and each bind sets the same
 * bundled drawable.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.familytree.R;

import java.util.List;

public class FamilyCircleFamilyShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> pictures;
    /**
     * Pixel width applied to every inflated cell.
     */
    private int itemWidth;

    public FamilyCircleFamilyShowAdapter(Context context, List<String> pictures, int itemWidth) {
        this.context = context;
        this.pictures = pictures;
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_family_show, parent, false);
        FamilyCircleShowHolder viewHolder = new FamilyCircleShowHolder(itemView);
        // Overrides the layout's own width so that all cells share the caller's computed width.
        viewHolder.itemView.getLayoutParams().width = itemWidth;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String picture = pictures.get(position);
        FamilyCircleShowHolder viewHolder = (FamilyCircleShowHolder) holder;
        // The drawable resource is fixed, so every cell looks the same whatever string sits at its
        // position.
        viewHolder.imageView.setImageResource(R.drawable.tes_bg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the picture list is
        // loaded.
        return pictures == null ? 0 : pictures.size();
    }

    class FamilyCircleShowHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        public FamilyCircleShowHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_family_show);
        }
    }
}
