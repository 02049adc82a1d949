/*
 * Lists tasks from a TaskEntity list in a RecyclerView, one item_task row each. onCreateViewHolder
 * and onBindViewHolder delegate to the public inflateViewHolder and bindViewHolder. Binding fills
 * the award, name and intro, styles the button by status and loads the image. Button taps report
 * the task's type string to the ItemClick set through setClickListener. The list is kept by
 * reference, so the row count follows later changes to it.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.TaskEntity;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TaskEntity.DataBean> taskList;

    public TaskAdapter(Context context, List<TaskEntity.DataBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored, so every row uses the same layout.
        return inflateViewHolder(parent, i);
    }

    public ViewHoler inflateViewHolder(ViewGroup parent, int i) {

        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        ViewHoler viewHoler = new ViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHoler) holder, i);
    }

    public void bindViewHolder(final ViewHoler holder, final int position) {
        // The award is shown with a plus prefix, so an award of 5 reads +5.
        holder.awareSize.setText("+" + taskList.get(position).getAward());
        holder.taskName.setText(taskList.get(position).getName());
        // A null details value is shown as empty text.
        holder.taskIntro.setText(taskList.get(position).getDetails() == null ? "" : taskList.get(position).getDetails());
        // The listener is set before the status branch because setOnClickListener makes the button
        // clickable, and the later setClickable call decides the final state. Taps report the type
        // of the item at the position captured when this row was bound.
        holder.btTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(taskList.get(position).getType());
            }
        });

        // Status 1 gets the completed look and ignores clicks. Any other status shows the action
        // label for the task's type.
        if (taskList.get(position).getStatus() == 1) {// 已完成
            holder.btTask.setBackgroundResource(R.drawable.task_bt_check);
            holder.btTask.setText("已完成");
            holder.btTask.setTextColor(context.getResources().getColor(R.color.text_9));
            holder.btTask.setClickable(false);
        } else {
            holder.btTask.setBackgroundResource(R.drawable.task_bt_bg);
            holder.btTask.setTextColor(context.getResources().getColor(R.color.lsq_color_white));
            holder.btTask.setText(getTypeLabel(taskList.get(position).getType()));
            holder.btTask.setClickable(true);
        }

        // Only a non-empty image URL is loaded. Rows without one have taskImg cleared.
        if(taskList.get(position).getImg() !=null && !TextUtils.isEmpty(taskList.get(position).getImg())){
            ImageLoadMnanger.INSTANCE.loadImage(holder.taskImg, taskList.get(position).getImg());
        } else {
            // Clearing the image keeps a recycled row from showing the previous task's picture.
            holder.taskImg.setImageDrawable(null);
        }

    }


    /**
     * Maps a task type code to its button label. Codes 5 and 6 share a label, as do 10 and 11, and
     * any code outside 1 to 11 yields an empty string.
     */
    private String getTypeLabel(String type){
        String label = "";
        switch (type){
            case "1":
                label = "立即邀请";
                break;
            case "2":
                label = "去发布";
                break;
            case "3":
                label = "去分享";
                break;
            case "4":
                label = "去完善";
                break;
            case "5":
                label = "去绑定";
                break;
            case "6":
                label = "去绑定";
                break;
            case "7":
                label = "去评论";
                break;
            case "8":
                label = "去点赞";
                break;
            case "9":
                label = "去导入";
                break;
            case "10":
                label = "去添加";
                break;
            case "11":
                label = "去添加";
                break;
        }
        return label;
    }



    @Override
    public int getItemCount() {
        return taskList.size();
    }

    class ViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.task_name)
        TextView taskName;
        @BindView(R.id.task_img)
        ImageView taskImg;
        @BindView(R.id.task_intro)
        TextView taskIntro;
        @BindView(R.id.aware_size)
        TextView awareSize;
        @BindView(R.id.bt_task)
        TextView btTask;

        public ViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Callback for button taps, given the tapped task's type string.
     */
    public interface ItemClick{
        void onItemClick(String type);

    }

    private ItemClick clickListener;

    public void setClickListener(ItemClick clickListener) {
        this.clickListener = clickListener;
    }

}
