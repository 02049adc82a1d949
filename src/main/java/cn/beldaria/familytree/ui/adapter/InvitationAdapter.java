/*
 * Shows a list of team members in a RecyclerView, with one item_recommd row per entry of the list
 * passed to the constructor. onCreateViewHolder inflates the row, and ButterKnife fills the
 * holder's fields. onBindViewHolder copies the avatar, name, join time, count and badge flags of
 * the entry at that position into the row, and makes the row open that user's main page. The VIP
 * badge depends on both the vip flag and isNotExpired, which compares the expiry string with the
 * current clock.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ViewHolder> {
    /**
     * This is the caller's list, held by reference. Its size is the item count, and each adapter
     * position indexes straight into it.
     */
    private List<SpreadEntity.DataBean.MyGeneralizeTeamBean> beans;
    /**
     * Used both to inflate rows and to start the user page on a click.
     */
    private Context context;

    public InvitationAdapter(List<SpreadEntity.DataBean.MyGeneralizeTeamBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    /**
     * Returns 1 if the given time lies in the future, otherwise 0 (also for empty or unparsable input).
     */
    private int isNotExpired(String expiredTime) {
        if(TextUtils.isEmpty(expiredTime)) {
            return 0;
        }
        // The input must match this pattern exactly. A value without the seconds part throws
        // ParseException and yields 0. No time zone is set, so the device default zone is used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Long time = null;
        try {
            time = format.parse(expiredTime).getTime();
            Long currentTime = System.currentTimeMillis();
            // Only a time strictly earlier than now returns 0. A time equal to the current
            // millisecond still counts as not expired.
            if(currentTime > time) {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoadMnanger.INSTANCE.loadImage(holder.ivPic, beans.get(position).getAvatar());
        holder. tvName.setText(beans.get(position).getUsername());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the user id from the list entry at the position this row was bound
                // with.
                IntentConstant.startUserMainPage(context,beans.get(position).getUserId());
            }
        });
        // Puts the join-time label in front of the raw time string from the entry.
        holder.tvPlace.setText("加入时间 "+beans.get(position).getTime());
        // Each badge shows only when its flag is exactly 1, and any other value hides it. Because
        // both branches set visibility, a recycled row never keeps a badge from an earlier entry.
        if (beans.get(position).getFacilitator() == 1) {
            holder.ivFu.setVisibility(View.VISIBLE);
        } else {
            holder.ivFu.setVisibility(View.GONE);
        }
        if (beans.get(position).getAgency() == 1) {
            holder.ivDai.setVisibility(View.VISIBLE);
        } else {
            holder.ivDai.setVisibility(View.GONE);
        }
        // The count is shown with the 人 suffix, so a num of 5 displays "5人".
        holder.btAddfriend.setText(beans.get(position).getNum()+ "人");
        // The badge shows only when vip is nonzero and the expiry lies in the future. A missing or
        // unparsable expiry hides it even when the vip flag is set.
        if (beans.get(position).getVip() == 0 || isNotExpired(beans.get(position).getVipExpiredAt()) == 0) {
            holder.ivVip.setVisibility(View.GONE);
        } else {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.drawable.supervip_icon);
        }

        // Only the exact string "female" picks the women icon. Any other value, including
        // "Female", gets the men icon.
        if (beans.get(position).getSex().equals("female")) {
            holder.ivSex.setImageResource(R.drawable.women);
        } else {
            holder.ivSex.setImageResource(R.drawable.men);
        }
        if (beans.get(position).getIdentityAuthentication()==1) {
            holder.ivIndentfy.setVisibility(View.VISIBLE);
        } else {
            holder.ivIndentfy.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row pick up layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommd, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The fields are package-visible because the binding class assigns them directly.
     */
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

        public ViewHolder(View root) {
            super(root);
            // Fills the annotated fields through the matching binding class. A missing id throws
            // at this point.
            ButterKnife.bind(this, root);
        }


    }
}
