/*
 * Shows each job record (CurriculumVitaeEntity.DataBean) as a row with the company name, a time
 * range, the position and the grade. The time text changes with which ends of the range are
 * present. Position and grade are shown as they come, with no empty checks.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

/**
 * 人脉管理中user名片详情adapter
 */
public class JobNameCardAdapter extends BaseRecycleViewAdapter<CurriculumVitaeEntity.DataBean> {
    public JobNameCardAdapter(Context context) {
        super(context);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        CurriculumVitaeEntity.DataBean item2 = getItem2(position);
        viewHolder.company.setText(item2.getName());

        // When either end is missing, the one present is shown beside a dangling dash. Start 2015
        // alone gives "2015 - ", end 2018 alone gives "  - 2018", and neither gives an empty line.
        if(TextUtils.isEmpty(item2.getStartTime()) || TextUtils.isEmpty(item2.getEndTime())){
            if(!TextUtils.isEmpty(item2.getStartTime())){
                String time = item2.getStartTime() + " - ";
                viewHolder.time.setText(time);
            }else if(!TextUtils.isEmpty(item2.getEndTime())){
                String time = "  - "+ item2.getEndTime();
                viewHolder.time.setText(time);
            }else{
                viewHolder.time.setText("");
            }
        }else{
            // Both ends present, as in "2015 - 2018".
            String time = item2.getStartTime() + " - " + item2.getEndTime();
            viewHolder.time.setText(time);
        }

        viewHolder.job.setText(item2.getPositions());
        String grade = item2.getGrade();
        // The grade is shown in the otherInfo view.
        viewHolder.otherInfo.setText(grade);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_contact_job, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        TextView job;
        TextView company;
        TextView time;
        TextView otherInfo;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            job = itemView.findViewById(R.id.tv_job);
            company = itemView.findViewById(R.id.tv_company);
            time = itemView.findViewById(R.id.tv_time);
            otherInfo = itemView.findViewById(R.id.tv_other_info);
        }
    }
}
