/*
 * Binds family memorial entries into a RecyclerView list. The first row gets its own layout unless
 * that first entry's category equals the literal tested in getItemViewType, in which case it gets
 * the ordinary layout. getItemViewType picks the type, onCreateViewHolder inflates FirstHolder for
 * firstType and Holder for every other type, and onBindViewHolder casts by the same type test, so
 * the three must stay in step. Each row shows title, remind date, optional intro, a day count, up
 * to three overlapping member avatars and a creator label. Taps reach ModifyMemorialListener only
 * for entries the current user created, and never in read-only mode.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialEntity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

public class FamilyMemorialDayAdapter extends BaseRecycleViewAdapter<FamilyMemorialEntity> {
    /**
     * View type for row 0 when its category matches the literal; both onCreateViewHolder and
     * onBindViewHolder treat it like normalType and use the ordinary Holder layout.
     */
    private final int noType = -1;
    private final int firstType = 1;
    private final int normalType = 0;

    /**
     * When true, row taps are never forwarded to modifyListener, whoever created the entry.
     */
    private boolean readOnly;
    private ModifyMemorialListener modifyListener;
    /**
     * Read from SpConstant once, in the constructor, and compared with each entry's createBy to
     * decide ownership, so this adapter instance keeps the id it started with.
     */
    private String currentUserId = "";

    public FamilyMemorialDayAdapter(Context context, ModifyMemorialListener modifyListener,boolean isReadOnly) {
        super(context);
        this.modifyListener = modifyListener;
        this.context = context;
        readOnly=isReadOnly;
        currentUserId = SpConstant.getInstance(context).getUserId();
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can get a non-normal type: a list whose first entry has the literal category
        // yields noType, 0, 0, ...; any other list yields firstType, 0, 0, ...
        if (position == 0 && "忌日".equals(getItem2(position).getCategory())) {
            return noType;
        } else if (position == 0) {
            return firstType;
        }
        return normalType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FamilyMemorialEntity item = getItem2(position);
        final boolean isMourning = "忌日".equals(item.getCategory());
        // Ownership drives both the creator label and whether a tap is forwarded.
        final boolean isMine = item.getCreateBy().equals(currentUserId);
        String day = "";
        // A difference of zero shows the fixed text instead of a number, and tvDay is hidden
        // further down in the same case.
        if (item.getDateDiff() == 0) {
            day = "今天";
        } else {
            day = item.getDateDiff() + "";
        }
        // This test must match onCreateViewHolder: only firstType rows hold a FirstHolder, so
        // noType and normalType rows are both cast to Holder in the else branch.
        if (getItemViewType(position) == firstType) {
            FirstHolder holder1 = (FirstHolder) holder;
            holder1.tvName.setText(item.getTitle());
            holder1.tvTime.setText(item.getRemindDate());
            if (TextUtils.isEmpty(item.getIntro())) {
                holder1.tvIntro.setVisibility(View.GONE);
            } else {
                holder1.tvIntro.setVisibility(View.VISIBLE);
                holder1.tvIntro.setText(item.getIntro());
            }
            holder1.tvType.setText(item.getCategory());
            holder1.tvStartDay.setText(day);
            if (item.getDateDiff() == 0) {
                // INVISIBLE rather than GONE keeps the view's space in the layout when the number
                // is replaced by the fixed text.
                holder1.tvDay.setVisibility(View.INVISIBLE);
            } else {
                holder1.tvDay.setVisibility(View.VISIBLE);
            }

            //头像
            holder1.rlAvatars.removeAllViews();

            // The removeAllViews just above is needed because recycled holders still carry the
            // icons added for an earlier entry. With no members the avatar strip is hidden but
            // keeps its space.
            if (item.getMembers() != null && item.getMembers().size() > 0) {
                holder1.llAvatars.setVisibility(View.VISIBLE);
                holder1.tvMemberCount.setText(item.getMembers().size() + "");
                int size = DisplayUtil.dp2px(context, 15.0F);
                // At most three icons are drawn while tvMemberCount shows the full count; for
                // example 7 members give 3 icons and the text 7.
                int iconCount = Math.min(item.getMembers().size(), 3);
                for (int i = 0; i < iconCount; i++) {
                    String imageUrl = item.getMembers().get(i).getUserIcon();
                    CircleImageView ivIcon = new CircleImageView(context);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
                    lp.alignWithParent = true;
                    ivIcon.setLayoutParams(lp);
                    if (i > 0) {
                        // Each later icon moves right by one icon width less 10 px per step, so
                        // the icons overlap; if size comes out as 45 px the icons sit at 0, 35 and
                        // 70. The params object is already attached to the view, so changing its
                        // margin here still takes effect.
                        lp.leftMargin = i * size - i * 10;
                    }
                    ImageLoadMnanger.INSTANCE.loadImage(ivIcon, R.drawable.default_man_head,
                            R.drawable.default_man_head, imageUrl);
                    holder1.rlAvatars.addView(ivIcon);
                }
            } else {
                holder1.llAvatars.setVisibility(View.INVISIBLE);
            }
            if (isMine) {
                ((FirstHolder) holder).tvCreator.setText("我的");
            } else {
                ((FirstHolder) holder).tvCreator.setText("创建者:" + item.getCreator());
            }

            //点击事件
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured when this row was bound.
                    if (modifyListener != null && !readOnly && isMine) {
                        modifyListener.onModifyClick(position);
                    }
                }
            });
            ((FirstHolder) holder).tvModify.setVisibility(View.INVISIBLE);
        } else {
            // Ordinary rows, including a noType row 0. Unlike the first-row layout, these also get
            // category-dependent backgrounds further down.
            final Holder holder1 = (Holder) holder;
            holder1.tvName.setText(item.getTitle());
            holder1.tvTime.setText(item.getRemindDate());
            if (TextUtils.isEmpty(item.getIntro())) {
                holder1.tvIntro.setVisibility(View.GONE);
            } else {
                holder1.tvIntro.setVisibility(View.VISIBLE);
                holder1.tvIntro.setText(item.getIntro());
            }
            holder1.tvType.setText(item.getCategory());
            holder1.rlAvatars.removeAllViews();
            if (item.getMembers() != null && item.getMembers().size() > 0) {
                holder1.llAvatars.setVisibility(View.VISIBLE);
                holder1.tvMemberCount.setText(item.getMembers().size() + "");
                int size = DisplayUtil.dp2px(context, 15.0F);
                int iconCount = Math.min(item.getMembers().size(), 3);
                for (int i = 0; i < iconCount; i++) {
                    String imageUrl = item.getMembers().get(i).getUserIcon();
                    CircleImageView ivIcon = new CircleImageView(context);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
                    lp.alignWithParent = true;
                    ivIcon.setLayoutParams(lp);
                    if (i > 0) {
                        lp.leftMargin = i * size - i * 10;
                    }
                    ImageLoadMnanger.INSTANCE.loadImage(ivIcon, R.drawable.default_man_head,
                            R.drawable.default_man_head, imageUrl);
                    holder1.rlAvatars.addView(ivIcon);
                }
            } else {
                holder1.llAvatars.setVisibility(View.INVISIBLE);
            }
            holder1.tvStartDay.setText(day);
            if (item.getDateDiff() == 0) {
                holder1.tvDay.setVisibility(View.INVISIBLE);
            } else {
                holder1.tvDay.setVisibility(View.VISIBLE);
            }
            // Both branches set the tvType and tvIntro backgrounds and the rlMain colour, so a
            // recycled holder never keeps the previous entry's styling.
            if (isMourning) {
                holder1.tvType.setBackgroundResource(R.drawable.shape_rect_color_999_radius_3);
                holder1.tvIntro.setBackgroundResource(R.drawable.shape_rect_color_ecebeb_top_stroke_fff);
                holder1.rlMain.setBackgroundColor(Color.parseColor("#ECEBEB"));
            } else {
                holder1.tvType.setBackgroundResource(R.drawable.shape_rect_color_ffd491_radius_3);
                holder1.tvIntro.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_top_stroke_fff);
                holder1.rlMain.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }

            if (isMine) {
                holder1.tvCreator.setText("我的");
            } else {
                holder1.tvCreator.setText("创建者:" + item.getCreator());
            }

            //点击事件
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modifyListener != null && !readOnly && isMine) {
                        modifyListener.onModifyClick(position);
                    }
                }
            });
            ((Holder) holder).tvModify.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than firstType, noType included, inflates the ordinary item layout.
        if (viewType == firstType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_first_memorial, parent, false);
            return new FirstHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_memorial, parent, false);
            return new Holder(view);
        }

    }

    /**
     * Receives the adapter position of a tapped memorial that the current user created, and only
     * while the adapter is not read-only.
     */
    public interface ModifyMemorialListener {
        void onModifyClick(int position);
    }

    /**
     * Views of the first-row layout. It has no rlMain, and the category-dependent background
     * styling is applied only to Holder.
     */
    class FirstHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvName;
        TextView tvTime;
        TextView tvStartDay;
        TextView tvModify;
        TextView tvIntro;
        LinearLayout llAvatars;
        RelativeLayout rlAvatars;
        TextView tvMemberCount;
        TextView tvDay;
        TextView tvCreator;

        FirstHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvStartDay = view.findViewById(R.id.tv_start_day);
            tvModify = view.findViewById(R.id.tv_modify);
            tvIntro = view.findViewById(R.id.tv_intro);
            llAvatars = view.findViewById(R.id.ll_avatars);
            rlAvatars = view.findViewById(R.id.rl_avatars);
            tvMemberCount = view.findViewById(R.id.tv_tree_member_count);
            tvDay = view.findViewById(R.id.tv_day);
            tvCreator = view.findViewById(R.id.tv_creator);
        }
    }

    /**
     * Views of the ordinary row layout, including rlMain, whose background colour follows the
     * entry's category.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvName;
        TextView tvTime;
        TextView tvStartDay;
        TextView tvModify;
        TextView tvType;
        TextView tvIntro;
        LinearLayout llAvatars;
        RelativeLayout rlAvatars;
        TextView tvMemberCount;
        RelativeLayout rlMain;
        TextView tvDay;
        TextView tvCreator;

        Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvStartDay = view.findViewById(R.id.tv_start_day);
            tvModify = view.findViewById(R.id.tv_modify);
            tvType = view.findViewById(R.id.tv_type);
            tvIntro = view.findViewById(R.id.tv_intro);
            llAvatars = view.findViewById(R.id.ll_avatars);
            rlAvatars = view.findViewById(R.id.rl_avatars);
            tvMemberCount = view.findViewById(R.id.tv_tree_member_count);
            rlMain = view.findViewById(R.id.rl_main);
            tvDay = view.findViewById(R.id.tv_day);
            tvCreator = view.findViewById(R.id.tv_creator);
        }
    }
}
