/*
 * Binds one row per contact request: avatar, name, VIP and verification badges, phone, occupation
 * tags, shared relations, a short company/school/address block, request time, the applicant's
 * message and the request status. The entity's state string and its whoApply value then decide
 * which controls show: the agree, refuse and add-friend buttons, the contact icon, and the added
 * and refused labels. Rows are recycled, so every optional view gets an explicit visibility on
 * each bind. Tapping the row opens the user's page directly. The action buttons only report the
 * bound position to the ContactRequestListener given to the constructor, which may be null.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

public class ContactRequestAdapter extends BaseRecycleViewAdapter<ContactRequestEntity> {
    /**
     * May be null; every button tap is then ignored, though tapping the row still opens the user
     * page.
     */
    private ContactRequestListener listener;
    /**
     * Tag text colors, used in turn by tag index: tags 0, 1 and 2 take the three entries and tag 3
     * starts over at the first.
     */
    private int[] colors = new int[]{
            Color.parseColor("#A4675B"),
            Color.parseColor("#5B95A4"),
            Color.parseColor("#A4865B")
    };

    public ContactRequestAdapter(Context context, ContactRequestListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContactRequestEntity entity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, entity.getAvatar());
        viewHolder.userName.setText(entity.getName());
        int vipRes = VipUtils.getVipIcon(entity.getVip());
        // Both -1 and 0 from VipUtils.getVipIcon count as no icon; INVISIBLE rather than GONE
        // keeps the badge's space, so the name does not shift between rows.
        if (vipRes != -1 && vipRes != 0) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(vipRes);
        } else {
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
        }
        viewHolder.phone.setText("手机:" + entity.getMobile());

        // 移除所有子view
        viewHolder.tagsLayout.removeAllViews();
        // Tags are rebuilt on every bind, and the clear just above stops a recycled row from
        // keeping the previous contact's tags.
        if (!TextUtils.isEmpty(entity.getOccupation())) {
            // One tag per comma-separated occupation entry: "a,b" gives "#a" and "#b";
            // String.split drops trailing empty entries, so "a," gives one tag, while an inner
            // empty entry as in "a,,b" gives a tag of just "#".
            String[] str = entity.getOccupation().split(",");
            for (int i = 0; i < str.length; i++) {
                // Each tag wraps its text width and fills the layout height; the 10 margin and
                // side padding are raw pixel values, not dp.
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView t = new TextView(context);
                t.setText("#" + str[i]);
                t.setLayoutParams(l);
                l.rightMargin = 10;
                // 最大一行
                t.setMaxLines(1);
                // 超出省略号显示
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setGravity(Gravity.CENTER);
                t.setPadding(10, 0, 10, 0);
                t.setTextColor(colors[i % 3]);
                t.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_3);
                viewHolder.tagsLayout.addView(t);
            }
            viewHolder.tagsLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagsLayout.setVisibility(View.GONE);
        }

        // Only the exact value 1 shows the verification badge; any other number hides it.
        if (entity.getIdentityAuthentication() == 1) {
            viewHolder.authIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authIcon.setVisibility(View.GONE);
        }
        // Each relation entry is followed by a space, so ["x","y"] becomes "x y "; a null or empty
        // list leaves the text empty, and the view is then hidden.
        StringBuilder sRelation = new StringBuilder();
        if (entity.getRelation() != null && entity.getRelation().size() > 0) {
            for (String s : entity.getRelation()) {
                sRelation.append(s).append(" ");
            }
        }

        viewHolder.sameInfo.setText(sRelation.toString());
        viewHolder.sameInfo.setVisibility(TextUtils.isEmpty(sRelation.toString()) ? View.GONE : View.VISIBLE);

        // The newline is appended before the length check, so the 15-character limit counts it: a
        // 14-character company (15 with "\n") is kept whole, while a 20-character one is cut to
        // its first 15 characters plus "...\n". School follows the same rule, and the address has
        // no limit and no newline, so it ends the block.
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
        // The block is hidden only when company, school and address are all empty.
        viewHolder.otherInfo.setVisibility(TextUtils.isEmpty(others) ? View.GONE : View.VISIBLE);

        // 添加时间
        viewHolder.requestTime.setText(entity.getTime());


        // 申请人信息
        if (!TextUtils.isEmpty(entity.getVerification())) {
            // Shown only when non-empty, so a request without a message leaves no blank line.
            viewHolder.requestMsg.setText(entity.getVerification());
            viewHolder.requestMsg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.requestMsg.setVisibility(View.GONE);
        }

        // 请求状态
        if (!TextUtils.isEmpty(entity.getStateName())) {
            // This visibility is provisional: the state switch below runs later and overrides it,
            // for example forcing the status visible for a pending request even when the state
            // name is empty.
            viewHolder.requestStatus.setText(entity.getStateName());
            viewHolder.requestStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.requestStatus.setVisibility(View.GONE);
        }

        // There are four cases: pending, accepted, reject and anything else. Each branch sets the
        // visibility of all eight state-dependent views (three buttons, the contact icon, the
        // status, the added and refused labels and the request-origin label), so a recycled row
        // keeps nothing from its earlier state.
        String state = entity.getState();
        // 等待通过，通过，拒绝
        if ("pending".equals(state)) {
            viewHolder.hasAdded.setVisibility(View.GONE);
            viewHolder.contactIcon.setVisibility(View.GONE);
            viewHolder.requestStatus.setVisibility(View.VISIBLE);
            viewHolder.hasRefused.setVisibility(View.GONE);
            viewHolder.requestFrom.setVisibility(View.VISIBLE);
            viewHolder.addFriendButton.setVisibility(View.GONE);
            // A whoApply of 0 marks a request from the other side ("对方请求"), which this user can
            // agree to or refuse. Any other value marks this user's own request ("我的请求"), which
            // shows only the contact icon.
            if (entity.getWhoApply() == 0) {
                viewHolder.agreeButton.setVisibility(View.VISIBLE);
                viewHolder.refuseButton.setVisibility(View.VISIBLE);
                viewHolder.contactIcon.setVisibility(View.GONE);
                viewHolder.requestFrom.setText("对方请求");
            } else {
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.contactIcon.setVisibility(View.VISIBLE);
                viewHolder.requestFrom.setText("我的请求");
            }
        } else if ("accepted".equals(state)) {
            viewHolder.addFriendButton.setVisibility(View.GONE);
            viewHolder.agreeButton.setVisibility(View.GONE);
            viewHolder.refuseButton.setVisibility(View.GONE);
            viewHolder.hasAdded.setVisibility(View.VISIBLE);
            viewHolder.contactIcon.setVisibility(View.GONE);
            viewHolder.requestStatus.setVisibility(View.GONE);
            viewHolder.hasRefused.setVisibility(View.GONE);
            viewHolder.requestFrom.setVisibility(View.GONE);
        } else if ("reject".equals(state)) {
            viewHolder.agreeButton.setVisibility(View.GONE);
            viewHolder.refuseButton.setVisibility(View.GONE);
            viewHolder.hasAdded.setVisibility(View.GONE);
            viewHolder.contactIcon.setVisibility(View.GONE);
            viewHolder.requestStatus.setVisibility(View.GONE);
            viewHolder.hasRefused.setVisibility(View.VISIBLE);
            viewHolder.requestFrom.setVisibility(View.VISIBLE);
            // For a rejected request, only this user's own request shows the add-friend button; a
            // rejected request from the other side shows none.
            if (entity.getWhoApply() == 0) {
                viewHolder.addFriendButton.setVisibility(View.GONE);
                viewHolder.requestFrom.setText("对方请求");
            } else {
                viewHolder.addFriendButton.setVisibility(View.VISIBLE);
                viewHolder.requestFrom.setText("我的请求");
            }
        } else {
            // Any other state, including null, shows the contact icon and the status text with no
            // action buttons.
            viewHolder.addFriendButton.setVisibility(View.GONE);
            viewHolder.agreeButton.setVisibility(View.GONE);
            viewHolder.refuseButton.setVisibility(View.GONE);
            viewHolder.hasAdded.setVisibility(View.GONE);
            viewHolder.contactIcon.setVisibility(View.VISIBLE);
            viewHolder.requestStatus.setVisibility(View.VISIBLE);
            viewHolder.hasRefused.setVisibility(View.GONE);
            viewHolder.requestFrom.setVisibility(View.GONE);
        }

        // The avatar tag shows when getHuizhang is non-empty; INVISIBLE keeps its layout space.
        viewHolder.avatarTag.setVisibility(TextUtils.isEmpty(entity.getHuizhang()) ? View.INVISIBLE : View.VISIBLE);

        // 点击用户
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user's main page by user id without going through the listener.
                IntentConstant.startUserMainPage(context, entity.getUserId());
            }
        });

        // The four action listeners capture the position bound here and hand only that position,
        // not the entity, to the listener.
        viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onAgreeRequest(position);
            }
        });
        viewHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onRefuseRequest(position);
            }
        });

        viewHolder.contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onContactClick(position);
            }
        });
        viewHolder.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onAddFriend(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView and is attached by the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_request, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Holds the row's subviews, found by id once per inflated row, so each bind only updates them.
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
        ImageView contactIcon;
        TextView addFriendButton;
        TextView agreeButton;
        TextView refuseButton;
        LinearLayout requestMsgLayout;
        TextView requestMsg;
        TextView requestStatus;
        TextView requestTime;
        TextView hasRefused;
        TextView hasAdded;
        ImageView avatarTag;
        TextView requestFrom;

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
            contactIcon = (ImageView) view.findViewById(R.id.iv_contact);
            addFriendButton = (TextView) view.findViewById(R.id.tv_add_friend);
            agreeButton = (TextView) view.findViewById(R.id.tv_agree);
            refuseButton = (TextView) view.findViewById(R.id.tv_refuse);
            requestMsgLayout = (LinearLayout) view.findViewById(R.id.ll_request_msg);
            requestMsg = (TextView) view.findViewById(R.id.tv_request_msg);
            requestStatus = (TextView) view.findViewById(R.id.tv_request_status);
            requestTime = (TextView) view.findViewById(R.id.tv_request_time);
            hasRefused = (TextView) view.findViewById(R.id.tv_has_refused);
            hasAdded = (TextView) view.findViewById(R.id.tv_has_add);
            avatarTag = (ImageView) view.findViewById(R.id.iv_avatar_tag);
            requestFrom = (TextView) view.findViewById(R.id.tv_request_from);
        }
    }

    /**
     * Each callback receives the adapter position that was bound to the tapped row.
     */
    public interface ContactRequestListener {
        // 拒绝
        void onRefuseRequest(int position);

        // 呼叫
        void onContactClick(int position);

        // 添加好友
        void onAddFriend(int position);

        // 同意
        void onAgreeRequest(int position);
    }
}
