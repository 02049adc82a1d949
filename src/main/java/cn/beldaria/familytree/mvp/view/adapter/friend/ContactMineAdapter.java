/*
 * Binds ContactNewEntity items into swipeable contact rows inflated from item_contact_mine, with
 * one ViewHolder per row that caches its child views. Because holders are recycled,
 * onBindViewHolder reads each entity and sets the visibility and content of the row's views on
 * every bind rather than relying on earlier state. The showInitial and showTopBar flags, set
 * through the setters, control the initial headers, cut lines and top bar from the next bind
 * onward. Tapping the row opens the user page, the contact icon opens chat, and the delete action
 * closes the swipe menu and passes the bound position to the ContactListener given at
 * construction.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ContactMineAdapter extends BaseRecycleViewAdapter<ContactNewEntity> {

    /**
     * Called directly from the delete click with no null check, so the constructor must be given a
     * non-null listener.
     */
    private ContactListener listener;
    /**
     * Three tag text colors, used in turn by tag index modulo 3.
     */
    private int[] tagColors = {Color.parseColor("#A4675B"), Color.parseColor("#5B95A4"), Color.parseColor("#A4865B")};
    /**
     * When true, a row whose initial differs from the previous row's gets a header, and the cut
     * line is hidden on every row.
     */
    private boolean showInitial = false;
    /**
     * When true, every row except the first shows the vTop view.
     */
    private boolean showTopBar = false;

    public interface ContactListener{
        /**
         * Receives the position this row had when it was last bound.
         */
        void onDelete(int position);
    }

    public ContactMineAdapter(Context context, ContactListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ContactNewEntity entity = getItem2(position);
        // This local shadows the field. A header shows only when the field is on, the entity has
        // an initial, and the row is either the first or has a different initial from the previous
        // row; for example, initials A, A, B show headers on rows 0 and 2.
        boolean showInitial = this.showInitial && !TextUtils.isEmpty(entity.getInitial()) && (position == 0 || !(entity.getInitial().equals(getItem2(position-1).getInitial())));
        if (showInitial) {
            viewHolder.tvInitial.setText(entity.getInitial());
            viewHolder.tvInitial.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvInitial.setVisibility(View.GONE);
        }

        //更新头像
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivAvatar,entity.getAvatar());
        viewHolder.tvUserName.setText(entity.getName());

        //更新vip信息
        int vipIcon = VipUtils.getVipIcon(entity.getVip());
        // VipUtils results of -1 or 0 mean no icon; INVISIBLE rather than GONE keeps the icon's
        // space in the layout.
        if (vipIcon != -1 && vipIcon != 0) {
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(vipIcon);
        } else {
            viewHolder.ivVip.setVisibility(View.INVISIBLE);
        }

        //标签
        viewHolder.llTags.removeAllViews();
        // llTags was just emptied because a recycled holder still carries the previous row's tags.
        // Each comma-separated occupation then becomes one TextView prefixed with "#".
        if (!TextUtils.isEmpty(entity.getOccupation())) {
            String[] occupations = entity.getOccupation().split(",");
            for (int i=0; i<occupations.length; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView tv = new TextView(context);
                tv.setText("#" + occupations[i]);
                tv.setLayoutParams(params);
                // The margin is set after setLayoutParams, but on the same params object, so it
                // still applies when the view is laid out.
                params.rightMargin = 20;
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(20, 0, 20, 0);
                // Colors cycle by index: tags 0, 1, 2, 3 get tagColors[0], [1], [2], [0].
                tv.setTextColor(tagColors[i%3]);
                tv.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                viewHolder.llTags.addView(tv);
            }
        }
        viewHolder.llTags.setVisibility(TextUtils.isEmpty(entity.getOccupation()) ? View.GONE : View.VISIBLE);

        //身份认证
        if (!TextUtils.isEmpty(entity.getIdentityAuthentication()) && entity.getIdentityAuthentication().equals("1")) {
            // Only an identityAuthentication of exactly "1" shows the badge; empty or any other
            // value hides it.
            viewHolder.ivAuth.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAuth.setVisibility(View.GONE);
        }
        viewHolder.tvSame.setText(entity.getRelationship());
        viewHolder.tvSame.setVisibility(TextUtils.isEmpty(entity.getRelationship()) ? View.GONE : View.VISIBLE);
        // Company and school each get a trailing newline, and the 15-character limit counts it. A
        // 14-character company plus its newline is 15 and stays whole, while a 20-character
        // company becomes its first 15 characters followed by "...\n".
        String tmpLimitDes = TextUtils.isEmpty(entity.getCompany()) ? "" : entity.getCompany() + "\n";
        if (!TextUtils.isEmpty(tmpLimitDes) && tmpLimitDes.length() > 15) {
            tmpLimitDes = tmpLimitDes.substring(0, 15) + "...\n";
        }
        String tmpLimitDes2 = TextUtils.isEmpty(entity.getSchool()) ? "" : entity.getSchool() + "\n";
        if (!TextUtils.isEmpty(tmpLimitDes2) && tmpLimitDes2.length() > 15) {
            tmpLimitDes2 = tmpLimitDes2.substring(0, 15) + "...\n";
        }
        // The address is appended last without truncation; if company, school and address are all
        // empty, the info line is hidden.
        String info = tmpLimitDes + tmpLimitDes2 + (TextUtils.isEmpty(entity.getAddress()) ? "" : entity.getAddress());
        viewHolder.tvOtherInfo.setText(info);
        viewHolder.tvOtherInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);

        //联系人状态
        if ("accepted".equals(entity.getState())) {
            //已加为好友
            viewHolder.ivContact.setImageResource(R.drawable.icon_contact_send_msg);
            // For accepted contacts the icon becomes send-message and both the chat view and the
            // request status are hidden.
            viewHolder.ivChat.setVisibility(View.INVISIBLE);
            viewHolder.tvRequestStatus.setVisibility(View.GONE);
        } else if ("pending".equals(entity.getState())) {
            //待确认
            viewHolder.ivContact.setImageResource(R.drawable.icon_contact_get_phone_number);
            // A pending state shows the request-status text. Any other state, including null,
            // shows the chat view instead.
            viewHolder.ivChat.setVisibility(View.INVISIBLE);
            viewHolder.tvRequestStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivContact.setImageResource(R.drawable.icon_contact_get_phone_number);
            viewHolder.ivChat.setVisibility(View.VISIBLE);
            viewHolder.tvRequestStatus.setVisibility(View.GONE);
        }

        //更新头像认证标记
        viewHolder.ivAvatarTag.setVisibility(1 == entity.getClanAuth() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.ivTodayActive.setVisibility(entity.isTodayActive() ? View.VISIBLE : View.GONE);
        // This reads the field, not the local: with showInitial on, the cut line is hidden on
        // every row, not only on rows with a header.
        viewHolder.vCutLine.setVisibility(position == 0 || this.showInitial ? View.GONE : View.VISIBLE);
        viewHolder.vTop.setVisibility(position != 0 && showTopBar ? View.VISIBLE : View.GONE);

        // Listeners are set again on each bind so they capture the current entity rather than one
        // from an earlier use of this holder.
        viewHolder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentConstant.startUserMainPage(context, entity.getUserId());
            }
        });

        viewHolder.ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact icon opens chat whatever the state, although its image differs by
                // state.
                IntentConstant.startChat(context, entity.getUserId(), entity.getName(), entity.getAvatar());
            }
        });

        //删除
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe menu first, then passes the position captured when this row was
                // bound.
                viewHolder.smlFriend.smoothClose();
                listener.onDelete(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the root of item_contact_mine
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_mine, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's child views once per inflated row so binds avoid repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInitial;
        CircleImageView ivAvatar;//头像
        ImageView ivAuth;
        TextView tvUserName;
        ImageView ivVip;//VIP
        TextView tvPhone;
        TextView tvSame;
        LinearLayout llTags;//标签
        TextView tvOtherInfo;//公司/学校/地址
        ImageView ivChat;
        ImageView ivContact;//联系TA
        TextView tvRequestStatus;//等待验证
        ImageView ivAvatarTag;//头像认证标记
        ImageView ivTodayActive;//今日活跃
        View vCutLine;//分隔线
        View vTop;
        TextView tvDelete; //删除
        SwipeMenuLayout smlFriend;//侧滑菜单栏
        RelativeLayout rlUserInfo;


        /**
         * Every id used in bind must exist in item_contact_mine, because bind uses these fields
         * without null checks.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvInitial = itemView.findViewById(R.id.tv_initial);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            ivAuth = itemView.findViewById(R.id.iv_auth);
            ivVip = itemView.findViewById(R.id.iv_vip);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvSame = itemView.findViewById(R.id.tv_same);
            llTags = itemView.findViewById(R.id.ll_tags);
            tvOtherInfo = itemView.findViewById(R.id.tv_other_info);
            ivChat = itemView.findViewById(R.id.iv_chat);
            ivContact = itemView.findViewById(R.id.iv_contact);
            tvRequestStatus = itemView.findViewById(R.id.tv_request_status);
            ivAvatarTag = itemView.findViewById(R.id.iv_avatar_tag);
            ivTodayActive = itemView.findViewById(R.id.iv_today_active);
            vCutLine = itemView.findViewById(R.id.v_cut_line);
            vTop = itemView.findViewById(R.id.v_top);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            smlFriend = itemView.findViewById(R.id.sml_friend);
            rlUserInfo = itemView.findViewById(R.id.rl_user_info);
        }
    }

    /**
     * Takes effect only on the next bind; the adapter does not refresh itself, so callers need to
     * trigger a rebind.
     */
    public void setShowInitial(boolean showInitial) {
        this.showInitial = showInitial;
    }

    /**
     * Like setShowInitial, this changes nothing on screen until rows are rebound.
     */
    public void setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }
}
