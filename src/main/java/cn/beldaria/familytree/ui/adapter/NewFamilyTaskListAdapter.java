/*
 * Shows a family task list in a RecyclerView. Each task becomes a row whose layout depends on its
 * position: first, last or middle. The row's action button is styled by the task's state, and its
 * reward labels appear only for positive amounts. The number returned by getItemViewType decides
 * which layout and holder class onCreateViewHolder builds, and which cast onBindViewHolder uses,
 * so the two must agree. Every row's button shares one click listener, which reads the task back
 * from the button's tag. setOnFamilyTaskItemClickListener builds that listener, and only rows
 * bound after it runs receive it.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.ui.inter.onFamilyTaskItemClickLisenter;

import java.util.List;

/**
 * Holders are typed as the base RecyclerView.ViewHolder because three unrelated holder classes
 * share one adapter.
 */
public class NewFamilyTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View.OnClickListener itemClickListener;

    /**
     * The three backgrounds and two colours are resolved once in the constructor and reused on
     * every bind, so binding does no resource lookups.
     */
    private Drawable unReceiveBackground;
    private Drawable uncompletedBackground;
    private Drawable completedBackground;
    private int uncompletedColor;
    private int normalColor;

    /**
     * The list is held as given, not copied. Positions index straight into it, and outside changes
     * appear only after the adapter is notified.
     */
    private List<NewFamilyTaskEntity.DataBean> items;

    /**
     * context must be non-null, since its resources are read right here.
     */
    public NewFamilyTaskListAdapter(List<NewFamilyTaskEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
        unReceiveBackground = context.getResources().getDrawable(R.drawable.btn_redback_r5);
        uncompletedBackground = context.getResources().getDrawable(R.drawable.btn_red_stroke);
        completedBackground = context.getResources().getDrawable(R.drawable.btn_ccback_r5);
        uncompletedColor = context.getResources().getColor(R.color.red_light);
        normalColor = context.getResources().getColor(R.color.white);
    }

    /**
     * The button's tag is its task: a waiting reward is taken by the task id, an open task hands
     * its id on as the key of the screen to open. Completed tasks do nothing.
     */
    public void setOnFamilyTaskItemClickListener(final onFamilyTaskItemClickLisenter listener) {
        // This replaces the field only; buttons that are already bound keep the listener they were
        // given. Call this before rows are bound, or rebind them afterwards.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in onBindViewHolder always holds a DataBean, so the cast matches
                // that bind step.
                NewFamilyTaskEntity.DataBean task = (NewFamilyTaskEntity.DataBean) v.getTag();
                // A missing tag or listener turns the click into a no-op.
                if (task == null || listener == null) return;
                if ("unReceive".equals(task.getState())) {
                    // The id must parse as a decimal int; a non-numeric id makes this click throw
                    // NumberFormatException.
                    listener.refreshByType(Integer.parseInt(task.getId()));
                } else if ("uncompleted".equals(task.getState())) {
                    // Any other state, including completed or null, falls past both checks and
                    // triggers nothing.
                    listener.openModuleByKey(task.getId());
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // These numbers match getItemViewType: 0 builds the first-row layout, 1 the last-row
        // layout, and anything else the middle layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_newfamily_task_first, parent, false);
            return new TaskListViewFirstHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_newfamily_task_last, parent, false);
            return new TaskListViewLastHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_newfamily_task, parent, false);
            return new TaskListViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this position's view type, which is why the cast in each
        // branch below holds.
        NewFamilyTaskEntity.DataBean item = items.get(position);
        if(getItemViewType(position)==0){
            TaskListViewFirstHolder viewHolder = (TaskListViewFirstHolder)holder;
            // The name is wrapped in corner brackets, so "Visit" shows as "【Visit】".
            viewHolder.mNameTv.setText("【" + item.getName() + "】");
            viewHolder.mContentTv.setText(item.getDescription());
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIv, R.drawable.default_man_head, R.drawable.default_man_head, item.getImgUrl());
            // The constant comes first in each comparison, so a null state is safe and lands in
            // the final branch, shown as completed. Matching is case-sensitive.
            if ("unReceive".equals(item.getState())) {
                viewHolder.mBtn.setText("去领取");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(unReceiveBackground);
            } else if ("uncompleted".equals(item.getState())) {
                viewHolder.mBtn.setText("去完成");
                viewHolder.mBtn.setTextColor(uncompletedColor);
                viewHolder.mBtn.setBackground(uncompletedBackground);
            } else {
                viewHolder.mBtn.setText("已完成");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(completedBackground);
            }
            // Both outcomes set visibility because holders are recycled; without the GONE branch,
            // a row could keep another task's reward. For example, rewardFb 5 shows "+5", while 0
            // or less hides the label.
            if (item.getRewardFb() > 0) {
                viewHolder.MFbtV.setVisibility(View.VISIBLE);
                viewHolder.MFbtV.setText("+" + item.getRewardFb());
            } else {
                viewHolder.MFbtV.setVisibility(View.GONE);
            }

            // kinshipValue 3 shows "亲情值+3"; zero or negative hides the label.
            if (item.getKinshipValue() > 0) {
                viewHolder.mQinQtV.setVisibility(View.VISIBLE);
                viewHolder.mQinQtV.setText("亲情值+" + item.getKinshipValue());
            } else {
                viewHolder.mQinQtV.setVisibility(View.GONE);
            }
            // The tag ties the button to this row's task for the shared listener. Resetting it on
            // every bind keeps a recycled button from reporting an earlier task.
            viewHolder.mBtn.setTag(item);
            // The listener is read from the field at bind time. If the setter has not run yet,
            // this is null and the button gets no click handler.
            viewHolder.mBtn.setOnClickListener(itemClickListener);
        }else if(getItemViewType(position)==1){
            TaskListViewLastHolder viewHolder = (TaskListViewLastHolder)holder;
            viewHolder.mNameTv.setText("【" + item.getName() + "】");
            viewHolder.mContentTv.setText(item.getDescription());
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIv, R.drawable.default_man_head, R.drawable.default_man_head, item.getImgUrl());
            if ("unReceive".equals(item.getState())) {
                viewHolder.mBtn.setText("去领取");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(unReceiveBackground);
            } else if ("uncompleted".equals(item.getState())) {
                viewHolder.mBtn.setText("去完成");
                viewHolder.mBtn.setTextColor(uncompletedColor);
                viewHolder.mBtn.setBackground(uncompletedBackground);
            } else {
                viewHolder.mBtn.setText("已完成");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(completedBackground);
            }
            if (item.getRewardFb() > 0) {
                viewHolder.MFbtV.setVisibility(View.VISIBLE);
                viewHolder.MFbtV.setText("+" + item.getRewardFb());
            } else {
                viewHolder.MFbtV.setVisibility(View.GONE);
            }

            if (item.getKinshipValue() > 0) {
                viewHolder.mQinQtV.setVisibility(View.VISIBLE);
                viewHolder.mQinQtV.setText("亲情值+" + item.getKinshipValue());
            } else {
                viewHolder.mQinQtV.setVisibility(View.GONE);
            }
            viewHolder.mBtn.setTag(item);
            viewHolder.mBtn.setOnClickListener(itemClickListener);
        }else{
            TaskListViewHolder viewHolder = (TaskListViewHolder)holder;
            viewHolder.mNameTv.setText("【" + item.getName() + "】");
            viewHolder.mContentTv.setText(item.getDescription());
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.mIv, R.drawable.default_man_head, R.drawable.default_man_head, item.getImgUrl());
            if ("unReceive".equals(item.getState())) {
                viewHolder.mBtn.setText("去领取");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(unReceiveBackground);
            } else if ("uncompleted".equals(item.getState())) {
                viewHolder.mBtn.setText("去完成");
                viewHolder.mBtn.setTextColor(uncompletedColor);
                viewHolder.mBtn.setBackground(uncompletedBackground);
            } else {
                viewHolder.mBtn.setText("已完成");
                viewHolder.mBtn.setTextColor(normalColor);
                viewHolder.mBtn.setBackground(completedBackground);
            }
            if (item.getRewardFb() > 0) {
                viewHolder.MFbtV.setVisibility(View.VISIBLE);
                viewHolder.MFbtV.setText("+" + item.getRewardFb());
            } else {
                viewHolder.MFbtV.setVisibility(View.GONE);
            }

            if (item.getKinshipValue() > 0) {
                viewHolder.mQinQtV.setVisibility(View.VISIBLE);
                viewHolder.mQinQtV.setText("亲情值+" + item.getKinshipValue());
            } else {
                viewHolder.mQinQtV.setVisibility(View.GONE);
            }
            viewHolder.mBtn.setTag(item);
            viewHolder.mBtn.setOnClickListener(itemClickListener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a one-item list uses the first-row layout, not the last.
        // With four items the types are 0, 2, 2, 1. With two items they are 0 and 1, so no middle
        // row appears.
        if (position == 0) {
            return 0;
        } else if (position == (items.size() - 1)) {
            return 1;
        } else {
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the list must not change without notifying the adapter.
        return items.size();
    }

    /**
     * The three holder classes declare the same seven fields on the same ids and differ only in
     * type, so every one of the three layouts must contain all seven ids.
     */
    class TaskListViewFirstHolder extends RecyclerView.ViewHolder {

        public TaskListViewFirstHolder(View view) {
            super(view);
            // Fills the annotated fields below from view by way of this class's _ViewBinding; the
            // fields are null until this call returns.
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.item_task_iv)
        ImageView mIv;
        @BindView(R.id.item_task_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_task_content_tv)
        TextView mContentTv;
        @BindView(R.id.item_task_hiht_tv)
        TextView mHihtTv;
        @BindView(R.id.item_task_right_btn)
        TextView mBtn;
        @BindView(R.id.item_task_qinqing_tv)
        TextView mQinQtV;
        @BindView(R.id.item_task_fb_tv)
        TextView MFbtV;
    }
    class TaskListViewLastHolder extends RecyclerView.ViewHolder {

        public TaskListViewLastHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the holder is ready by the time
            // onBindViewHolder casts it.
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.item_task_iv)
        ImageView mIv;
        @BindView(R.id.item_task_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_task_content_tv)
        TextView mContentTv;
        @BindView(R.id.item_task_hiht_tv)
        TextView mHihtTv;
        @BindView(R.id.item_task_right_btn)
        TextView mBtn;
        @BindView(R.id.item_task_qinqing_tv)
        TextView mQinQtV;
        @BindView(R.id.item_task_fb_tv)
        TextView MFbtV;
    }

    class TaskListViewHolder extends RecyclerView.ViewHolder {

        public TaskListViewHolder(View view) {
            super(view);
            // The middle-row holder is bound the same way as the other two, to the same ids.
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.item_task_iv)
        ImageView mIv;
        @BindView(R.id.item_task_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_task_content_tv)
        TextView mContentTv;
        @BindView(R.id.item_task_hiht_tv)
        TextView mHihtTv;
        @BindView(R.id.item_task_right_btn)
        TextView mBtn;
        @BindView(R.id.item_task_qinqing_tv)
        TextView mQinQtV;
        @BindView(R.id.item_task_fb_tv)
        TextView MFbtV;
    }

}
