/*
 * Binds profile-page leave-word entries to rows showing the poster's avatar, VIP frame and badge,
 * level, gender, verification mark, text, and like and comment counts. Each row also has a hidden
 * operate menu with a report action. selectedPosition records the one row whose menu is open;
 * toggling it from the more icon rebinds the whole list, so at most one menu shows after a rebind.
 * Like, comment and report taps are forwarded by position to the UserLeaveWordClickListener given
 * to the constructor, while an avatar tap opens that user's main page directly.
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
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * 说明：个人主页留言列表数据适配器
 */
public class UserLeaveWordAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Position of the row whose operate menu is open, or -1 when none is. onBindViewHolder reads
     * it on every row to set menu visibility.
     */
    private int selectedPosition = -1;
    /**
     * Must be non-null, because the like, comment and report taps call it without a check.
     */
    private UserLeaveWordClickListener clickListener;

    public UserLeaveWordAdapter(Context context, UserLeaveWordClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_leave_word, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ActReplyEntity entity = getItem2(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarImage,R.drawable.default_man_head,R.drawable.default_man_head,entity.getAvatar());
        viewHolder.nameText.setText(entity.getUserName());
        // Defaults to 0 when the VIP string is null or not a number, since parseInt throws and the
        // catch keeps the default. For example, "3" gives 3 and "" gives 0.
        int vip = 0;
        try {
            vip = Integer.parseInt(entity.getUserVip());
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.avatarLayout.setBackgroundResource(VipUtils.getVipCircleBackground(vip));
        // A badge id of -1 or 0 from VipUtils counts as no badge and hides the icon.
        int badge = VipUtils.getVipIcon(vip);
        if (badge != -1 && badge != 0) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
            viewHolder.vipImage.setImageResource(badge);
        } else {
            viewHolder.vipImage.setVisibility(View.GONE);
        }
        // Uses the same fallback as vip, so an unparseable level shows as 0.
        int level = 0;
        try {
            level = Integer.parseInt(entity.getUserLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int levelBgId = VipUtils.getLevelBackground(level);
        // The level is followed by two spaces, so level "12" renders as "12  " on its level
        // background.
        viewHolder.levelText.setText(level + "  ");
        viewHolder.levelText.setBackgroundResource(levelBgId);

        String genger = entity.getUserGender();
        // Only "男" or "male" selects the male icon. Any other non-empty value shows the female
        // icon, and null or empty hides the icon.
        if (!TextUtils.isEmpty(genger)) {
            viewHolder.sexImage.setVisibility(View.VISIBLE);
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

        // A zero count shows the 点赞 label instead of the number; the comment count below follows
        // the same rule with 评论.
        if (entity.getLikeTimes() == 0) {
            viewHolder.zanText.setText("点赞");
        } else {
            viewHolder.zanText.setText("" + entity.getLikeTimes());
        }

        // The like text is enabled only when getIsLike() returns 1.
        viewHolder.zanText.setEnabled(entity.getIsLike() == 1);

        if (entity.getCommentTimes() == 0) {
            viewHolder.commentText.setText("评论");
        } else {
            viewHolder.commentText.setText("" + entity.getCommentTimes());
        }

        // Visibility is recomputed on every bind, so a recycled row never keeps a menu that was
        // opened for another position.
        if (selectedPosition == position) {
            viewHolder.operateLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.operateLayout.setVisibility(View.GONE);
        }


        viewHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle depends on this row's current visibility: a hidden menu selects this
                // position and a shown one clears the selection. notifyDataSetChanged then rebinds
                // every row, which closes any menu open elsewhere.
                if (viewHolder.operateLayout.getVisibility() != View.VISIBLE) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body closes its own open menu in place and clears the selection
                // without a rebind. It does nothing when the menu is hidden.
                if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.operateLayout.setVisibility(View.GONE);
                    selectedPosition = -1;
                }
            }
        });

        // The like tap is taken on the surrounding zanLayout, not on the count text itself.
        viewHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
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
                // The menu is hidden and the selection cleared before the listener runs, so the
                // row is already closed if the listener changes the data.
                viewHolder.operateLayout.setVisibility(View.GONE);
                selectedPosition = -1;
                clickListener.onReport(position);
            }
        });

        viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the poster's main page without going through the click listener.
                IntentConstant.startUserMainPage(context,entity.getUserId());
            }
        });
    }


    /**
     * Callbacks for the row actions; each receives the position captured when the row was last
     * bound.
     */
    public interface UserLeaveWordClickListener {
        void onLike(int position);

        void onComment(int position);

        void onReport(int position);
    }

    /**
     * Caches the row's views and, once per inflated layout, sets a bottom margin on the content
     * block.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView contentText;
        ImageView moreIcon;
        RecyclerView zanList;
        RelativeLayout zanLayout;
        RelativeLayout contentLayout;
        LinearLayout operateLayout;
        ChangeSizeTextView reportText;
        ChangeSizeTextView zanText;
        ChangeSizeTextView commentText;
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
            contentLayout = itemView.findViewById(R.id.rl_content);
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


            // The cast assumes rl_content sits inside a RelativeLayout. The margin is set as 15
            // raw pixels, with no density scaling.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.bottomMargin = 15;
            contentLayout.setLayoutParams(lp);

        }
    }
}
