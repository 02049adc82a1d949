/*
 * Binds one row per contact in a contact list: avatar, name, VIP and verification badges,
 * occupation tags, relationship text, a company/school/address block, clan and activity markers,
 * and a divider. The entity's state chooses between a contact icon (accepted) and an add-friend
 * button, and pending requests also show a status text. Tapping the row opens the user's page and
 * then notifies the ContactListener. The contact icon opens a chat directly for accepted contacts
 * and otherwise defers to the listener. Rows are recycled, so each optional view gets an explicit
 * visibility on every bind.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

public class ContactsAdapter extends BaseRecycleViewAdapter<ContactNewEntity> {
    private ContactListener listener;
    /**
     * Tag text colors picked with i % 3, so the fourth tag reuses the first color.
     */
    private int[] colors = new int[]{
            Color.parseColor("#A4675B"),
            Color.parseColor("#5B95A4"),
            Color.parseColor("#A4865B")
    };

    public ContactsAdapter(Context context, ContactListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContactNewEntity entity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, entity.getAvatar());
        viewHolder.userName.setText(entity.getName());
        int vipRes = VipUtils.getVipIcon(entity.getVip());
        // Both -1 and 0 count as no VIP icon; INVISIBLE keeps the badge's space.
        if (vipRes != -1 && vipRes != 0) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(vipRes);
        } else {
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
        }

        // 移除所有子view
        viewHolder.tagsLayout.removeAllViews();
        // Rebuilt after the clear above, with one "#"-prefixed tag per comma-separated occupation
        // entry; this list uses 20-pixel margins and side padding.
        if (!TextUtils.isEmpty(entity.getOccupation())) {
            String[] str = entity.getOccupation().split(",");
            for (int i = 0; i < str.length; i++) {
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView t = new TextView(context);
                t.setText("#" + str[i]);
                t.setLayoutParams(l);
                l.rightMargin = 20;
                // 最大一行
                t.setMaxLines(1);
                // 超出省略号显示
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setGravity(Gravity.CENTER);
                t.setPadding(20, 0, 20, 0);
                t.setTextColor(colors[i % 3]);
                t.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                viewHolder.tagsLayout.addView(t);
            }
        }
        // Visibility comes from the same emptiness test after the loop, so a null or empty
        // occupation hides the whole tag row.
        viewHolder.tagsLayout.setVisibility(TextUtils.isEmpty(entity.getOccupation()) ? View.GONE : View.VISIBLE);

        // 认证icon
        if (!TextUtils.isEmpty(entity.getIdentityAuthentication()) && entity.getIdentityAuthentication().equals("1")) {
            // Here the authentication flag is a string: only exactly "1" shows the badge, and
            // null, empty or any other text hides it.
            viewHolder.authIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authIcon.setVisibility(View.GONE);
        }

        // Shown as given and hidden when null or empty.
        viewHolder.sameInfo.setText(entity.getRelationship());
        viewHolder.sameInfo.setVisibility(TextUtils.isEmpty(entity.getRelationship()) ? View.GONE : View.VISIBLE);

        // This is the same truncation as in the request list. The appended newline counts toward
        // the 15-character limit, so a company of 15 or more characters is cut to its first 15
        // plus "...\n".
        String company = TextUtils.isEmpty(entity.getCompany()) ? "" : entity.getCompany() + "\n";
        if (!TextUtils.isEmpty(company) && company.length() > 15) {
            company = company.substring(0, 15) + "...\n";
        }
        String school = TextUtils.isEmpty(entity.getSchool()) ? "" : entity.getSchool() + "\n";
        if (!TextUtils.isEmpty(school) && school.length() > 15) {
            school = school.substring(0, 15) + "...\n";
        }
        String address = TextUtils.isEmpty(entity.getAddress()) ? "" : entity.getAddress();
        String others = company + school + address;
        viewHolder.otherInfo.setText(others);
        viewHolder.otherInfo.setVisibility(TextUtils.isEmpty(others) ? View.GONE : View.VISIBLE);

        // Captured as final at bind time, so the contact-icon click below chooses between chat and
        // callback from the state this row was bound with.
        final boolean isAccepted = "accepted".equals(entity.getState());
        if (isAccepted) {
            // 已加好友
            viewHolder.contactIcon.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the add-friend button's space in the row.
            viewHolder.addFriendButton.setVisibility(View.INVISIBLE);
            viewHolder.requestStatus.setVisibility(View.GONE);
        } else if ("pending".equals(entity.getState())) {
            // 待通过
            viewHolder.contactIcon.setVisibility(View.GONE);
            // Pending still offers the add-friend button, together with the status text.
            viewHolder.addFriendButton.setVisibility(View.VISIBLE);
            viewHolder.requestStatus.setVisibility(View.VISIBLE);
        } else {
            // 添加好友
            viewHolder.contactIcon.setVisibility(View.GONE);
            viewHolder.addFriendButton.setVisibility(View.VISIBLE);
            viewHolder.requestStatus.setVisibility(View.GONE);
        }

        // Only a clanAuth of exactly 1 shows the avatar tag.
        viewHolder.avatarTag.setVisibility(1 == entity.getClanAuth() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.todayActiveIcon.setVisibility(entity.isTodayActive() ? View.VISIBLE : View.GONE);
        // The content is parsed as HTML, and its text is set only when it is non-empty; otherwise
        // the view is just hidden and keeps whatever text it last had.
        viewHolder.todayActiveText.setVisibility(TextUtils.isEmpty(entity.getPersonalDynamicContent()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(entity.getPersonalDynamicContent())) {
            viewHolder.todayActiveText.setText(Html.fromHtml(entity.getPersonalDynamicContent()));
        }

        // The divider is hidden on the first row only, so lines appear only between rows.
        viewHolder.cutLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // 点击用户
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user page opens whether or not a listener is set, and only then is the
                // listener given the position.
                IntentConstant.startUserMainPage(context, entity.getUserId());
                if (listener == null) return;
                listener.onItemClick(position);
            }
        });

        viewHolder.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onAddFriend(position);
            }
        });

        viewHolder.contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For an accepted contact, opens a chat with the user's id, name and avatar; for
                // any other state the tap goes to onContactClick instead.
                if (isAccepted) {
                    IntentConstant.startChat(context, entity.getUserId(),
                            entity.getName(), entity.getAvatar());
                } else {
                    if (listener == null) return;
                    listener.onContactClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's subviews, found by id once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView userName;
        ImageView authIcon;
        ImageView vipIcon;
        TextView phone;
        TextView sameInfo;
        LinearLayout tagsLayout;
        TextView otherInfo;
        TextView addFriendButton;
        ImageView contactIcon;
        TextView requestStatus;
        ImageView avatarTag;
        TextView todayActiveText;
        ImageView todayActiveIcon;
        View cutLine;

        ViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth);
            vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            sameInfo = (TextView) view.findViewById(R.id.tv_same);
            tagsLayout = (LinearLayout) view.findViewById(R.id.ll_tags);
            otherInfo = (TextView) view.findViewById(R.id.tv_other_info);
            addFriendButton = (TextView) view.findViewById(R.id.tv_add_friend);
            contactIcon = (ImageView) view.findViewById(R.id.iv_contact);
            requestStatus = (TextView) view.findViewById(R.id.tv_request_status);
            avatarTag = view.findViewById(R.id.iv_avatar_tag);
            todayActiveText = view.findViewById(R.id.tv_today_active);
            todayActiveIcon = view.findViewById(R.id.iv_today_active);
            cutLine = view.findViewById(R.id.v_cut_line);
        }
    }

    /**
     * Each callback receives the bound adapter position; onItemClick fires after the user page has
     * already been opened.
     */
    public interface ContactListener {
        // 呼叫
        void onContactClick(int position);

        // 添加好友
        void onAddFriend(int position);

        void onItemClick(int position);
    }
}
