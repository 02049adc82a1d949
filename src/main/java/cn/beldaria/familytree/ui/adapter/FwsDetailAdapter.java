/*
 * Shows reward income entries grouped by month, and each entry opens its bill detail when tapped.
 * Entries must be ordered so that equal months sit next to each other, because a month header
 * depends only on comparing an entry with the one before it. The header text is the first seven
 * characters of the time. The header total comes from the matching item in monthMoneys.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsBillDetailActivity;

import java.util.List;

public class FwsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Times are cut with substring(0,7), so each getTime must have at least seven characters.
     */
    private List<FwsDetailEntity> entities;
    private List<MonthMoneyEntity> monthMoneys;
    private Context context;
    /**
     * Both lists are held as passed.
     */
    public FwsDetailAdapter(List<FwsDetailEntity> entities, List<MonthMoneyEntity> monthMoneys, Context context) {
        this.entities = entities;
        this.context = context;
        this.monthMoneys = monthMoneys;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fws_detaillist,parent,false);
        return new FwsDetailHolder(view);
    }

    class FwsDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fwsdetail_time_rl)
        RelativeLayout mTimeRl;
        @BindView(R.id.item_fwsdetail_toptime_tv)
        TextView mTopTimeTv;
        @BindView(R.id.item_fwsdetail_icon_iv)
        ImageView mIv;
        @BindView(R.id.item_fwsdetail_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_fwsdetail_money_tv)
        TextView mMoneyTv;
        @BindView(R.id.item_fwsdetail_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_fwsdetail_view)
        View mTopView;
        @BindView(R.id.item_fwsdetail_topcount_tv)
        TextView mCountTv;
        @BindView(R.id.item_fwsdetail_content_rl)
        RelativeLayout mContentRl;

        public FwsDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FwsDetailEntity entity = entities.get(position);
        FwsDetailHolder holder1 = (FwsDetailHolder) holder;
        // Every row uses the same icon, and amounts are shown with a leading "+".
        holder1.mIv.setImageResource(R.drawable.sale_reward);
        holder1.mTimeTv.setText(entity.getTime());
        holder1.mMoneyTv.setText("+"+entity.getAmount());
        holder1.mNameTv.setText(entity.getParticulars());
        String timeTop = entity.getTime();
        // The first row shows neither the month header nor the divider view.
        if(position > 0) {
            // A month header is shown only where the month (yyyy-MM) changes
            if(timeTop.substring(0,7).equals(entities.get(position - 1).getTime().substring(0,7))) {
                // Same month as the previous row: the header is hidden and the divider view is
                // shown instead.
                holder1.mTimeRl.setVisibility(View.GONE);
                holder1.mTopView.setVisibility(View.VISIBLE);
            } else {
                holder1.mTopView.setVisibility(View.GONE);
                holder1.mTimeRl.setVisibility(View.VISIBLE);
                holder1.mTopTimeTv.setText(timeTop.substring(0,7));
                // Cleared first so that a reused holder does not keep an older total when no month
                // matches.
                holder1.mCountTv.setText("");
                // A linear scan with no break, so if several items share the month, the last one's
                // amount is shown; an amount of 120 appears as "(￥120)".
                for(int i = 0; i<monthMoneys.size(); i++) {
                    if(timeTop.substring(0,7).equals(monthMoneys.get(i).getTime())) {
                        holder1.mCountTv.setText("(￥"+monthMoneys.get(i).getAmount()+")");
                    }
                }
            }
        } else {
            holder1.mTimeRl.setVisibility(View.GONE);
            holder1.mTopView.setVisibility(View.GONE);
        }
        holder1.mContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getNumber to the detail screen under the "id" extra.
                context.startActivity(new Intent(context,FwsBillDetailActivity.class).putExtra("id",entity.getNumber()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
