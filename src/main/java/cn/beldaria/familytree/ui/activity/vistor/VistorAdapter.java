/*
 * Binds each visitor to a row showing avatar, visit time, place, name, identity badge, a
 * mutual-friend or birth-decade label, VIP styling, and a button whose role follows the friend
 * status. The adapter reads the list the caller passes in, so changes the caller makes show up
 * after a notify call. Tapping the row, or the button of an accepted friend, opens that user's
 * main page. The button of any visitor who is neither accepted nor pending reports that visitor to
 * the ClickItem listener.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VistorAdapter extends RecyclerView.Adapter<VistorAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<UserSimpleEntity> visitors = new ArrayList<>();
    private Context context;
    private int textColor, vipColor;
    private ClickItem clickItemListener;

    public VistorAdapter(List<UserSimpleEntity> visitors, Context context, ClickItem clickItemListener) {
        this.visitors = visitors;
        this.context = context;
        this.clickItemListener = clickItemListener;
        // Both colors are looked up once here, since every bind reuses them.
        textColor = context.getResources().getColor(R.color.text_3);
        vipColor = context.getResources().getColor(R.color.red_light);
    }

    /**
     * Returns 1 when vipEndDate parses as "yyyy-MM-dd HH:mm:ss" in the default time zone and is
     * not yet past, otherwise 0. An empty string or a null value returns 0. For example,
     * "2000-01-01 00:00:00" parses to a past time and gives 0.
     */
    private int isVipValid(String vipEndDate) {
        if (TextUtils.isEmpty(vipEndDate)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();
        long now;
        Long end;
        try {
            end = sdf.parse(vipEndDate).getTime();
            now = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // An end time equal to the current millisecond still counts as valid.
        if (now > end) {
            return 0;

        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoadMnanger.INSTANCE.loadDefaultImage(holder.ivPic, visitors.get(position).getAvatar());
        holder.tvTime.setText(visitors.get(position).getTime());
        holder.tvPlace.setText(visitors.get(position).getAddress());
        holder.tvName.setText(visitors.get(position).getName());
        // Only a value of exactly 1 shows the badge; any other value hides it.
        if (visitors.get(position).getIdentityAuthentication() == 1) {
            holder.ivIndentfy.setVisibility(View.VISIBLE);
        } else {
            holder.ivIndentfy.setVisibility(View.GONE);
        }
        // With no mutual friends the label shows a birth decade, built from the third character of
        // bornAt. For example, a value whose third character is 9 shows "90后". bornAt must be
        // longer than 4 characters, otherwise the label is cleared.
        if (visitors.get(position).getMutualFriend() < 1) {
            String born = visitors.get(position).getBornAt();
            if (born != null && born.length() > 4) {
                holder.ivFriend.setText(born.substring(2, 3) + "0后");
            } else {
                holder.ivFriend.setText("");
            }
        } else {
            // For example, a count of 3 shows "3个共同好友".
            holder.ivFriend.setText(visitors.get(position).getMutualFriend() + "个共同好友");
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentConstant.startUserMainPage(context, visitors.get(position).getUserId());
            }
        });
        // VIP styling needs both a nonzero vip flag and an unexpired end date. Each branch sets
        // both the color and the icon visibility, because recycled holders keep the previous row's
        // state.
        if (visitors.get(position).getVip() != 0 && isVipValid(visitors.get(position).getVipExpiredAt()) != 0) {
            holder.tvName.setTextColor(vipColor);
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setImageResource(R.drawable.supervip_icon);
        } else {
            holder.ivVip.setVisibility(View.GONE);
            holder.tvName.setTextColor(textColor);
        }
        // getIsFriend is compared with equals, so it must not be null. The button's role comes
        // from "accepted", "pending" or any other value.
        if (visitors.get(position).getIsFriend().equals("accepted")) {
            holder.btAddfriend.setBackgroundResource(R.drawable.return_visit_shape);
            holder.btAddfriend.setText("回访");
            holder.btAddfriend.setTextColor(context.getResources().getColor(R.color.blue_color));
            holder.btAddfriend.setClickable(true);
            holder.btAddfriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentConstant.startUserMainPage(context, visitors.get(position).getUserId());
                }
            });
        } else if (visitors.get(position).getIsFriend().equals("pending")) {
            holder.btAddfriend.setBackgroundResource(R.drawable.btn_nameproxy_disable_back);
            holder.btAddfriend.setText("等待验证");
            holder.btAddfriend.setTextColor(context.getResources().getColor(R.color.text_6));
            holder.btAddfriend.setClickable(false);
        } else {
            // Any status other than accepted or pending, including an empty string, shows the add
            // button.
            holder.btAddfriend.setClickable(true);
            holder.btAddfriend.setBackgroundResource(R.drawable.person_delete_bg);
            holder.btAddfriend.setTextColor(context.getResources().getColor(R.color.text_8));
            holder.btAddfriend.setText("+ 好友");
            holder.btAddfriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the visitor's id, position and entity; the activity sends these on
                    // to the presenter and later replaces this entry.
                    clickItemListener.onAddFriendClick(visitors.get(position).getUserId(),position,visitors.get(position));
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_place)
        TextView tvPlace;
        @BindView(R.id.iv_friend)
        TextView ivFriend;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_indentfy)
        ImageView ivIndentfy;
        @BindView(R.id.bt_addfriend)
        Button btAddfriend;
        @BindView(R.id.tv_create_name)
        TextView tvTime;
        @BindView(R.id.root_cl)
        ConstraintLayout layout;

        public ViewHolder(View view) {
            super(view);
            // Fills the holder's @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callback for the add button of a visitor who is neither accepted nor pending.
     */
    public interface ClickItem{
        public void onAddFriendClick(String userId,int position,UserSimpleEntity entity);
    }
}
