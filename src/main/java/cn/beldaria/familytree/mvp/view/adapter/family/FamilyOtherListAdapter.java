/*
 * Lists other families with name, memo, level bar, level badge and avatar. Taps on each row's
 * tvChuanmen button go to VisitorFamilyListener with the row position. Unlike
 * FamilyMineListAdapter it has a single view type and no trailing extra row.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class FamilyOtherListAdapter extends BaseRecycleViewAdapter<FamilyEntity> {


    private VisitorFamilyListener visitorListener;

    public FamilyOtherListAdapter(Context context, VisitorFamilyListener listener) {
        super(context);
        this.context = context;
        visitorListener = listener;
    }


    /**
     * Ids are the positions themselves, so they identify list slots rather than families.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Holder holder1 = (Holder) holder;
        FamilyEntity family = getItem2(position);
        holder1.tvName.setText(family.getJiatingName());
        // The memo is shown as it is, with no fallback text when empty, unlike
        // FamilyMineListAdapter.
        holder1.tvDesc.setText(family.getMemo());
        // Passes the level, the current and needed experience values and the same fixed colour
        // strings that FamilyMineListAdapter uses.
        holder1.levelView.setData(family.getJiatingLevel(), family.getExperienceValue(), family.getNeedValue(),
                "#f8f8f8", false, "#333333");
        holder1.tvStar.setText(FamilyResUtil.getLevelText(family.getJiatingLevel()));
        // Index 0 colours the avatar ring and index 1 the level badge, both chosen by family
        // level.
        int colors[] = FamilyResUtil.getLevelColors(family.getJiatingLevel());
        holder1.rlAvatarRing.setBackgroundResource(colors[0]);
        holder1.tvStar.setBackgroundResource(colors[1]);
        ImageLoadMnanger.INSTANCE.loadImage(holder1.ivAvatar, R.drawable.default_man_head,
                R.drawable.default_man_head, family.getIcon());

        // Only this button, not the whole row, triggers a visit; the position passed is the one
        // captured at bind time.
        holder1.tvChuanmen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visitorListener != null) {
                    visitorListener.onVisitClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated without a parent.
        View view = View.inflate(context, R.layout.item_family_chuanmen, null);
        return new Holder(view);
    }

    public interface VisitorFamilyListener {
        void onVisitClick(int position);
    }


    class Holder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvStar;
        TextView tvDesc;
        TextView tvLevelTxt;
        FamilyLevelView levelView;
        TextView tvChuanmen;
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
            rlAvatarRing = view.findViewById(R.id.rl_avatar_ring);
            tvChuanmen = view.findViewById(R.id.tv_chuanmen);
            rlContent = view.findViewById(R.id.rl_content);
        }
    }
}
