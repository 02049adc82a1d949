/*
 * Turns family search results into list rows, each showing the family's name, description, level
 * bar, level badge, avatar and a private marker. onCreateViewHolder inflates a row and Holder
 * looks up its child views once. onBindViewHolder then fills them from the FamilyEntity at that
 * position. Taps on the join icon and on the whole row are passed to JoinFamilyListener as the
 * bound position, and the caller maps that back to its data.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

public class FamilySearchAdapter extends BaseRecycleViewAdapter<FamilyEntity> {
    private JoinFamilyListener listener;
    public FamilySearchAdapter(Context context, JoinFamilyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * An item's id is its adapter position, so an id belongs to the slot rather than to a
     * particular family and changes when the list contents shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Holder h = (Holder) holder;
        FamilyEntity data = getItem2(position);
        h.name.setText(data.getJiatingName());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing memo gets the fixed
        // Chinese fallback line ("start your happy family journey").
        if (!TextUtils.isEmpty(data.getMemo())) {
            h.desc.setText(data.getMemo());
        } else {
            h.desc.setText("开启您的幸福家庭之旅");
        }
        // The level view gets the level, the current experience and the experience needed, plus
        // literal colour strings and a boolean flag.
        h.levelView.setData(data.getJiatingLevel(), data.getExperienceValue(),
                data.getNeedValue(), "#f8f8f8", false, "#333333");
        h.star.setText(FamilyResUtil.getLevelName(data.getJiatingLevel()));
        // The array is indexed at 0 for the avatar ring and at 1 for the level badge, so
        // getLevelBackgrounds must return at least two entries for every level it is given.
        int[] resArr = FamilyResUtil.getLevelBackgrounds(data.getJiatingLevel());
        h.avatarRing.setBackgroundResource(resArr[0]);
        h.star.setBackgroundResource(resArr[1]);
        // default_man_head is passed for both drawable arguments, so a missing or failing icon URL
        // still shows the default head.
        ImageLoadMnanger.INSTANCE.loadImage(h.avatar, R.drawable.default_man_head, R.drawable.default_man_head, data.getIcon());
        // Comparing from the literal side means a null permissions value falls into the else
        // branch. INVISIBLE rather than GONE keeps the marker's space, so public and private rows
        // line up the same.
        if ("private".equals(data.getPermissions())){
            h.privateFamily.setVisibility(View.VISIBLE);
        }else {
            h.privateFamily.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on every bind because holders are recycled. Each click reports
        // the position captured when the row was bound.
        h.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJoinClick(position);
                }
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout root's layout_* attributes are not turned
        // into LayoutParams, and RecyclerView assigns its own defaults instead.
        View view = View.inflate(context, R.layout.item_family_search, null);
        return new Holder(view);
    }

    /**
     * Caches the row's child views so binding does no findViewById lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView star;
        TextView name;
        FamilyLevelView levelView;
        TextView desc, levelText, visitor;
        RelativeLayout avatarRing;
        ImageView join;
        TextView privateFamily;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            star = itemView.findViewById(R.id.tv_star);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            levelText = itemView.findViewById(R.id.tv_level_txt);
            levelView = itemView.findViewById(R.id.flv);
            visitor = itemView.findViewById(R.id.tv_visitor);
            join = itemView.findViewById(R.id.iv_join);
            avatarRing = itemView.findViewById(R.id.rl_avatar_ring);
            privateFamily = itemView.findViewById(R.id.tv_private_family);
        }
    }

    /**
     * Both callbacks receive the adapter position of the row that was tapped.
     */
    public interface JoinFamilyListener {
        void onJoinClick(int position);

        void onItemClick(int position);
    }
}
