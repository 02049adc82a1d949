/*
 * Lays out education or job entries in a RecyclerView and reports each row tap along with the
 * tapped entry. Each bind fills a title, a date range, and the grade and positions texts, and
 * decides which of two sub-rows (view1, view2) to show. Later steps read the visibility set by
 * earlier ones, so the order of the blocks in onBindViewHolder matters. Empty fields shift their
 * neighbours up into the time or major text instead of leaving gaps.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private List<CurriculumVitaeEntity.DataBean> items = new ArrayList<>();

    public interface EduAdapterItemClickLisenter {
        void onItemClick(CurriculumVitaeEntity.DataBean item);
    }

    private EduAdapterItemClickLisenter listener;

    private Context context;

    public EducationAdapter(Context context, List<CurriculumVitaeEntity.DataBean> items, EduAdapterItemClickLisenter listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout attributes have nothing to apply to, so the row
        // gets the RecyclerView's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_edu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CurriculumVitaeEntity.DataBean item = items.get(position);
        holder.getCompanyName().setText(item.getName());
        // Missing dates, or dates of eight characters or fewer, hide view1 and clear the time.
        // Otherwise the year (first four characters) and month (characters six to seven) are kept;
        // for example, "2015-09-01" and "2019-06-30" give "2015.09-2019.06".
        if (TextUtils.isEmpty(item.getStartTime()) || TextUtils.isEmpty(item.getEndTime()) || (item.getStartTime().length() <= 8 || item.getEndTime().length() <= 8)) {
            holder.getView1().setVisibility(View.GONE);
            holder.getJobTime().setText("");
        } else {
            // view1 is shown only when there is grade or positions text to put in it.
            if (TextUtils.isEmpty(item.getGrade()) && TextUtils.isEmpty(item.getPositions())) {
                holder.getView1().setVisibility(View.GONE);
            } else {
                holder.getView1().setVisibility(View.VISIBLE);
            }
            holder.getJobTime().setText(new StringBuffer()
                    .append(item.getStartTime().substring(0, 4)).append(".")
                    .append(item.getStartTime().substring(5, 7)).append("-")
                    .append(item.getEndTime().substring(0, 4)).append(".")
                    .append(item.getEndTime().substring(5, 7))
            );
        }
        // Grade goes into the major text when view1 is visible; otherwise it takes over the time
        // text, which was cleared for lack of dates. view2 is shown only when positions also
        // exist.
        if (!TextUtils.isEmpty(item.getGrade())) {
            if (TextUtils.isEmpty(item.getPositions())) {
                holder.getView2().setVisibility(View.GONE);
            } else {
                holder.getView2().setVisibility(View.VISIBLE);
            }
            if (holder.getView1().getVisibility() == View.VISIBLE) {
                holder.getJobMajor().setText(item.getGrade());
            } else {
                holder.getJobMajor().setText("");
                holder.getJobTime().setText(item.getGrade());
            }
        } else {
            holder.getView2().setVisibility(View.GONE);
            holder.getJobMajor().setText("");
            // Without a grade and without a start date, the time text stays empty.
            if (TextUtils.isEmpty(item.getStartTime())) {
                holder.getJobTime().setText("");
            }
        }

        // Positions fills the first free slot. With both sub-rows hidden it replaces the time
        // text, with both shown it goes into level, and with one shown it goes into major. For
        // example, when dates, grade and positions are all present, the time shows the range,
        // major shows the grade and level shows the positions.
        if (!TextUtils.isEmpty(item.getPositions())) {
            if (holder.getView1().getVisibility() == View.GONE && holder.getView2().getVisibility() == View.GONE) {
                holder.getJobTime().setText(item.getPositions());
                holder.getJobLevel().setText("");
                holder.getJobMajor().setText("");
            } else {
                if (holder.getView1().getVisibility() == View.VISIBLE && holder.getView2().getVisibility() == View.VISIBLE) {
                    holder.getJobLevel().setText(item.getPositions());
                } else {
                    holder.getJobMajor().setText(item.getPositions());
                    holder.getJobLevel().setText("");
                }
            }
        } else {
            holder.getJobLevel().setText("");
        }
        // Runs after the texts are placed. With no start date but both grade and positions, the
        // earlier steps put the grade in time and positions in major, and this swaps the
        // visibility to view1 shown, view2 hidden.
        if (TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getPositions()) && !TextUtils.isEmpty(item.getGrade())) {
            holder.getView2().setVisibility(View.GONE);
            holder.getView1().setVisibility(View.VISIBLE);
        }

        holder.getSchoolItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final and captured per bind, so each row reports the entry it was bound
                // with; the listener comes from the constructor and is called without a null
                // check.
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; the getters expose them to
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.job_time)
        TextView jobTime;
        @BindView(R.id.school_item)
        RelativeLayout schoolItem;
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
            ButterKnife.bind(this, itemView);
        }

        public RelativeLayout getSchoolItem() {
            return schoolItem;
        }

        public TextView getCompanyName() {
            return companyName;
        }

        public TextView getJobTime() {
            return jobTime;
        }

        public TextView getJobMajor() {
            return jobmajor;
        }

        public TextView getJobLevel() {
            return joblevel;
        }

        public RelativeLayout getView1() {
            return view1;
        }

        public RelativeLayout getView2() {
            return view2;
        }
    }
}
