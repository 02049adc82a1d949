/*
 * Shows a list of inviter records as rows, filling each row's avatar, name, join time, count and
 * badge icons from one record. onCreateViewHolder inflates the row layout, and the ViewHolder
 * binds its views through ButterKnife. onBindViewHolder then sets every view from the record at
 * the given position. The VIP badge depends on both the vip level and an expiry string, which
 * isVipValid checks against the current time. The constructor keeps a reference to the list it is
 * given; the no-argument constructor leaves it null, which getItemCount reports as zero rows.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecommenderAdapter extends RecyclerView.Adapter<RecommenderAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows to display; the parameter named view in onBindViewHolder is an index into this list.
     */
    private List<SpreadEntity.DataBean.InviterBean> items;

    public RecommenderAdapter() {
    }

    public RecommenderAdapter(Context context, List<SpreadEntity.DataBean.InviterBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int view) {
        // The avatar is loaded only when it is non-empty; otherwise the recycled holder keeps
        // whatever image it showed last.
        if (!TextUtils.isEmpty(items.get(view).getAvatar())) {
            ImageLoadMnanger.INSTANCE.loadImage(holder.ivPic, items.get(view).getAvatar());
        }
        holder.tvName.setText(items.get(view).getUsername());
        holder.tvPlace.setText("加入时间 "+items.get(view).getTime());
        // Each badge is switched both on and off, so a recycled row never keeps a badge from the
        // record it showed before.
        if (items.get(view).getFacilitator()==1){
            holder.ivFu.setVisibility(View.VISIBLE);
        }else {
            holder.ivFu.setVisibility(View.GONE);
        }
        if (items.get(view).getAgency()==1){
            holder.ivDai.setVisibility(View.VISIBLE);
        }else {
            holder.ivDai.setVisibility(View.GONE);
        }
        holder.btAddfriend.setText(items.get(view).getNum()+"人");

        //0普通用户
        if (items.get(view).getVip()!=0 && isVipValid(items.get(view).getVipExpiredAt())!=0){
            holder.ivVip.setVisibility(View.VISIBLE);
            if(items.get(view).getVip()==1){//1普通vip
                holder.ivVip.setImageResource(R.drawable.noraml_vip_icon);
            }else{//2超级vip
                holder.ivVip.setImageResource(R.drawable.supervip_icon);
            }
        }else{
            holder.ivVip.setVisibility(View.GONE);
        }
        // Any value other than exactly "female" selects the male icon.
        if (items.get(view).getSex().equals("female")){
            holder.ivSex.setImageResource(R.drawable.women);
        }else {
            holder.ivSex.setImageResource(R.drawable.men);
        }
        if (items.get(view).getIdentityAuthentication()==1){
            holder.ivIndentfy.setVisibility(View.VISIBLE);
        }else {
            holder.ivIndentfy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spread, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_place)
        TextView tvPlace;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_indentfy)
        ImageView ivIndentfy;
        @BindView(R.id.bt_addfriend)
        TextView btAddfriend;
        @BindView(R.id.tv_create_name)
        TextView tvTime;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.iv_dai)
        ImageView ivDai;
        @BindView(R.id.iv_fu)
        ImageView ivFu;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Returns 1 when vipvalid parses in the yyyy-MM-dd HH:mm:ss pattern to an instant at or after
     * now, and 0 otherwise. Empty, null or unparsable input gives 0, and parsing uses the device's
     * default time zone. For example, an expiry that parses to 5000 ms returns 1 with the clock at
     * 4000 ms and 0 with the clock at 6000 ms.
     */
    private int isVipValid(String vipvalid){
        if(TextUtils.isEmpty(vipvalid)){
            return 0;
        }
        //time (yyyy-MM-dd HH:mm:ss)
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        try {
            long dd = sdf.parse(vipvalid).getTime();
            long da = System.currentTimeMillis();
            if (da > dd){
                return 0;//vip 已过期
            }else{
                return 1;//还有效
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
