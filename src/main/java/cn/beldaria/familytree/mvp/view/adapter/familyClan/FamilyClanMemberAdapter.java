/*
 * Binds RoleEntity rows into a clan member list that uses two layouts. While sortType is
 * "consecrateValue" (the default), getItemViewType returns the position itself, so position 0 gets
 * the compact MineViewHolder and each later position gets the full ViewHolder. Any other sort type
 * returns 1 for every row, so every row uses the full layout. onBindViewHolder repeats the same
 * type test to choose its cast, and onCreateViewHolder maps type 0 to the compact layout and any
 * positive type to the full one, so the three methods must change together. Taps go to
 * FamilyClanMemberClickListener, and currentUserId decides which full row shows the modify button
 * instead of the friend button.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.RoleEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class FamilyClanMemberAdapter extends BaseRecycleViewAdapter<RoleEntity> {

    private boolean editable;
    /**
     * Compared with equals against each full row's user id, so it must be non-null whenever a
     * full-layout row is bound.
     */
    private String currentUserId;
    /**
     * Read on every getItemViewType and bind. "consecrateValue" turns on the position-based view
     * types and the rank badge, and any other value turns both off.
     */
    private String sortType = "consecrateValue";

    private FamilyClanMemberClickListener clickListener;

    /**
     * 成员列表adapter
     *
     * @param context
     * @param listener  点击事件监听接口
     * @param editable  是否可编辑
     * @param userId   当前用户id
     */
    public FamilyClanMemberAdapter(Context context, FamilyClanMemberClickListener listener,
                                   boolean editable, String userId) {
        super(context);

        clickListener = listener;
        this.editable = editable;
        currentUserId = userId;
    }


    @Override
    public int getItemViewType(int position) {
        // With 4 rows under the default sort, the types are 0, 1, 2 and 3, so only position 0
        // reaches the compact branch. Under any other sort, every type is 1.
        if (sortType.equals("consecrateValue"))
            return position;
        else
            return 1;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        RoleEntity entity = getItem2(position);
        // A boxed drawable id, passed to loadDefaultImage when the entity has no avatar URL.
        Integer defaultAvatar = R.drawable.default_man_head;

        // This is the same type test that onCreateViewHolder used, so the cast below matches the
        // holder class that was actually created.
        if (getItemViewType(position) == 0) {
            MineViewHolder viewHolder = (MineViewHolder) holder;
            // An avatar that is null or empty skips the network load and shows the default head
            // drawable.
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView,
                        R.drawable.default_man_head,
                        R.drawable.default_man_head,
                        entity.getAvatar());
            } else {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatarView, defaultAvatar);
            }
            viewHolder.nameView.setText(entity.getUsername());

            int rank = entity.getRank();
            int consecrate = 0;
            try {
                // If reading the value throws, the row shows contribution 0.
                consecrate = entity.getConsecrateValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For rank 3 and contribution 40, this shows "排名3·贡献40".
            viewHolder.jobView.setText("排名" + rank + "·贡献" + consecrate);

            // In the compact row only the modify icon is wired, and no listener is set on the row
            // itself.
            viewHolder.modifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onModifyClick();
                }
            });
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView,
                        R.drawable.default_man_head,
                        R.drawable.default_man_head,
                        entity.getAvatar());
            } else {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatarView, defaultAvatar);
            }
            viewHolder.nameView.setText(entity.getUsername());

            // Shows "现居: " and the address, or a fixed placeholder when the address is null or
            // empty.
            if (!TextUtils.isEmpty(entity.getUserAddress())) {
                viewHolder.addressView.setText("现居: " + entity.getUserAddress());
            } else {
                viewHolder.addressView.setText("暂无居住地信息");
            }

            //显示用户的职位和公司为一行（使用"·"隔开）
            String job = entity.getUserJob();
            String company = entity.getUserCompany();

            if (TextUtils.isEmpty(job) && TextUtils.isEmpty(company)) {
                viewHolder.jobView.setText("暂无职业信息");
            } else if (!TextUtils.isEmpty(job) && !TextUtils.isEmpty(company)) {
                // The combined text is limited to 12 characters. A job over 5 characters is cut to
                // 5 first, then the company gets the rest. For a 7-char job and a 10-char company,
                // the job becomes 5 and the company 7. For a 3-char job and an 11-char company,
                // the job stays 3 and the company is cut to 9.
                if (job.length() + company.length() > 12) {
                    if (job.length() > 5) {
                        job = job.substring(0, 5);
                    }
                    if (company.length() + job.length() > 12) {
                        company = company.substring(0, 12 - job.length());
                    }
                }
                // The company comes before the job in the displayed line.
                viewHolder.jobView.setText(company + "·" + job);
            } else if (!TextUtils.isEmpty(job)) {
                viewHolder.jobView.setText(job);
            } else {
                viewHolder.jobView.setText(company);
            }

            viewHolder.contributeView.setText("贡献值" + entity.getConsecrateValue());

            // The role label is shown only when it is non-empty and differs from "族人". The
            // explicit GONE in the else branch clears a label left over from a recycled holder.
            if (!TextUtils.isEmpty(entity.getRole()) &&
                    !entity.getRole().equals("族人")) {
                viewHolder.roleView.setText(entity.getRole());
                viewHolder.roleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.roleView.setVisibility(View.GONE);
            }

            // Under this sort, a rank up to 99 gets a "NO." prefix (7 gives "NO.7  ") and a higher
            // rank is shown bare (120 gives "120  "). The background is chosen by adapter
            // position, not by rank: positions 1 to 3 get the top-three icons, because position 0
            // is the compact row under this sort.
            if (sortType.equals("consecrateValue")) {
                viewHolder.rankView.setVisibility(View.VISIBLE);
                int rank = entity.getRank();
                if (rank <= 99) {
                    viewHolder.rankView.setText("NO." + rank + "  ");
                } else {
                    viewHolder.rankView.setText(rank + "  ");
                }
                if (position == 1) {
                    viewHolder.rankView.setBackgroundResource(R.drawable.icon_member_rank_1);
                } else if (position == 2) {
                    viewHolder.rankView.setBackgroundResource(R.drawable.icon_member_rank_2);
                } else if (position == 3) {
                    viewHolder.rankView.setBackgroundResource(R.drawable.icon_member_rank_3);
                } else {
                    viewHolder.rankView.setBackgroundResource(R.drawable.icon_member_rank_other);
                }

            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does
                // not shift between sort modes.
                viewHolder.rankView.setVisibility(View.INVISIBLE);
            }

            // The call icon is hidden on every full row.
            viewHolder.callView.setVisibility(View.GONE);

            //判断是否显示修改按钮、加好友或好友标识
            if (currentUserId.equals(entity.getUserId())) {
                // On the user's own row the modify icon replaces the friend icon. On other rows it
                // is the reverse, and both visibilities are set each time so recycled holders are
                // reset.
                viewHolder.modifyView.setVisibility(View.VISIBLE);
                viewHolder.friendView.setVisibility(View.GONE);
                viewHolder.friendView.setVisibility(View.GONE);
            } else {
                viewHolder.modifyView.setVisibility(View.GONE);
                viewHolder.friendView.setVisibility(View.VISIBLE);
            }

            //区分性别
            if (!TextUtils.isEmpty(entity.getGender())) {
                // Only "male" or "男" gives the male icon. Any other value, and a null or empty
                // gender, gives the female icon.
                if (entity.getGender().equals("male") ||
                        entity.getGender().equals("男")) {
                    viewHolder.sexView.setBackgroundResource(R.drawable.male);
                } else {
                    viewHolder.sexView.setBackgroundResource(R.drawable.female);
                }
            } else {
                viewHolder.sexView.setBackgroundResource(R.drawable.female);
            }

            // A row counts as a friend only when its status equals "accepted". Any other status,
            // or an empty one, shows the add-friend icon.
            boolean isFriend = false;
            if (!TextUtils.isEmpty(entity.getIsFriend())) {
                isFriend = entity.getIsFriend().equals("accepted");
            }
            if (isFriend) {
                viewHolder.friendView.setImageResource(R.drawable.icon_member_chat);
            } else {
                viewHolder.friendView.setImageResource(R.drawable.icon_add_friend);
            }

            // All three listeners are replaced on every bind and report the position captured
            // here.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(position);
                }
            });

            viewHolder.friendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onFriendClick(position);
                }
            });

            viewHolder.modifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onModifyClick();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A positive view type means the full layout, and type 0 means the compact "mine" layout,
        // which matches the getItemViewType scheme above.
        if (viewType > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_member, null);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_member_mine, null);
            return new MineViewHolder(view);
        }
    }

    /**
     * Only stores the value, and rows pick it up when they are next bound. It is compared with
     * equals, so a null value would fail at the next getItemViewType call.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * The compact row holds only the avatar, the modify icon, the name and one summary line.
     */
    class MineViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView modifyView;
        ChangeSizeTextView nameView;
        ChangeSizeTextView jobView;


        MineViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_member_avatar);
            modifyView = itemView.findViewById(R.id.iv_modify_info);
            nameView = itemView.findViewById(R.id.tv_member_name);
            jobView = itemView.findViewById(R.id.tv_member_job);
        }
    }

    /**
     * The full row; its lookups happen once per inflation and are reused across every rebind of
     * the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView modifyView;
        ChangeSizeTextView nameView;
        ChangeSizeTextView contributeView;
        ChangeSizeTextView roleView;
        ChangeSizeTextView jobView;
        ImageView friendView;
        ImageView callView;

        ChangeSizeTextView addressView;
        ChangeSizeTextView rankView;
        ImageView sexView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_member_avatar);
            modifyView = itemView.findViewById(R.id.iv_modify_info);
            nameView = itemView.findViewById(R.id.tv_member_name);
            contributeView = itemView.findViewById(R.id.tv_contribute);
            roleView = itemView.findViewById(R.id.tv_role);
            jobView = itemView.findViewById(R.id.tv_member_job);
            friendView = itemView.findViewById(R.id.iv_friend);
            callView = itemView.findViewById(R.id.iv_call_phone);
            addressView = itemView.findViewById(R.id.tv_member_address);
            rankView = itemView.findViewById(R.id.tv_member_rank);
            sexView = itemView.findViewById(R.id.iv_sex);
        }
    }

    public interface FamilyClanMemberClickListener {
        /**
         * 成员项点击事件
         *
         * @param position 相应成员位置
         */
        void onItemClick(int position);

        /**
         * 修改信息按钮点击事件
         */
        void onModifyClick();

        /**
         * 好友按钮点击事件
         */
        void onFriendClick(int position);
    }
}
