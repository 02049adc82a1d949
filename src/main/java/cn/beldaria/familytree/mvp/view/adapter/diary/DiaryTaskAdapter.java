/*
 * Lists diary tasks, each with a title, a preview-styled image, an optional reward badge and an
 * action button. The button's label, colours and enabled state, and the fade of the whole row, all
 * depend on the task status. Button taps go to the DiaryTaskListener with the item currently at
 * the bound position. The adapter never changes task state itself.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskEntity;

public class DiaryTaskAdapter extends BaseRecycleViewAdapter<DiaryTaskEntity> {

    private DiaryTaskListener listener;

    public DiaryTaskAdapter(Context context, DiaryTaskListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiaryTaskEntity entity=getItem2(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.nameView.setText(entity.getTitle());
        // The image loaded is the URL returned by UpYunConstants.applyStyle with stylePreview, not
        // the raw getImgUrl value.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image,R.drawable.bg_default_list,R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getImgUrl(),UpYunConstants.stylePreview));
        // The badge shows only for a positive reward; for example, 5 shows "+5". Zero or a
        // negative value hides it with GONE, so it takes no space.
        if (entity.getRewardFb()>0){
            viewHolder.rewardView.setText("+"+entity.getRewardFb());
            viewHolder.rewardView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rewardView.setVisibility(View.GONE);
        }
        // Status 0 disables the button. Every other status, including -1, leaves it clickable.
        viewHolder.operateView.setEnabled(entity.getStatus()!=0);
        // Status 0 renders "已完成" on a light background with the row at 30% alpha. Status -1
        // renders "记录" in gold on dark, and any other value falls through to "领奖". Each branch
        // sets the alpha, background and text colour, so a recycled row never keeps the previous
        // task's look.
        if (entity.getStatus()==0){
            viewHolder.operateView.setText("已完成");
            viewHolder.itemView.setAlpha(0.3f);
            viewHolder.operateView.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
            viewHolder.operateView.setTextColor(Color.parseColor("#37342E"));
        }else if (entity.getStatus()==-1){
            viewHolder.operateView.setText("记录");
            viewHolder.itemView.setAlpha(1);
            viewHolder.operateView.setBackgroundResource(R.drawable.shape_rect_color_37342e_radius_2);
            viewHolder.operateView.setTextColor(Color.parseColor("#D5B164"));
        }else {
            viewHolder.operateView.setText("领奖");
            viewHolder.itemView.setAlpha(1);
            viewHolder.operateView.setBackgroundResource(R.drawable.shape_rect_color_f7dfae_radius_2);
            viewHolder.operateView.setTextColor(Color.parseColor("#37342E"));
        }
        viewHolder.operateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time from the bound position rather than
                // captured during bind.
                listener.onOperate(getItem2(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_diary_task,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView nameView;
        TextView rewardView;
        TextView operateView;
        ViewHolder(View v){
            super(v);
            image=v.findViewById(R.id.iv_task_img);
            nameView=v.findViewById(R.id.tv_task_name);
            operateView=v.findViewById(R.id.tv_operate);
            rewardView=v.findViewById(R.id.tv_fu_coin_reward);
        }
    }

    /**
     * Implemented by the host to act on a task's button. It receives the whole entity, so it can
     * branch on the status.
     */
    public  interface DiaryTaskListener{
        void onOperate(DiaryTaskEntity entity);
    }
}
