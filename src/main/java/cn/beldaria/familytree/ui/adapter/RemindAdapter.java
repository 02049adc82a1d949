/*
 * Fills reminder rows from the base adapter's data, inflating one item_remind_rv row and reading
 * each entry through getItem2. Each bind sets the name, target date, due days and repeat marker,
 * and shows or hides jb_tv. It then tags both the row root and jb_tv with the entry, so one shared
 * click listener can tell which entry and which view was tapped. On a click, "" or "jb" is written
 * into the entry's description before the entry goes to the listener set through
 * setOnItemClickListener, so the receiver reads description to learn which view was tapped.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.ui.inter.onItemClickLisenter;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class RemindAdapter extends BaseRecycleViewAdapter<RemindEntity.DataBean> {

    /**
     * Receives both row clicks and jb_tv clicks. It must be set before the first click, because
     * the click handler calls it directly.
     */
    private onItemClickLisenter listener;

    public RemindAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemindEntity.DataBean item = getItem2(position);
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.mDesTv.setText(item.getName());
        // Puts the target-day label in front of the reminder time.
        holder1.mTimeTv.setText("目标日:" + item.getReminderTime());
        // A due count of 0 shows "今日" and hides the hint view. Any other count, such as 3, shows
        // "3" with the hint visible.
        if (item.getDueDay() == 0) {
            holder1.mDueTv.setText("今日");
            holder1.mHihtTv.setVisibility(View.GONE);
        } else {
            holder1.mDueTv.setText(item.getDueDay() + "");
            holder1.mHihtTv.setVisibility(View.VISIBLE);
        }
        // A sex value of -1 hides jb_tv, and any other value shows it. The current visibility is
        // checked before it is changed.
        if (item.getSex() == -1) {
            if (holder1.mJbTv.getVisibility() == View.VISIBLE) {
                holder1.mJbTv.setVisibility(View.GONE);
            }
        } else {
            if (holder1.mJbTv.getVisibility() == View.GONE) {
                holder1.mJbTv.setVisibility(View.VISIBLE);
            }
        }
        String repeatStr = item.getReminderType();
        if (TextUtils.isEmpty(repeatStr)) {
            holder1.mRepeatTv.setVisibility(View.GONE);
        } else {
            // "年" is checked before "月", so a type containing both shows "年". A non-empty type
            // containing neither hides the marker.
            if (repeatStr.contains("年")) {
                holder1.mRepeatTv.setText("年");
                holder1.mRepeatTv.setVisibility(View.VISIBLE);
            } else if (repeatStr.contains("月")) {
                holder1.mRepeatTv.setText("月");
                holder1.mRepeatTv.setVisibility(View.VISIBLE);
            } else {
                holder1.mRepeatTv.setVisibility(View.GONE);
            }
        }

        // The tags carry the entry to the shared listener. They are reset on every bind, so a
        // recycled row points at its current entry.
        holder1.mJbTv.setTag(item);
        holder1.mJbTv.setOnClickListener(clickListener);
        holder1.mRootRl.setTag(item);
        holder1.mRootRl.setOnClickListener(clickListener);

       // All six text views receive the same value from the inherited loading field.
       holder1.mDesTv.setEnlarged(loading);
         holder1.mTimeTv.setEnlarged(loading);
        holder1.mDueTv.setEnlarged(loading);
       holder1.mHihtTv.setEnlarged(loading);
        holder1.mJbTv.setEnlarged(loading);
        holder1.mRepeatTv.setEnlarged(loading);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remind_rv, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.des_tv)
        ChangeSizeTextView mDesTv;
        @BindView(R.id.time_tv)
        ChangeSizeTextView mTimeTv;
        @BindView(R.id.due_tv)
        ChangeSizeTextView mDueTv;
        @BindView(R.id.hiht_tv)
        ChangeSizeTextView mHihtTv;
        @BindView(R.id.root_rl)
        RelativeLayout mRootRl;
        @BindView(R.id.jb_tv)
        ChangeSizeTextView mJbTv;
        @BindView(R.id.repeat_tv)
        ChangeSizeTextView mRepeatTv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener instance serves every row and tells the tapped view apart by its id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RemindEntity.DataBean dataBean = (RemindEntity.DataBean) v.getTag();
            if (dataBean != null) {
                if (v.getId() == R.id.root_rl) {
                    // This writes to the entry object itself, so the marker stays in the data
                    // until the next click changes it.
                    dataBean.setDescription("");
                    listener.onItemClick(dataBean);
                } else if (v.getId() == R.id.jb_tv) {
                    dataBean.setDescription("jb");
                    listener.onItemClick(dataBean);
                }
            }
        }
    };



    public void setOnItemClickListener(onItemClickLisenter lisenter) {
        listener = lisenter;
    }

}
