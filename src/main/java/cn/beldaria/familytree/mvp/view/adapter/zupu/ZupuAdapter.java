/*
 * Binds ZupuEntity records to simple genealogy rows with a styled cover image, a title and a
 * description. onCreateViewHolder inflates item_zupu into a ViewHolder, and onBindViewHolder fills
 * it for each position. A row tap passes this adapter's simple class name and the position to the
 * listener given in the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

public class ZupuAdapter extends BaseRecycleViewAdapter<ZupuEntity> {
    private AdapterItemClickListener listener;

    public ZupuAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ZupuEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cover URL goes through applyStyle with the vertical style before loading.
        // bg_default_zupu is shown while the image loads and if loading fails.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverImage,
                R.drawable.bg_default_zupu,R.drawable.bg_default_zupu,
                UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.styleVertical));
        viewHolder.titleText.setText(entity.getName());
        // An empty or null description is replaced by a fixed no-introduction text, so the field
        // never shows blank.
        if (!TextUtils.isEmpty(entity.getDescription())){
            viewHolder.descriptionText.setText(entity.getDescription());
        }else{
            viewHolder.descriptionText.setText("该族谱暂无简介");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(ZupuAdapter.this.getClass().getSimpleName(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu,null);
        return new ViewHolder(v);
    }

    /**
     * Holds the title, cover and description views, which are found once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView coverImage;
        TextView descriptionText;

        ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            coverImage = view.findViewById(R.id.iv_img);
            descriptionText = view.findViewById(R.id.tv_desc);
        }
    }

}
