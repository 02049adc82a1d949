/*
 * Lists the user's tasks in a RecyclerView through the shared base adapter, with a title,
 * subtitle, square-styled image, an optional coin reward and an action button. A task's state
 * decides whether the button is enabled and what it reads, and the same flag gates the row tap.
 * Text sizes follow the base adapter's loading flag on each bind.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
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
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class MineTaskAdapter extends BaseRecycleViewAdapter<TaskNewEntity> {

    private MineTaskClickListener clickListener;

    public MineTaskAdapter(Context context, MineTaskClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TaskNewEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());
        viewHolder.subtitle.setText(item.getSubTitle());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.icon, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(item.getImgUrl(), UpYunConstants.styleSquare));

        // A reward of 20 shows "+20"; zero or a negative reward hides the label, and both branches
        // set visibility so recycled rows do not keep an old label.
        if (item.getRewardFb() > 0) {
            viewHolder.coinReward.setText("+" + item.getRewardFb());
            viewHolder.coinReward.setVisibility(View.VISIBLE);
        } else {
            viewHolder.coinReward.setVisibility(View.GONE);
        }
        //未完成的是State=uncompleted
        boolean enabled = item.getState().equals("uncompleted");
        // Only the exact state "uncompleted" enables the button; any other value, in any letter
        // case, counts as done and shows the fixed "已完成" (completed) text instead of the task's
        // own button name.
        viewHolder.operateButton.setEnabled(enabled);
        if (!enabled) {
            viewHolder.operateButton.setText("已完成");
        } else {
            viewHolder.operateButton.setText(item.getButtonName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on finished tasks are dropped here, so the listener only ever hears about
                // uncompleted tasks.
                if(!enabled) return;
                clickListener.onTaskClick(position);
            }
        });
        // All three resizable text views get the same loading flag, so they switch size together.
        viewHolder.title.setEnlarged(loading);
        viewHolder.subtitle.setEnlarged(loading);
        viewHolder.operateButton.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_mine_task, null);
        return new ViewHolder(item);
    }

    public interface MineTaskClickListener {
        void onTaskClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ChangeSizeTextView title;
        ChangeSizeTextView subtitle;
        ChangeSizeTextView operateButton;
        TextView coinReward, experienceReward;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_task_img);
            title = (ChangeSizeTextView) itemView.findViewById(R.id.tv_task_name);
            subtitle = (ChangeSizeTextView) itemView.findViewById(R.id.tv_task_desc);
            operateButton = (ChangeSizeTextView) itemView.findViewById(R.id.tv_operate);
            coinReward = (TextView) itemView.findViewById(R.id.tv_fu_coin_reward);
            experienceReward = (TextView) itemView.findViewById(R.id.tv_experience_reward);
        }
    }
}
