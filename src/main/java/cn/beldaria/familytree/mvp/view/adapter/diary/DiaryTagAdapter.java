/*
 * Shows diary tags two per row. Each item is a TagAdaterEntity that pairs a first tag with an
 * optional second one, and onBindViewHolder fills the left and right halves of one item_diary_tag
 * row from that pair. Each filled half shows the tag's title, an initiator and participant line,
 * and an image loaded through ImageLoadMnanger, which uses the same default drawable as both
 * placeholder and error image. Tapping a half opens DiaryTagDetailActivity with that tag's id
 * under the "id" extra. Pairing happens before items reach the adapter, since the list holds
 * ready-made pairs.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagEntity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryTagDetailActivity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class DiaryTagAdapter extends BaseRecycleViewAdapter<DiaryTagAdapter.TagAdaterEntity> {

    public DiaryTagAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagAdaterEntity entity=getItem2(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        DiaryTagEntity first=entity.getFirst();
        if (first!=null){
            viewHolder.nameView.setText(first.getTitle());
            // The participant figure comes from getViewCount; for example, name "A" and count 12
            // give "发起:A  参与:12人".
            String desc=String.format("发起:%s  参与:%s人",first.getName(),first.getViewCount());
            viewHolder.descView.setText(desc);
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,first.getImgUrl());

            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures first, so it must stay effectively final. Each bind
                    // installs a new listener, so a recycled row opens the tag it currently shows.
                    context.startActivity(new Intent(context, DiaryTagDetailActivity.class).putExtra("id",first.getId()));
                }
            });
        }
        DiaryTagEntity secondEntity=entity.getSecond();
        if (secondEntity!=null){
            // Visibility is set again here because a recycled holder may have had this half hidden
            // for an earlier pair with no second tag.
            viewHolder.secondContainer.setVisibility(View.VISIBLE);
            viewHolder.secondNameView.setText(secondEntity.getTitle());
            String desc=String.format("发起:%s  参与:%s人",secondEntity.getName(),secondEntity.getViewCount());
            viewHolder.secondDescView.setText(desc);
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.secondImage, R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,secondEntity.getImgUrl());

            viewHolder.secondContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, DiaryTagDetailActivity.class).putExtra("id",secondEntity.getId()));
                }
            });
        }else {
            // INVISIBLE keeps the slot's space in the layout, unlike GONE, so the row is still
            // measured as if both halves were present.
            viewHolder.secondContainer.setVisibility(View.INVISIBLE);
        }
        // This runs on every bind, outside both null checks, so a recycled row picks up the
        // current value of the inherited loading field.
        viewHolder.nameView.setEnlarged(loading);
        viewHolder.secondNameView.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_diary_tag,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        ChangeSizeTextView nameView;
        TextView descView;
        RelativeLayout container;
        ImageView secondImage;
        ChangeSizeTextView secondNameView;
        TextView secondDescView;
        RelativeLayout secondContainer;
        ViewHolder(View v){
            super(v);
            image=v.findViewById(R.id.iv_img);
            nameView=v.findViewById(R.id.tv_name);
            descView=v.findViewById(R.id.tv_desc);
            container=v.findViewById(R.id.rl_data_0);
            secondImage=v.findViewById(R.id.iv_img_1);
            secondNameView=v.findViewById(R.id.tv_name_1);
            secondDescView=v.findViewById(R.id.tv_desc_1);
            secondContainer=v.findViewById(R.id.rl_data_1);
        }
    }
    /**
     * Holds the pair of tags for one row. When second is left null, the row binds with its right
     * half hidden.
     */
    public static class TagAdaterEntity{
        private DiaryTagEntity first;
        private DiaryTagEntity second;

        public DiaryTagEntity getFirst() {
            return first;
        }

        public DiaryTagEntity getSecond() {
            return second;
        }

        public void setFirst(DiaryTagEntity first) {
            this.first = first;
        }

        public void setSecond(DiaryTagEntity second) {
            this.second = second;
        }
    }
}
