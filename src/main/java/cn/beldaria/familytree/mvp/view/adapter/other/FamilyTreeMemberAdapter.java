/*
 * Binds family tree members into list rows: a default avatar chosen by sex and alive status,
 * birthday and phone or a prompt to complete them, a registered badge or an add-friend control,
 * and a birthday icon. Every tap inside a row goes to a FamilyMemberListener with the row
 * position. The signed-in user's id is read once at construction and hides the add-friend control
 * on that user's own row.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.utils.AvatarUtil;

public class FamilyTreeMemberAdapter extends BaseRecycleViewAdapter<FamilyTreeListBean.DataBean> {
    /**
     * Called on every tap without a null check, so the constructor needs a non-null listener.
     */
    private FamilyMemberListener listener;
    /**
     * Read once in the constructor, so every row is compared against the id as it was when the
     * adapter was created.
     */
    private String currentUserId;

    public FamilyTreeMemberAdapter(Context context, FamilyMemberListener listener) {
        super(context);
        this.listener = listener;
        currentUserId = SpConstant.getInstance(context).getUserId();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FamilyTreeListBean.DataBean personInf = getItem2(position);
        // Default avatar: sex 0 picks the male images and any other value the female ones. An
        // alive value of exactly "false" picks the dead variant, while null or any other string
        // counts as living.
        int avatarRes;
        if (personInf.getSex() == 0) {
            if ("false".equals(personInf.getAlive()))
                avatarRes = R.drawable.img_men_dead;
            else avatarRes = R.drawable.img_men;
        } else {
            if ("false".equals(personInf.getAlive()))
                avatarRes = R.drawable.img_woman_dead;
            else avatarRes = R.drawable.img_woman;
        }
        // The chosen default is passed as both resource arguments, together with the member's
        // avatar URL.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView, avatarRes, avatarRes, personInf.getAvatar());
        viewHolder.nameView.setText(personInf.getName());


        // Details show only when both the birth date and the mobile are non-empty. A member with a
        // birth date but an empty or null mobile gets the complete-info prompt instead of the
        // whole info block.
        if (TextUtils.isEmpty(personInf.getBornAt()) || TextUtils.isEmpty(personInf.getMobile())) {
            viewHolder.infoLayout.setVisibility(View.GONE);
            viewHolder.completeInfoView.setVisibility(View.VISIBLE);
        } else {
            // Both visibilities are set in each branch because a recycled holder may still carry
            // the other state.
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.completeInfoView.setVisibility(View.GONE);
            viewHolder.birthdayView.setText("生日:" + personInf.getBornAt());
            String phone = "电话:" + personInf.getMobile();
            viewHolder.phoneView.setText(phone);
            LogHelper.getInstance().log(phone);
        }

        // A register value of 0 shows add-friend and hides the badge. Any other value shows the
        // badge and makes add-friend INVISIBLE, so it keeps its layout space.
        if (personInf.getRegister() == 0) {
            viewHolder.registeredIcon.setVisibility(View.GONE);
            viewHolder.addFriendView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.registeredIcon.setVisibility(View.VISIBLE);
            viewHolder.addFriendView.setVisibility(View.INVISIBLE);
        }

        // Must run after the registration branch, which would otherwise make add-friend VISIBLE
        // again for an unregistered current user. getId() is assumed non-null here.
        if (personInf.getId().equals(currentUserId)) {
            viewHolder.addFriendView.setVisibility(View.INVISIBLE);
        }

        // The icon strip is set GONE for non-birthday rows so that a recycled row does not keep an
        // earlier row's icon visible.
        if (personInf.isBirthday()) {
            viewHolder.typesLayout.setVisibility(View.VISIBLE);
            int[] resIds = new int[]{R.drawable.icon_family_member_brithday};
            AvatarUtil.addAvatarImages(context, viewHolder.typesLayout, resIds, 25, 5);
        } else {
            viewHolder.typesLayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so each one reports the position captured when
        // this row was last bound.
        viewHolder.completeInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCompleteInfoClick(position);
            }
        });
        viewHolder.addFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddFriendClick(position);
            }
        });
        viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhoneClick(position);
            }
        });

        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });

        // Tapping the name goes to the same callback as tapping the avatar.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_family_tree_member, null);
        return new ViewHolder(inflate);
    }

    /**
     * Each callback gets the adapter position of the tapped row. Name taps and avatar taps both
     * arrive at onAvatarClick.
     */
    public interface FamilyMemberListener {
        void onCompleteInfoClick(int position);

        void onAvatarClick(int position);

        void onAddFriendClick(int position);

        void onPhoneClick(int position);
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so binding does not
     * search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView, addFriendView, registeredIcon;
        TextView nameView, birthdayView, phoneView, completeInfoView;
        RelativeLayout infoLayout;
        LinearLayout typesLayout;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_member_avatar);
            addFriendView = itemView.findViewById(R.id.tv_add_friend);
            nameView = itemView.findViewById(R.id.tv_member_name);
            typesLayout = itemView.findViewById(R.id.ll_types);
            birthdayView = itemView.findViewById(R.id.tv_member_birthday);
            phoneView = itemView.findViewById(R.id.tv_member_phone);
            registeredIcon = itemView.findViewById(R.id.iv_has_register);
            completeInfoView = itemView.findViewById(R.id.tv_complete_info);
            infoLayout = itemView.findViewById(R.id.rl_info);
        }
    }

}
