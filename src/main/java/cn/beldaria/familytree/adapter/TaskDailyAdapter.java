/*
 * Lists daily assignments from a TaskDailyEntity in a RecyclerView, reusing the item_task row
 * layout. onCreateViewHolder and onBindViewHolder delegate to the public inflateViewHolder and
 * bindViewHolder. These fill the award, name and intro, style the button by status and load the
 * task image. Taps on an open task's button send its type string to the ItemClick given to
 * setClickListener. The list is held by reference, so getItemCount reflects later edits to it.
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
import cn.beldaria.familytree.entity.TaskDailyEntity;

import java.util.List;

public class TaskDailyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, not a copy. Rows index into it by adapter position.
     */
    private List<TaskDailyEntity.DataBean.AssignmentDayBean> dailyTaskList;

    public TaskDailyAdapter(Context context, List<TaskDailyEntity.DataBean.AssignmentDayBean> dailyTaskList) {
        this.context = context;
        this.dailyTaskList = dailyTaskList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same holder and layout.
        return inflateViewHolder(parent, i);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int i) {

        // attachToRoot is false, so RecyclerView, not the inflater, adds the row to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder) holder, i);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // The award is shown as a plus sign followed by its value, so 20 becomes +20. Null details
        // are replaced by empty text below.
        holder.awareSize.setText("+" + dailyTaskList.get(position).getAward());
        holder.taskName.setText(dailyTaskList.get(position).getName());
        holder.taskIntro.setText(dailyTaskList.get(position).getDetails() == null ? "" : dailyTaskList.get(position).getDetails());
        // The listener is set before the status branch because setOnClickListener turns clicking
        // back on. The setClickable call afterwards fixes whether a completed task reacts. The
        // type is read at the position this row was bound with.
        holder.btTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(dailyTaskList.get(position).getType());
            }
        });

        // Only status 1 counts as done, with the check background and clicks turned off. Other
        // values show the type's action label on the normal background.
        if (dailyTaskList.get(position).getStatus() == 1) {// 已完成
            holder.btTask.setBackgroundResource(R.drawable.task_bt_check);
            holder.btTask.setText("已完成");
            holder.btTask.setTextColor(context.getResources().getColor(R.color.text_9));
            holder.btTask.setClickable(false);
        } else {
            holder.btTask.setBackgroundResource(R.drawable.task_bt_bg);
            holder.btTask.setTextColor(context.getResources().getColor(R.color.lsq_color_white));
            holder.btTask.setText(getTypeLabel(dailyTaskList.get(position).getType()));
            holder.btTask.setClickable(true);
        }

        // Only a non-empty image URL is loaded. Otherwise taskImg is cleared.
        if(dailyTaskList.get(position).getImg() !=null && !TextUtils.isEmpty(dailyTaskList.get(position).getImg())){
            ImageLoadMnanger.INSTANCE.loadImage(holder.taskImg, dailyTaskList.get(position).getImg());
        } else {
            // Removes any image left over from the row's previous item.
            holder.taskImg.setImageDrawable(null);
        }

    }


    /**
     * Uses the same code-to-label table as the task list. Codes 5 and 6 share a label, as do 10
     * and 11, and unknown codes return an empty string, which leaves the button blank.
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
        return dailyTaskList.size();
    }

    /**
     * Holder whose five view fields ButterKnife.bind fills through the matching ViewBinding class
     * when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public interface ItemClick{
        void onItemClick(String type);

    }

    private ItemClick clickListener;

    public void setClickListener(ItemClick clickListener) {
        this.clickListener = clickListener;
    }

}
