/*
 * Lists the user's families followed by one trailing "more" row, and lets the user pick a default
 * family with a checkbox on each row. The item count is the data size plus one, getItemViewType
 * marks any position at or past the data size as typeMore, and view creation and binding follow
 * that type. defaultId decides which single checkbox is shown checked: addItems sets it from the
 * entity flagged as default, and checking a box changes it. selectedId, set from outside, decides
 * which card gets the stroked background. Row taps, the more row and default changes go to
 * ChangeMyFamilyListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilyEntity;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.view.other.mainPageTabView.FamilyLevelView;

import java.util.List;

public class FamilyMineListAdapter extends BaseRecycleViewAdapter<FamilyEntity> {

    /**
     * Id of the family drawn with the stroked background; -1 highlights nothing unless some family
     * has that id.
     */
    private int selectedId = -1;
    private final int typeMore = -1;
    private final int typeItem = 1;
    private ChangeMyFamilyListener listener;
    /**
     * Id of the family whose checkbox is shown checked; binding compares every row with this one
     * value, so at most one matching id shows as checked.
     */
    private int defaultId = -1;


    public FamilyMineListAdapter(Context context, ChangeMyFamilyListener changeMyFamilyListener) {
        super(context);
        this.context = context;
        this.listener = changeMyFamilyListener;
    }

    @Override
    public void addItems(List<FamilyEntity> loadMoreItems) {
        // The given list replaces the current items through setItems. If several entities are
        // flagged default, the last one wins; if none is, defaultId keeps its previous value.
        super.setItems(loadMoreItems);
        for (FamilyEntity entity : getItems()) {
            if (entity.getIsDefault() == 1) {
                defaultId = entity.getId();
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the trailing more row, so an empty list still shows one row.
        return getItems().size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to the data size can reach this branch, since getItemCount adds
        // exactly one.
        if (position >= getItems().size()) {
            return typeMore;
        } else return typeItem;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        int type = getItemViewType(position);
        if (type == typeItem) {
            Holder holder1 = (Holder) holder;
            final FamilyEntity family = getItem2(position);
            holder1.tvName.setText(family.getJiatingName());
            if (!TextUtils.isEmpty(family.getMemo())) {
                holder1.tvDesc.setText(family.getMemo());
            } else {
                holder1.tvDesc.setText("开启您的幸福家庭之旅");
            }
            holder1.levelView.setData(family.getJiatingLevel(), family.getExperienceValue(), family.getNeedValue(),
                    "#f8f8f8", false, "#333333");
            // The old listener is cleared before setChecked, so restoring a recycled row's checked
            // state does not fire the previous row's callback.
            holder1.cbChecked.setOnCheckedChangeListener(null);
            holder1.tvStar.setText(FamilyResUtil.getLevelText(family.getJiatingLevel()));
            // Index 0 styles the avatar ring and index 1 the level badge, both chosen by family
            // level.
            int colors[] = FamilyResUtil.getLevelColors(family.getJiatingLevel());
            holder1.rlAvatarRing.setBackgroundResource(colors[0]);
            holder1.tvStar.setBackgroundResource(colors[1]);
            ImageLoadMnanger.INSTANCE.loadImage(holder1.ivAvatar, R.drawable.default_man_head,
                    R.drawable.default_man_head, family.getIcon());
            if (family.getId() != selectedId) {
                holder1.rlContent.setBackgroundResource(R.drawable.shape_rect_color_ffffff_radius_10);
            } else {
                holder1.rlContent.setBackgroundResource(R.drawable.shape_rect_color_ffffff_radius_10_stroke_b20b30);
            }
            holder1.cbChecked.setChecked(defaultId == family.getId());
            holder1.cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking leaves defaultId unchanged, so the full refresh binds the same
                    // row as checked again. Checking another row moves defaultId, and the refresh
                    // then unchecks the old one.
                    if (isChecked) {
                        defaultId = family.getId();
                        if (listener != null) {
                            listener.onDefaultSet(position);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            //点击
            holder1.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeMore) {
            View view = View.inflate(context, R.layout.item_more_family, null);
            return new HolderMore(view);
        } else {
            View view = View.inflate(context, R.layout.item_family_mine, null);
            return new Holder(view);
        }
    }

    /**
     * Does not call notifyDataSetChanged; the new highlight shows on the next bind.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public interface ChangeMyFamilyListener {
        void onItemClick(int position);

        void onMoreClick();

        void onDefaultSet(int position);
    }


    class HolderMore extends RecyclerView.ViewHolder {

        HolderMore(View view) {
            super(view);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvStar;
        TextView tvDesc;
        TextView tvLevelTxt;
        FamilyLevelView levelView;
        CheckBox cbChecked;
        RelativeLayout rlAvatarRing;
        RelativeLayout rlContent;

        Holder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvStar = view.findViewById(R.id.tv_star);
            tvName = view.findViewById(R.id.tv_name);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvLevelTxt = view.findViewById(R.id.tv_level_txt);
            levelView = view.findViewById(R.id.flv);
            cbChecked = view.findViewById(R.id.cb_checked);
            rlAvatarRing = view.findViewById(R.id.rl_avatar_ring);
            rlContent = view.findViewById(R.id.rl_content);
        }
    }
}
