/*
 * Shows a user's job entries: each row gets the position and grade, the company name, a length of
 * service that formatDuration works out from the start and end dates, and a status label or VIP
 * icon chosen from the entry's status string. Tapping the status label opens VindenfyActivity with
 * the entry as the "data" extra. Tapping the company row reports the row position to the
 * JobListener given at construction. Rows come from item_job, and ButterKnife binds their views
 * into ViewHolder.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.VindenfyActivity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class JobUserDetailAdapter extends BaseRecycleViewAdapter<CurriculumVitaeEntity.DataBean> {

    private JobListener listener;
    /**
     * Parses dates written like 2020-01-01; the same instance is reused by every formatDuration
     * call.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The listener may be null, in which case company-row taps are ignored.
     */
    public JobUserDetailAdapter(Context context, JobListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder1= (ViewHolder) holder;
        final CurriculumVitaeEntity.DataBean dataBean = getItem2(position);

        // Only when both position and grade are present do they get separate views, with view1
        // shown; otherwise jobName shows the position, or the grade if the position is empty.
        if (!TextUtils.isEmpty(dataBean.getPositions())&&!TextUtils.isEmpty(dataBean.getGrade())){
            holder1.getJobName().setText(dataBean.getPositions());
            holder1.getJobBelong().setText(dataBean.getGrade());
            holder1.getView1().setVisibility(View.VISIBLE);
        }else {
            holder1.getView1().setVisibility(View.GONE);
            // Holders are recycled, so jobBelong is cleared here, or a row reused from a full
            // entry would keep its old grade.
            holder1.getJobBelong().setText("");
            if (TextUtils.isEmpty(dataBean.getPositions())){
                holder1.getJobName().setText(dataBean.getGrade());
            }else {
                holder1.getJobName().setText(dataBean.getPositions());
            }
        }

        holder1.getCompanyName().setText(dataBean.getName());
        // Both dates are needed for a duration; the else branch clears text left over from a
        // recycled row.
        if (!TextUtils.isEmpty(dataBean.getStartTime())&&!TextUtils.isEmpty(dataBean.getEndTime())){
            holder1.getJobTime().setText(formatDuration(dataBean.getStartTime(),dataBean.getEndTime()));
        }else {
            holder1.getJobTime().setText("");
        }

        // Status mapping: "rejected" shows 失败 (failed), "waiting" shows 审核中 (under review),
        // "accepted" shows the VIP icon and hides the label, and any other value shows 未认证 (not
        // verified).
        if (dataBean.getStatus().equals("rejected")){
            holder1.getPersonVIndent().setText("失败");
            // INVISIBLE keeps the icon's space in the layout, while the label uses GONE when it is
            // hidden.
            holder1.getVipImg().setVisibility(View.INVISIBLE);
            holder1.getPersonVIndent().setVisibility(View.VISIBLE);
        }else if (dataBean.getStatus().equals("waiting")){

            holder1.getPersonVIndent().setText("审核中");
            holder1.getVipImg().setVisibility(View.INVISIBLE);
            holder1.getPersonVIndent().setVisibility(View.VISIBLE);

        }else if (dataBean.getStatus().equals("accepted")){

            holder1.getVipImg().setVisibility(View.VISIBLE);
            holder1.getPersonVIndent().setVisibility(View.GONE);

        }else {
            holder1.getPersonVIndent().setText("未认证");
            holder1.getVipImg().setVisibility(View.INVISIBLE);
            holder1.getPersonVIndent().setVisibility(View.VISIBLE);
        }



        holder1.getPersonVIndent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched again at tap time using the position captured at bind; the
                // putExtra call requires DataBean to be Serializable or Parcelable.
                context.startActivity(new Intent(context, VindenfyActivity.class)
                        .putExtra("data",getItem2(position)));
            }
        });

        holder1.getCompanyItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener means the tap does nothing.
                if (listener==null){
                    return;
                }
                listener.onItemClick2(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_job,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Receives the adapter position of the tapped company row.
     */
    public interface JobListener{
        void onItemClick2(int position);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and must keep package
     * visibility so the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.person_v_indent)
        TextView personVIndent;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.job_time)
        TextView jobTime;
        @BindView(R.id.job_name)
        TextView jobName;
        @BindView(R.id.company_item)
        RelativeLayout companyItem;
        @BindView(R.id.vip_img)
        ImageView vipImg;
        @BindView(R.id.job_belong)
        TextView jobBelong;
        @BindView(R.id.view1)
        RelativeLayout view1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public TextView getPersonVIndent() {
            return personVIndent;
        }

        public TextView getCompanyName() {
            return companyName;
        }

        public TextView getJobTime() {
            return jobTime;
        }

        public TextView getJobName() {
            return jobName;
        }

        public RelativeLayout getCompanyItem() {
            return companyItem;
        }

        public ImageView getVipImg() {
            return vipImg;
        }

        public TextView getJobBelong() {
            return jobBelong;
        }

        public RelativeLayout getView1() {
            return view1;
        }
    }

    /**
     * Parses both dates, takes the gap in milliseconds and turns it into years, months or days; on
     * a parse error it logs and returns "", so the row's time stays blank.
     */
    public String formatDuration(String startTime, String endTime) {
        String timeString="";
        try {
            Date date = dateFormat.parse(startTime);
            Date date1 = dateFormat.parse(endTime);
            // Gap in milliseconds; an end date before the start date gives a negative value.
            Long diff = date1.getTime() - date.getTime();
            // Years count 365-day blocks, and months count the 30-day blocks left after the whole
            // years. For 2020-01-01 to 2021-03-01 that is 425 days: year 1, month (425 - 365)/30 = 2.
            int year = (int) (diff / (TimeUnit.DAYS.toMillis(1) * 365));
            // The cap keeps months in range: 725 days gives year 1 and (725 - 365)/30 = 12, which
            // is capped to 11, giving "1年11个月"; with year 0 the cap is 12.
            int month = (int) Math.min((diff - year * TimeUnit.DAYS.toMillis(1) * 365) / (TimeUnit.DAYS.toMillis(1) * 30), year > 0 ? 11 : 12);
            // The checks run in order and later ones overwrite earlier ones. For a 19-day gap,
            // year 0 and month 0 set "0个月", then "0年", and finally "19天".
            if (year==0){
                timeString=""+month+"个月";
            }
            if (month==0){
                timeString=""+year+"年";
            }
            if (year<=0&&month<=0){
                timeString=""+(int) (diff/(TimeUnit.DAYS.toMillis(1)))+"天";
            }
            // Only a gap with both whole years and leftover months gets the combined form; 425
            // days gives "1年2个月".
            if (year>0&&month>0){
                timeString=""+year+"年"+month+"个月";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;

    }
}
