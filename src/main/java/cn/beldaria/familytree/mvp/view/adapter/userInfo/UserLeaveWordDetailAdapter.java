/*
 * Shows a single leave word followed by its replies on the leave-word detail page. Position 0 gets
 * the same full header row as the list adapter: avatar, VIP frame and badge, level, gender,
 * verification mark, counts and the report menu. Every later position is a one-line reply with the
 * author name colored ahead of the text. View types equal positions, so onCreateViewHolder and
 * onBindViewHolder both branch on type 0. Header like, comment and report taps go to the
 * UserLeaveWordClickListener passed to the constructor, while avatar and reply taps open the
 * author's main page.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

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
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;

/**
 * 说明：个人主页留言详情页面的留言评论列表数据适配器
 */
public class UserLeaveWordDetailAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Must be non-null, because the header's like, comment and report taps call it without a
     * check.
     */
    private UserLeaveWordClickListener clickListener;

    public UserLeaveWordDetailAdapter(Context context, UserLeaveWordClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    /**
     * Position whose operate menu is open, or -1 for none. Only the header at position 0 has a
     * menu, so this only ever holds 0 or -1.
     */
    private int selectedPosition = -1;

    // only the first item (type 0) is the leave word itself, every other position is a reply
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are reused only for
        // the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, which is position 0, gets the full leave-word layout; any other type gets the
        // reply layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_leave_word, null);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_leave_word_detail, null);
            return new ViewHolderDetail(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ActReplyEntity entity = getItem2(position);

        // Uses the same type-by-position rule as onCreateViewHolder, so each cast below matches
        // the holder created for this position.
        if (getItemViewType(position) == 0) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarImage,R.drawable.default_man_head,R.drawable.default_man_head,entity.getAvatar());
            viewHolder.nameText.setText(entity.getUserName());
            // Falls back to 0 when the VIP string is null or not a number. For example, "2" gives
            // 2 and null gives 0.
            int vip = 0;
            try {
                vip = Integer.parseInt(entity.getUserVip());
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.avatarLayout.setBackgroundResource(VipUtils.getVipCircleBackground(vip));
            // A badge id of -1 or 0 hides the VIP icon.
            int badge = VipUtils.getVipIcon(vip);
            if (badge != -1 && badge != 0) {
                viewHolder.vipImage.setVisibility(View.VISIBLE);
                viewHolder.vipImage.setImageResource(badge);
            } else {
                viewHolder.vipImage.setVisibility(View.GONE);
            }
            int level = 0;
            try {
                level = Integer.parseInt(entity.getUserLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int levelBgId = VipUtils.getLevelBackground(level);
            // The level text carries two trailing spaces, so level "5" renders as "5  ".
            viewHolder.levelText.setText(level + "  ");
            viewHolder.levelText.setBackgroundResource(levelBgId);

            String genger = entity.getUserGender();
            if (!TextUtils.isEmpty(genger)) {
                viewHolder.sexImage.setVisibility(View.VISIBLE);
                // "男" or "male" picks the male icon and any other non-empty value the female one;
                // null or empty hides the icon.
                if (genger.equals("男") || genger.equals("male")) {
                    viewHolder.sexImage.setImageResource(R.drawable.male);
                } else {
                    viewHolder.sexImage.setImageResource(R.drawable.female);
                }
            } else {
                viewHolder.sexImage.setVisibility(View.GONE);
            }

            // Only the exact value "accepted" shows the verification mark.
            boolean isAuthed = !TextUtils.isEmpty(entity.getUserVerifyPersonal()) && "accepted".equals(entity.getUserVerifyPersonal());
            if (isAuthed) {
                viewHolder.authImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authImage.setVisibility(View.GONE);
            }


            viewHolder.contentText.setText(entity.getContent());

            // Zero likes shows the 点赞 label and zero comments shows the 评论 label; otherwise the
            // counts are shown.
            if (entity.getLikeTimes() == 0) {
                viewHolder.zanText.setText("点赞");
            } else {
                viewHolder.zanText.setText("" + entity.getLikeTimes());
            }

            if (entity.getCommentTimes() == 0) {
                viewHolder.commentText.setText("评论");
            } else {
                viewHolder.commentText.setText("" + entity.getCommentTimes());
            }

            // Recomputed on each bind, so after notifyDataSetChanged the menu matches
            // selectedPosition.
            if (selectedPosition == position) {
                viewHolder.operateLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.operateLayout.setVisibility(View.GONE);
            }


            viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the menu when it is hidden and closes it when it is shown; the full
                    // rebind then applies the new selectedPosition.
                    if (viewHolder.operateLayout.getVisibility() != View.VISIBLE) {
                        selectedPosition = position;
                    } else {
                        selectedPosition = -1;
                    }
                    notifyDataSetChanged();
                }
            });


            // Unlike the list adapter, the like tap is taken on the count text itself, and its
            // enabled state is never set.
            viewHolder.zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onLike(position);
                }
            });


            viewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onComment(position);
                }
            });

            viewHolder.reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the menu and clears the selection before the listener runs.
                    viewHolder.operateLayout.setVisibility(View.GONE);
                    selectedPosition = -1;
                    clickListener.onReport(position);
                }
            });

            viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentConstant.startUserMainPage(context,entity.getUserId());
                }
            });

            // Tapping the header body closes an open menu in place, without a rebind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.operateLayout.setVisibility(View.GONE);
                        selectedPosition = -1;
                    }
                }
            });
        } else {
            ViewHolderDetail holderDetail = (ViewHolderDetail) holder;
            // The author name and text are joined with a colon, and the span runs from index 0 to
            // the first colon. For example, name "Ann" and text "hi" give "Ann:hi"; indexOf
            // returns 3, so only "Ann" is colored. A name that itself contains a colon is colored
            // only up to that colon.
            String content = entity.getUserName() + ":" + entity.getContent();
            holderDetail.contentText.setText(ColorUtil.colorSpan(content, "#566792", 0, content.indexOf(":")));



            // Tapping the reply text opens the replying user's main page.
            holderDetail.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentConstant.startUserMainPage(context,entity.getUserId());
                }
            });
        }

    }

    /**
     * Header callbacks; the position passed is always the header's bound position, 0.
     */
    public interface UserLeaveWordClickListener {
        void onLike(int position);

        void onComment(int position);

        void onReport(int position);
    }

    /**
     * Header holder. Unlike the list adapter's holder, it uses plain TextViews, passes no loading
     * flag and leaves the content block's margin untouched.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        ImageView moreIcon;
        RecyclerView zanList;
        RelativeLayout zanLayout;
        LinearLayout operateLayout;
        TextView reportText;
        TextView zanText;
        TextView commentText;
        ImageView avatarImage;
        ImageView authImage;
        TextView nameText;
        ImageView sexImage;
        TextView levelText;
        ImageView vipImage;
        RelativeLayout avatarLayout;

        ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            moreIcon = itemView.findViewById(R.id.iv_more);
            zanList = itemView.findViewById(R.id.rv_zan);
            zanLayout = itemView.findViewById(R.id.rl_zan);
            operateLayout = itemView.findViewById(R.id.ll_operate);
            reportText = itemView.findViewById(R.id.tv_report);
            zanText = itemView.findViewById(R.id.tv_zan);
            commentText = itemView.findViewById(R.id.tv_comment);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            authImage = itemView.findViewById(R.id.iv_auth);
            nameText = itemView.findViewById(R.id.tv_name);
            sexImage = itemView.findViewById(R.id.iv_sex);
            levelText = itemView.findViewById(R.id.tv_level);
            vipImage = itemView.findViewById(R.id.iv_vip);
            avatarLayout = itemView.findViewById(R.id.rl_avatar);

        }
    }

    /**
     * Reply holder with a single text view for the colored "name:text" line.
     */
    class ViewHolderDetail extends RecyclerView.ViewHolder {
        TextView contentText;

        ViewHolderDetail(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv);
        }
    }


}
