/*
 * Lists level-up tasks. Each row shows a name, a description, an image and an operate button,
 * which is disabled and relabelled as done once the task is finished. Row taps go to
 * LevelUpMethodClickListener by position. The inherited loading flag is passed to every text view
 * as its enlarged setting.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.userInfo.LevelUpMethodEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class LevelUpMethodAdapter extends BaseRecycleViewAdapter<LevelUpMethodEntity> {
    private LevelUpMethodClickListener clickListener;

    public LevelUpMethodAdapter(Context context,LevelUpMethodClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LevelUpMethodEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.taskName.setText(item.getName());
        viewHolder.taskDesc.setText(item.getDesc());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image,item.getResId());
        // Finished tasks disable the button and show the fixed completed label, while unfinished
        // ones show the entity's own button name. Both branches set the text, so a reused holder
        // never keeps another row's label.
        viewHolder.operate.setEnabled(!item.isFinish());
        if(item.isFinish()){
            viewHolder.operate.setText("已完成");
        }else{
            viewHolder.operate.setText(item.getButtonName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onTaskClick(position);
            }
        });
        // loading comes from BaseRecycleViewAdapter and is applied on each bind, so it reaches a
        // row whenever that row is bound.
        viewHolder.taskName.setEnlarged(loading);
        viewHolder.taskDesc.setEnlarged(loading);
        viewHolder.operate.setEnlarged(loading);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every row uses this one layout, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_level_up_method, null);
        holder = new ViewHolder(view);
        return holder;
    }

     class ViewHolder extends RecyclerView.ViewHolder {
         private ImageView image;
         private ChangeSizeTextView taskName,taskDesc,operate;

         public ViewHolder(View itemView) {
             super(itemView);
             image = itemView.findViewById(R.id.iv_task_img);
             taskName = itemView.findViewById(R.id.tv_task_name);
             taskDesc = itemView.findViewById(R.id.tv_task_desc);
             operate = itemView.findViewById(R.id.tv_operate);
         }
     }
    /**
     * Implemented by the host to handle a tapped task by its adapter position.
     */
    public interface LevelUpMethodClickListener{
        void onTaskClick(int position);
    }
}
