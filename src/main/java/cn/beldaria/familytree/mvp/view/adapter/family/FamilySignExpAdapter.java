/*
 * Binds the daily sign-in reward list, one FamilySignInEntity per cell. onBindViewHolder first
 * picks the claimed or unclaimed look from isClock. It then lets an optional additional reward
 * override the icon and swap the experience number for a tag. Row taps go to
 * AdapterItemClickListener with getTag() and the position.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.family.FamilySignInEntity;

/**
 * Shows one cell per sign-in day with its experience reward. Days already claimed get the signed
 * icon and grey text with the "已签" (signed) label.
 */
public class FamilySignExpAdapter extends BaseRecycleViewAdapter<FamilySignInEntity> {
    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterItemClickListener listener;

    public FamilySignExpAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FamilySignInEntity entity = getItem2(position);
        ViewHolder h = (ViewHolder) holder;
        // Concatenating "" turns the reward into text. Passing a bare int to TextView.setText
        // would instead be read as a string resource id.
        h.exp.setText(entity.getReward() + "");
        if (entity.isClock()) {
            //已签到
            h.exp.setTextColor(Color.parseColor("#939393"));
            h.expIcon.setImageResource(R.drawable.icon_family_signed);
            h.day.setTextColor(Color.parseColor("#999B9D"));
            h.day.setText("已签");
        } else {
            h.exp.setTextColor(Color.parseColor("#916235"));
            h.expIcon.setImageResource(R.drawable.icon_family_un_sign);
            h.day.setTextColor(Color.parseColor("#333333"));
            // Unclaimed days show their day number followed by "天", so num 3 shows as "3天".
            h.day.setText(entity.getNum() + "天");
        }
        // This block must run after the clock branch because it overwrites expIcon with the
        // additional reward's icon. For example, a claimed day with an extra reward ends up
        // showing the reward icon and title, while the experience number is hidden. INVISIBLE
        // keeps the cell's width unchanged whichever of the two text views is shown.
        if (entity.getAdditionalReward() != null) {
            ImageLoadMnanger.INSTANCE.loadImage(h.expIcon, entity.getAdditionalReward().getIcon());
            h.exp.setVisibility(View.INVISIBLE);
            h.tag.setVisibility(View.VISIBLE);
            h.tag.setText(entity.getAdditionalReward().getTitle());
        } else {
            h.exp.setVisibility(View.VISIBLE);
            h.tag.setVisibility(View.INVISIBLE);
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Reports the position captured at bind time together with the adapter's getTag()
                // value.
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_* attributes of item_family_sign_exp are not
        // applied, and RecyclerView supplies default LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_sign_exp, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView exp;
        ImageView expIcon;
        TextView tag;

        ViewHolder(View itemView) {
            super(itemView);
            exp = itemView.findViewById(R.id.tv_exp);
            day = itemView.findViewById(R.id.tv_day);
            expIcon = itemView.findViewById(R.id.iv_exp);
            tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
