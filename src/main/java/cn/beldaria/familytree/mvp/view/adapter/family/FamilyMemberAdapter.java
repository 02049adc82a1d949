/*
 * Lists family members in two row layouts, one with birthday and phone lines and a shorter one
 * without. getItemViewType picks the full layout only when both fields are present,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Both holders
 * wrap their row in a SwipeMenuLayout whose delete action is enabled only when the current user
 * created the family, and never on the creator's own row. Edit and delete taps are passed to
 * FamilyMemberListener with the row position.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberEntity;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FamilyMemberAdapter extends BaseRecycleViewAdapter<FamilyMemberEntity> {
    /**
     * Not null-checked in the click handlers, so the listener must be non-null before a row is
     * tapped.
     */
    private FamilyMemberListener listener;
    /**
     * View-type keys; onCreateViewHolder and onBindViewHolder both branch on them, so they must
     * stay distinct.
     */
    private final int typeFull = 1;
    private final int typeSimple = 0;
    /**
     * Set once in the constructor by comparing the stored user id with creatorId. Example: a
     * stored id of "42" with creatorId "42" gives true.
     */
    private boolean selfMember = false;

    public FamilyMemberAdapter(Context context, FamilyMemberListener listener, String creatorId) {
        super(context);
        this.listener = listener;
        this.selfMember = SpConstant.getInstance(context).getUserId().equals(creatorId);
    }

    @Override
    public int getItemViewType(int position) {
        FamilyMemberEntity entity = getItem2(position);
        // Both fields must be non-empty for the full layout. Example: a birthday with a null or
        // empty mobile gives typeSimple.
        return !TextUtils.isEmpty(entity.getBirthday()) && !TextUtils.isEmpty(entity.getMobile()) ? typeFull : typeSimple;
    }

    /**
     * The edit and delete handlers capture the position passed to this bind call.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FamilyMemberEntity entity = getItem2(position);
        // Uses the same rule as onCreateViewHolder, so the cast matches the holder that was
        // inflated.
        if (getItemViewType(position) == typeSimple) {
            ViewHolderSimple viewHolder = (ViewHolderSimple) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivMemberAvatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getUserIcon());
            viewHolder.tvMemberName.setText(entity.getMemberName());
            // Set on every bind because holders are recycled. Setting it only in the creator
            // branch would leave a disabled swipe on other members' recycled rows.
            viewHolder.swipeMenuLayout.setSwipeEnable(this.selfMember);
            if (entity.isCreator()) {
                viewHolder.tvIsCreator.setVisibility(View.VISIBLE);
                //建立者不能删除自己
                viewHolder.swipeMenuLayout.setSwipeEnable(false);
            } else {
                viewHolder.tvIsCreator.setVisibility(View.GONE);
            }
            // The "" prefix turns the contribute value into a String, so setText takes it as text
            // and not as a resource id.
            viewHolder.tvContribute.setText("" + entity.getContributeValue());
            viewHolder.ivModifyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEditClick(position);
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(position);
                }
            });

        } else {

            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivMemberAvatar, R.drawable.default_man_head, R.drawable.default_man_head, entity.getUserIcon());
            viewHolder.tvMemberName.setText(entity.getMemberName());
            // The labels are joined straight onto the raw values. This branch runs only when both
            // are non-empty, so neither shows an empty value.
            viewHolder.tvMemberBirthday.setText("生日:" + entity.getBirthday());
            String phoneStr = "电话:" + entity.getMobile();
            viewHolder.tvMemberPhone.setText(phoneStr);
            // The same swipe rule as the simple layout: enabled for the creator's view of the
            // list, then switched off on the creator's own row.
            viewHolder.swipeMenuLayout.setSwipeEnable(this.selfMember);
            if (entity.isCreator()) {
                viewHolder.tvIsCreator.setVisibility(View.VISIBLE);
                //建立者不能删除自己
                viewHolder.swipeMenuLayout.setSwipeEnable(false);
            } else {
                viewHolder.tvIsCreator.setVisibility(View.GONE);
            }
            viewHolder.tvContribute.setText("" + entity.getContributeValue());
            viewHolder.ivModifyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onEditClick(position);
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(position);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeFull) {

            // typeFull gets the layout with birthday and phone; every other type gets the simple
            // layout.
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_member, null);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_member_simple, null);
            return new ViewHolderSimple(view);
        }
    }


    /**
     * Holds the views of the full row. rlInfo and ivHasRegister are looked up here but not used by
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMemberAvatar;
        TextView tvContribute;
        TextView tvMemberName;
        RelativeLayout rlInfo;
        TextView tvMemberBirthday;
        TextView tvMemberPhone;
        ImageView ivHasRegister;
        ImageView ivModifyInfo;
        TextView tvIsCreator;
        TextView tvDelete;
        SwipeMenuLayout swipeMenuLayout;

        ViewHolder(View view) {
            super(view);
            this.ivMemberAvatar = view.findViewById(R.id.iv_member_avatar);
            this.tvContribute = view.findViewById(R.id.tv_contribute);
            this.tvMemberName = view.findViewById(R.id.tv_member_name);
            this.rlInfo = view.findViewById(R.id.rl_info);
            this.tvMemberBirthday = view.findViewById(R.id.tv_member_birthday);
            this.tvMemberPhone = view.findViewById(R.id.tv_member_phone);
            this.ivHasRegister = view.findViewById(R.id.iv_has_register);
            this.ivModifyInfo = view.findViewById(R.id.iv_modify_info);
            this.tvIsCreator = view.findViewById(R.id.tv_is_creator);
            this.tvDelete = view.findViewById(R.id.tv_delete);
            this.swipeMenuLayout = view.findViewById(R.id.sml);

        }
    }

    /**
     * Holds the views of the short row, with the same ids as the full row minus the birthday,
     * phone and info views.
     */
    class ViewHolderSimple extends RecyclerView.ViewHolder {
        ImageView ivMemberAvatar;
        TextView tvContribute;
        TextView tvMemberName;
        ImageView ivHasRegister;
        ImageView ivModifyInfo;
        TextView tvIsCreator;
        TextView tvDelete;
        SwipeMenuLayout swipeMenuLayout;

        ViewHolderSimple(View view) {
            super(view);
            this.ivMemberAvatar = view.findViewById(R.id.iv_member_avatar);
            this.tvContribute = view.findViewById(R.id.tv_contribute);
            this.tvMemberName = view.findViewById(R.id.tv_member_name);
            this.ivHasRegister = view.findViewById(R.id.iv_has_register);
            this.ivModifyInfo = view.findViewById(R.id.iv_modify_info);
            this.tvIsCreator = view.findViewById(R.id.tv_is_creator);
            this.tvDelete = view.findViewById(R.id.tv_delete);
            this.swipeMenuLayout = view.findViewById(R.id.sml);

        }
    }

    /**
     * Receives the row position for the edit icon and the swipe-revealed delete button.
     */
    public interface FamilyMemberListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }
}
