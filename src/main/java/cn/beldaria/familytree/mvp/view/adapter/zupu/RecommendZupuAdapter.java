/*
 * Binds ZupuEntity records to recommended-genealogy rows with a cover, title, description and page
 * count. onCreateViewHolder inflates item_recommend_zupu, and onBindViewHolder fills the holder
 * from the entity at the given position. Taps go to the listener passed to the constructor, tagged
 * with this adapter's simple class name.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

public class RecommendZupuAdapter extends BaseRecycleViewAdapter<ZupuEntity> {
    private AdapterItemClickListener listener;

    public RecommendZupuAdapter(Context context,AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZupuEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cover URL is loaded as is, without a style, with icon_defaut_entry as both
        // placeholder and error image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image,
                R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,entity.getCover());
        viewHolder.titleText.setText(entity.getName());
        // The description is set as given, so an empty value leaves the text view empty rather
        // than showing a placeholder.
        viewHolder.descriptionText.setText(entity.getDescription());
        // The page count is joined by string concatenation, so a count of 12 reads as the prefix,
        // then 12, then the page suffix.
        viewHolder.pagesCountText.setText("共"+entity.getPagesCount()+"页");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(RecommendZupuAdapter.this.getClass().getSimpleName(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_zupu,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView titleText;
        TextView descriptionText;
        TextView pagesCountText;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            titleText = view.findViewById(R.id.tv_title);
            descriptionText = view.findViewById(R.id.tv_desc);
            pagesCountText = view.findViewById(R.id.tv_pages_count);
        }
    }
}
