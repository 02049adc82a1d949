/*
 * Shows a list of work-history entries as RecyclerView rows with a title, grade, company, computed
 * length of employment and verification state. onCreateViewHolder and onBindViewHolder delegate to
 * inflateViewHolder and bindData. bindData reads the shared items list by position and formats the
 * duration with the shared yyyy-MM-dd format. Tapping the verification label opens the
 * verification screen with the entry. Tapping the company row passes the entry to the listener
 * given through setItemListener, which must be set before any such tap.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.VindenfyActivity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class JobAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with its own list, which is then used directly. getItemCount
     * follows that list's size.
     */
    private List<CurriculumVitaeEntity.DataBean> items = new ArrayList<>();
    private Context context;
    private ItemInterface itemListener;

    public interface ItemInterface{
        void onEdit(CurriculumVitaeEntity.DataBean data);
    }

    /**
     * formatDuration parses both the start and end strings with this pattern. If either fails to
     * match, the duration is empty.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public JobAdapter(Context context, List<CurriculumVitaeEntity.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemListener(ItemInterface itemListener){
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only creates this adapter's ViewHolder.
        bindData(((ViewHolder) holder), position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout parameters apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindData(final ViewHolder holder, final int position) {
        // With both a title and a grade, each goes in its own view and view1 is shown. Otherwise
        // view1 is hidden and the grade view is cleared. The title view then shows the title if
        // set, else the grade, or nothing if neither is set.
        if (!TextUtils.isEmpty(items.get(position).getPositions())&&!TextUtils.isEmpty(items.get(position).getGrade())){
            holder.getJobName().setText(items.get(position).getPositions());
            holder.getJobBelong().setText(items.get(position).getGrade());
            holder.getView1().setVisibility(View.VISIBLE);
        }else {
            holder.getView1().setVisibility(View.GONE);
            holder.getJobBelong().setText("");
            if (TextUtils.isEmpty(items.get(position).getPositions())){
                holder.getJobName().setText(items.get(position).getGrade());
            }else {
                holder.getJobName().setText(items.get(position).getPositions());
            }
        }

        holder.getCompanyName().setText(items.get(position).getName());
        // A duration shows only when both dates are present. If either is missing, the text is
        // cleared.
        if (TextUtils.isEmpty(items.get(position).getStartTime())||TextUtils.isEmpty(items.get(position).getEndTime())){
            holder.getJobTime().setText("");
        }else {
            holder.getJobTime().setText(formatDuration(items.get(position).getStartTime(), items.get(position).getEndTime()));
        }
        // getStatus must be non-null. rejected, waiting and any unknown status show a label
        // (failed, under review, unverified) and hide the badge with INVISIBLE, which keeps its
        // space. accepted shows the badge and removes the label with GONE.
        if (items.get(position).getStatus().equals("rejected")){
            holder.getPersonVIndent().setText("失败");
            holder.getVipImg().setVisibility(View.INVISIBLE);
            holder.getPersonVIndent().setVisibility(View.VISIBLE);
        }else if (items.get(position).getStatus().equals("waiting")){
            holder.getPersonVIndent().setText("审核中");
            holder.getVipImg().setVisibility(View.INVISIBLE);
            holder.getPersonVIndent().setVisibility(View.VISIBLE);
        }else if (items.get(position).getStatus().equals("accepted")){
            holder.getVipImg().setVisibility(View.VISIBLE);
            holder.getPersonVIndent().setVisibility(View.GONE);
        }else {
            holder.getPersonVIndent().setText("未认证");
            holder.getVipImg().setVisibility(View.INVISIBLE);
            holder.getPersonVIndent().setVisibility(View.VISIBLE);
        }

        // Each bind replaces both listeners, and each uses the position captured at bind time. The
        // entry must implement Parcelable, or the cast fails when the label is tapped.
        holder.getPersonVIndent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               context.startActivity(new Intent(context, VindenfyActivity.class)
               .putExtra("data",(Parcelable) items.get(position)));
            }
        });
        holder.getCompanyItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemListener is null until setItemListener is called.
                itemListener.onEdit(items.get(position));
            }
        });
    }

    /**
     * Uses 365-day years and 30-day months. 2020-01-01 to 2021-03-01 is 425 days: 425/365 = 1
     * year, (425 − 365)/30 = 2 months, giving "1年2个月". Under 30 days gives "N天", and an end before
     * the start gives a negative day count.
     */
    public String formatDuration(String startTime, String endTime) {
        String result="";
        try {
            Date start = dateFormat.parse(startTime);
            Date end = dateFormat.parse(endTime);

            long diffInMilliseconds = end.getTime() - start.getTime();

            // 获取年数
            int years = (int) (diffInMilliseconds / (TimeUnit.DAYS.toMillis(1) * 365));
            // 获取月数
            int months = (int) Math.min((diffInMilliseconds - years * TimeUnit.DAYS.toMillis(1) * 365) / (TimeUnit.DAYS.toMillis(1) * 30), years > 0 ? 11 : 12);

            // Later checks override earlier ones. 380 days gives years 1 and months 0, so "1年". 45
            // days gives years 0 and months 1, so "1个月". 20 days first sets "0个月", then "0年", then
            // falls through to "20天".
            if (years == 0) result = months + "个月";
            if (months == 0) result = years + "年";

            if (years <= 0 && months <= 0) {
                // 如果年和月都为0或者负数，返回天数
                int days = (int) (diffInMilliseconds / TimeUnit.DAYS.toMillis(1));
                result = days + "天";
            }
            if (years > 0 && months > 0) {
                result = years + "年" + months + "个月";
            }
        } catch (ParseException e) {
            // 处理日期解析异常
            e.printStackTrace();
        }
        // An unparseable date leaves the result as the empty string.
        return result;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.job_time)
        TextView jobTime;
        @BindView(R.id.job_name)
        TextView jobName;
        @BindView(R.id.person_v_indent)
        TextView personVIndent;
        @BindView(R.id.company_item)
        RelativeLayout companyItem;
        @BindView(R.id.job_belong)
        TextView jobBelong;
        @BindView(R.id.vip_img)
        ImageView vipImg;
        @BindView(R.id.view1)
        RelativeLayout view1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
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

        public TextView getPersonVIndent() {
            return personVIndent;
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
}
