/*
 * Binds one DiaryTagEntity per row of a plain tag list, showing the title, an initiator and
 * participant line, and an image. Taps go back to the AdapterItemClickListener given at
 * construction, and the adapter starts no screens itself. Unlike the paired tag adapter, the
 * participant count here comes from getDiaryCount.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagEntity;

public class DiaryTagListAdapter extends BaseRecycleViewAdapter<DiaryTagEntity> {

    /**
     * Receives every row tap. It must be non-null, because the click handler calls it directly.
     */
    private AdapterItemClickListener itemClickListener;
    public DiaryTagListAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.itemClickListener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiaryTagEntity entity=getItem2(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.nameView.setText(entity.getTitle());
        // For example, name "B" and a diary count of 3 give "发起:B  参与:3人".
        String desc=String.format("发起:%s  参与:%s人",entity.getName(),entity.getDiaryCount());
        viewHolder.descView.setText(desc);
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,entity.getImgUrl());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the inherited getTag() value together with the position this row had
                // when it was bound, so the listener can tell which list and which item was
                // tapped.
                itemClickListener.onItemClick(getTag(),position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_diary_tag_list,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView nameView;
        TextView descView;
        ViewHolder(View v){
            super(v);
            image=v.findViewById(R.id.iv_img);
            nameView=v.findViewById(R.id.tv_name);
            descView=v.findViewById(R.id.tv_desc);
        }
    }
}
