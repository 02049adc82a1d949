/*
 * Fills a ListView with wallet balance entries, one row per UserBalanceDetailEntity.DataBean, and
 * reuses row views through a holder kept in each view's tag. Each row shows its description and
 * time, an icon and optional status chosen by the entry's type, and a signed, colored amount. A
 * month-style header made of the first seven characters of the time appears only when that prefix
 * differs from the previous entry's. Taps on the header icon and on the row are passed to a
 * BalanceListSelectTimeInter supplied by the caller.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;

import java.util.List;

public class WalletDetailAdapter extends BaseAdapter {
    /**
     * List held by reference, so changes made by the caller show after notifyDataSetChanged; it
     * must not be null, since getCount calls size on it.
     */
    private List<UserBalanceDetailEntity.DataBean> dataList;
    private Context context;
    /**
     * Called from click handlers only, so a null listener fails only when a row or icon is tapped.
     */
    private BalanceListSelectTimeInter listener;

    public WalletDetailAdapter(List<UserBalanceDetailEntity.DataBean> dataList, Context context, BalanceListSelectTimeInter listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final UserBalanceDetailEntity.DataBean item = dataList.get(i);
        BalanceListHolder holder = null;
        // A recycled view already carries its holder in the tag, so inflation and view lookups run
        // only for new rows.
        if (view == null) {
            view = View.inflate(context, R.layout.item_balancelist, null);
            holder = new BalanceListHolder(view);
            view.setTag(holder);
        } else {
            holder = (BalanceListHolder) view.getTag();
        }
        holder.mDesTv.setText(item.getParticulars());
        String time = item.getTime();
        // Every branch sets the visibility of both the header and the divider, because a recycled
        // row would otherwise keep the state of the entry it showed before.
        if (i > 0){
            holder.mTimeIv.setVisibility(View.GONE);
            String lastItem = dataList.get(i - 1).getTime();
            // Grouping compares only with the previous entry, so the list must keep equal prefixes
            // adjacent to get one header per group; any time shorter than seven characters makes
            // substring throw.
            String lastSubString = lastItem.substring(0, 7);
            String currSubString = time.substring(0, 7);
            // Same prefix as the row above: the header is hidden and the divider view is shown
            // instead.
            if (currSubString.equals(lastSubString)){
                holder.mTimeRl.setVisibility(View.GONE);
                holder.mTopView.setVisibility(View.VISIBLE);
            } else {
                holder.mTopView.setVisibility(View.GONE);
                holder.mTimeRl.setVisibility(View.VISIBLE);
                holder.mTimeTv.setText(time.substring(0, 7));
            }
        } else {
            // The first row always shows the header, and it is the only row whose header icon is
            // visible.
            holder.mTimeTv.setText(time.substring(0, 7));
            holder.mTimeIv.setVisibility(View.VISIBLE);
            holder.mTopView.setVisibility(View.GONE);
            holder.mTimeRl.setVisibility(View.VISIBLE);
        }
        holder.mDesTimeTv.setText(item.getTime());
        // Listeners are set again on every bind, replacing those of the entry this view showed
        // before, so each click uses the item captured for the current position.
        holder.mTimeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTimeIconClick();
            }
        });
        holder.mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item.getOrderNum(), item.getType(), item.getSubjectId());
            }
        });
        // Type picks the icon; only types 21 and 22 show a status label, and any type not listed
        // falls back to the same icon as type 3.
        if (item.getType() == 0) {
            holder.mStatusTv.setVisibility(View.GONE);
            holder.mIv.setImageResource(R.drawable.dashang);
        } else if (item.getType() == 3){
            holder.mStatusTv.setVisibility(View.GONE);
            holder.mIv.setImageResource(R.drawable.jiangli);
        } else if (item.getType() == 4){
            holder.mStatusTv.setVisibility(View.GONE);
            holder.mIv.setImageResource(R.drawable.payout);
        } else if (item.getType() == 5) {
            holder.mStatusTv.setVisibility(View.GONE);
            holder.mIv.setImageResource(R.drawable.tixian);
        } else if (item.getType() == 2){
            holder.mIv.setImageResource(R.drawable.tixian);
            holder.mStatusTv.setVisibility(View.GONE);
        } else if (item.getType() == 21){
            holder.mIv.setImageResource(R.drawable.tixian);
            holder.mStatusTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText("审核中");
        } else if (item.getType() == 22){
            holder.mIv.setImageResource(R.drawable.tixian);
            holder.mStatusTv.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText("审核失败");
        } else {
            holder.mIv.setImageResource(R.drawable.jiangli);
            holder.mStatusTv.setVisibility(View.GONE);
        }
        // Negative amounts are shown as their plain string form, which already carries the minus
        // sign, for example -5 as "-5"; zero and positive amounts get a leading "+", so 0 becomes
        // "+0".
        if (item.getAmount() < 0){
            holder.mCountTv.setText(item.getAmount() + "");
            holder.mCountTv.setTextColor(context.getResources().getColor(R.color.text_3));
        } else {
            // Hides the status label again for non-negative amounts, overriding the type branch
            // above even for types 21 and 22.
            holder.mStatusTv.setVisibility(View.GONE);
            holder.mCountTv.setText("+" + item.getAmount());
            holder.mCountTv.setTextColor(Color.parseColor("#FFECA91A"));
        }
        return view;
    }

    /**
     * Kept in the row view's tag; its view fields are filled by ButterKnife.bind through the
     * matching _ViewBinding class.
     */
    class BalanceListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_balancelist_time_rl)
        RelativeLayout mTimeRl;
        @BindView(R.id.item_balancelist_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_balancelist_time_iv)
        ImageView mTimeIv;
        @BindView(R.id.item_balancelist_des_tv)
        TextView mDesTv;
        @BindView(R.id.item_balancelist_iv)
        ImageView mIv;
        @BindView(R.id.item_balancelist_des_time_tv)
        TextView mDesTimeTv;
        @BindView(R.id.item_balancelist_count_tv)
        TextView mCountTv;
        @BindView(R.id.item_balancelist_status_tv)
        TextView mStatusTv;
        @BindView(R.id.item_balancelist_status_view)
        View mTopView;
        @BindView(R.id.item_balancelist_root_rl)
        LinearLayout mRootRl;

        public BalanceListHolder(View view) {
            // RecyclerView.ViewHolder rejects a null view, so the inflated row must be passed in.
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row callbacks: onTimeIconClick when the header icon on the first row is tapped, onItemClick
     * with the entry's order number, type and subject id when a row is tapped.
     */
    public interface BalanceListSelectTimeInter{
        void onTimeIconClick();
        void onItemClick(String orderNum, int type, String subjectId);
    }
}
