/*
 * Drives the image grid used when composing a diary. Each non-empty string is an image shown with
 * a delete button, and an empty string is the add slot, shown as the pub_diary_img drawable.
 * Tapping the add slot asks the CommentImgListener for an image. Deleting removes the entry in
 * place from the backing list and re-renders every row.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class PubDiaryImgsAdapter extends BaseRecycleViewAdapter<String> {
    private CommentImgListener listener;
    public PubDiaryImgsAdapter(Context context, CommentImgListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        if (!(TextUtils.isEmpty(getItem2(position)))){
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.imageView,getItem2(position));
            // Clearing the row listener stops a recycled holder that used to be the add slot from
            // still asking for an image once it shows one.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the bound position works because notifyDataSetChanged below
                    // rebinds every row with fresh positions after the shift.
                    getItems().remove(position);
                    // keep an empty entry at the end as the add-image slot
                    if (!TextUtils.isEmpty(getItems().get(getItems().size()-1))){
                        getItems().add("");
                    }
                    // A full refresh, rather than a single-item removal notice, keeps every
                    // captured position in step with the list.
                    notifyDataSetChanged();
                }
            });
        }else {
            viewHolder.imageView.setImageResource(R.drawable.pub_diary_img);
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be null, in which case the add slot does nothing when
                    // tapped.
                    if (listener!=null){
                        listener.onAddImage();
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_pub_diary_img,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView deleteView;
        ImageView imageView;
        ViewHolder(View v){
            super(v);
            deleteView=v.findViewById(R.id.iv_delete);
            imageView=v.findViewById(R.id.iv_img);
        }
    }

    /**
     * The adapter only signals the request through this callback and adds nothing to its own list
     * here.
     */
    public interface CommentImgListener{
        void onAddImage();
    }
}
