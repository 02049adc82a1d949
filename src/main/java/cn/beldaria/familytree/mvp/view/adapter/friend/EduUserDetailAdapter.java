/*
 * Renders each education record as a name line and a second line built from date range, grade and
 * positions, with two separators (view1, view2) shown or hidden by which fields are present.
 * onBindViewHolder runs four passes, and each one reads the visibility left by the one before it.
 * The date pass sets view1 and jobTime, the grade pass sets view2 and places the grade, and the
 * positions pass places positions by the current separator state. A last pass fixes the separators
 * for rows without a date. Changing the order of the passes changes which TextView gets each
 * value.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

/**
 * 人脉管理==> 通讯录==》学校信息adapter
 */
public class EduUserDetailAdapter extends BaseRecycleViewAdapter<CurriculumVitaeEntity.DataBean> {

    public EduUserDetailAdapter(Context context) {
        super(context);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        CurriculumVitaeEntity.DataBean item2 = getItem2(position);
        viewHolder.getCompanyName().setText(item2.getName());
        // A date is used only when both ends are non-empty and longer than 8 characters, which
        // keeps the substring calls below in range. Otherwise view1 is hidden and jobTime is
        // cleared.
        if(TextUtils.isEmpty(item2.getStartTime()) || TextUtils.isEmpty(item2.getEndTime()) ||
                item2.getStartTime().length() <= 8 ||  item2.getEndTime().length() <= 8){
            viewHolder.getView1().setVisibility(View.GONE);
            viewHolder.getJobTime().setText("");
        }else{
            // view1 separates the date from what follows it, so it shows only when a grade or
            // positions will follow.
            if(TextUtils.isEmpty(item2.getGrade()) && TextUtils.isEmpty(item2.getPositions())){
                viewHolder.getView1().setVisibility(View.GONE);
            }else{
                viewHolder.getView1().setVisibility(View.VISIBLE);
            }
            // 时间转化为"2013.11-2013.02"
           String updateJobTime = item2.getStartTime().substring(0, 4) + "." + item2.getStartTime().substring(5, 7) + "-" +
                    item2.getEndTime().substring(0, 4) + "." + item2.getEndTime().substring(5, 7);
            // Keeps characters 0-3 and 5-6 of each end, so start 2013-11-15 and end 2017-06-30
            // give 2013.11-2017.06.
            viewHolder.getJobTime().setText(updateJobTime);
        }

        // With a grade, view2 (between grade and positions) shows only when positions also exist.
        // If view1 is visible, the grade goes in jobMajor after the date; with no date shown, the
        // grade moves up into jobTime.
        if (!TextUtils.isEmpty(item2.getGrade())) {
            if (TextUtils.isEmpty(item2.getPositions())) {
                viewHolder.getView2().setVisibility(View.GONE);
            }else{
                viewHolder.getView2().setVisibility(View.VISIBLE);
            }

            if(viewHolder.getView1().getVisibility() == View.VISIBLE){
                viewHolder.getJobMajor().setText(item2.getGrade());
            }else{
                viewHolder.getJobMajor().setText("");
                viewHolder.getJobTime().setText(item2.getGrade());
            }
        } else {
            // No grade: view2 and jobMajor are cleared. jobTime is cleared here only for an empty
            // start time; otherwise the date pass has already set it.
            viewHolder.getView2().setVisibility(View.GONE);
            viewHolder.getJobMajor().setText("");
            if (TextUtils.isEmpty(item2.getStartTime())) {
                viewHolder.getJobTime().setText("");
            }
        }

        // Positions go to the first free slot: jobTime when no separator shows, jobLevel when both
        // show, and jobMajor otherwise. For a date and positions with no grade, view1 is visible
        // and view2 is gone, so positions land in jobMajor.
        if (!TextUtils.isEmpty(item2.getPositions())) {
            if(viewHolder.getView1().getVisibility() == View.GONE && viewHolder.getView2().getVisibility() == View.GONE){
                viewHolder.getJobTime().setText(item2.getPositions());
                viewHolder.getJobLevel().setText("");
                viewHolder.getJobMajor().setText("");
            }else if(viewHolder.getView1().getVisibility() == View.VISIBLE && viewHolder.getView2().getVisibility() == View.VISIBLE){
                viewHolder.getJobLevel().setText(item2.getPositions());
            }else{
                viewHolder.getJobMajor().setText(item2.getPositions());
                viewHolder.getJobLevel().setText("");
            }
        } else {
            // Cleared so a recycled holder does not keep the jobLevel text of an earlier row.
            viewHolder.getJobLevel().setText("");
        }
        // With no date shown but both grade and positions, the rows end as jobTime = grade and
        // jobMajor = positions. This block then keeps only view1 as the one separator between
        // them.
        if(TextUtils.isEmpty(item2.getStartTime()) || TextUtils.isEmpty(item2.getEndTime()) ||
                item2.getStartTime().length() <= 8 ||  item2.getEndTime().length() <= 8){
            if(!TextUtils.isEmpty(item2.getPositions()) && !TextUtils.isEmpty(item2.getGrade())){
                viewHolder.getView2().setVisibility(View.GONE);
                viewHolder.getView1().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row's layout params are resolved for
        // the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_edu, parent, false);
        EduUserDetailAdapter.ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * ButterKnife.bind in the constructor fills the fields; onBindViewHolder reads them through
     * the getters.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.school_item)
        RelativeLayout schoolItem;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.job_time)
        TextView jobTime;
        @BindView(R.id.job_major)
        TextView jobmajor;
        @BindView(R.id.job_level)
        TextView joblevel;
        @BindView(R.id.view1)
        RelativeLayout view1;
        @BindView(R.id.view2)
        RelativeLayout view2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public TextView getCompanyName() {
            return companyName;
        }

        public TextView getJobTime() {
            return jobTime;
        }

        public TextView getJobLevel() {
            return joblevel;
        }

        public TextView getJobMajor() {
            return jobmajor;
        }

        public RelativeLayout getView1(){
            return view1;
        }

        public RelativeLayout getView2(){
            return view2;
        }
    }
}
