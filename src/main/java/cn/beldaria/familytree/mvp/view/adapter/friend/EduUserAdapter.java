/*
 * Shows each education record (CurriculumVitaeEntity.DataBean) as a row with the school name and
 * one summary line. Row taps go to an optional EduListener as the adapter position. Items come
 * from the base adapter through getItem2, and rows are inflated from item_contact_edu_user.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class EduUserAdapter extends BaseRecycleViewAdapter<CurriculumVitaeEntity.DataBean> {
    /**
     * May be null; taps are then ignored instead of being dispatched.
     */
    private EduListener listener;

    public EduUserAdapter(Context context, EduListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        CurriculumVitaeEntity.DataBean item2 = getItem2(position);
        viewHolder.school.setText(item2.getName());

        // Joins start, end, grade and positions with fixed separators and no empty checks. Java
        // concatenation prints a null field as the word null, so start 2010, end 2014, grade
        // Bachelor and positions null give "2010 - 2014 | Bachelor | null".
        String time = item2.getStartTime() + " - " + item2.getEndTime() + " | " + item2.getGrade() + " | " + item2.getPositions();
        viewHolder.time.setText(time);
        // The handler captures the position passed to this bind and replaces any handler from an
        // earlier bind of the same holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_contact_edu_user, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView school;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            school = itemView.findViewById(R.id.tv_school);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface EduListener {
        void onItemClick(int position);
    }
}
