/*
 * Binds recommended family-clan rows in a RecyclerView. Each row shows the clan's name,
 * description, member, view and topic counts, its avatar, and an overlapping strip of member
 * avatars. When selectable is on, each row shows a checkbox whose state is written back into the
 * entity, and the optional listener is told after every toggle so the owner can read the selection
 * from the items. Tapping a row opens that clan through IntentConstant.startFamilyClan. Selectable
 * and listener are only read during binding, so a change to them shows on rows bound after it.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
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
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgVisitorEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.List;

public class FamilyClanRecommendAdapter extends BaseRecycleViewAdapter<FamilyClanEntity>{
    /**
     * Read only in onBindViewHolder, so changing it does not alter rows already on screen until
     * they are bound again.
     */
    private boolean selectable = false;
    /**
     * Optional: when null, toggles are still recorded in the entities, just not reported.
     */
    private FamilyClanSelectedListener listener;

    public void setSelectedListener(FamilyClanSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    public FamilyClanRecommendAdapter(Context context) {
        super(context);
         // Assigns the inherited context field, which inflation, dimension lookup and image
         // loading here all use.
         this.context = context;
    }
    /**
     * Rebuilds the avatar strip from scratch on every bind, since the layout is recycled with the
     * row. Views are added from the last index down to 0, so lower indices are added later and
     * draw on top in the RelativeLayout. Each avatar is shifted right by three quarters of its
     * size per index: with a size of 40 px, index 1 gets 40*1*3/4 = 30 px and index 2 gets 60 px.
     */
    private void showMemberAvatars(List<SysMsgVisitorEntity> list, RelativeLayout layout) {
        // Clearing before the null/empty check means a row with no members shows no leftover
        // avatars from a previously bound row.
        layout.removeAllViews();
        if(list==null||list.size()==0)
            return;
        int count  = list.size();
        for(int i=count-1;i>=0;i--){
            String url = list.get(i).getAvatar();
            int radius = context.getResources().getDimensionPixelSize(R.dimen.dp_15);

            View view = LayoutInflater.from(context).inflate(R.layout.item_user_avatar_with_vip_stroke,null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(radius,radius);
            view.setLayoutParams(layoutParams);
            // The params object is already attached to the view, so setting margins on it here
            // still applies when the view is added.
            layoutParams.setMargins(i > 0 ? radius * i * 3 / 4 : 0,0,0,0);


            CircleImageView imageView = view.findViewById(R.id.iv_avatar);
            ImageLoadMnanger.INSTANCE.loadImage(imageView,R.drawable.default_man_head,R.drawable.default_man_head, url);
            View border = view.findViewById(R.id.v_avatar_bg);
            border.setBackgroundResource(R.drawable.shape_circle_stroke_color_dddddd_width_1);
            layout.addView(view);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,@SuppressLint({"RecyclerView", "RecyclerView", "RecyclerView"}) final int i) {
        Holder holder1 = (Holder)holder;
        final FamilyClanEntity entity = getItem2(i);

        holder1.name.setText(entity.getName());
        holder1.description.setText(entity.getDescription());
        holder1.memberCount.setText(entity.getMemberNumber() + "人");
        holder1.hotCount.setText(entity.getViews() + "");
        holder1.topicCount.setText(entity.getThemeNumber() + "");
        holder1.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The old listener is detached before restoring the checked state; otherwise setChecked on
        // a recycled holder would fire the previous row's listener and change that entity instead.
        holder1.checkBox.setOnCheckedChangeListener(null);
        holder1.checkBox.setChecked(entity.isSelected());
        holder1.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection lives in the entity, so it survives scrolling and recycling.
                entity.setSelected(isChecked);
                if(listener != null)
                    listener.onSelectionChanged();
            }
        });

        List<SysMsgVisitorEntity> membersInfo = entity.getShowMembers();
        showMemberAvatars(membersInfo, holder1.avatarsLayout);
        // Only the first row hides its divider; INVISIBLE keeps its space so rows keep the same
        // height.
        holder1.cutLine.setVisibility(i==0? View.INVISIBLE : View.VISIBLE);
        ImageLoadMnanger.INSTANCE.loadImage(holder1.avatar,entity.getAvatar());
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, using the position captured when the
                // row was bound.
                IntentConstant.startFamilyClan(context,getItem2(i));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_* attributes on the XML root are not applied.
        View view = View.inflate(context,R.layout.item_family_clan_recommend,null);
        return new Holder(view);
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only fills them.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView description;
        TextView memberCount;
        TextView hotCount;
        TextView topicCount;
        RelativeLayout avatarsLayout;
        View cutLine;
        CheckBox checkBox;
        Holder(View v) {
            super(v);
            this.avatar = v.findViewById(R.id.iv_family_avatar);
            this.name = v.findViewById(R.id.tv_family_name);
            this.description = v.findViewById(R.id.tv_desc);
            this.topicCount = v.findViewById(R.id.tv_family_clan_topic_count);
            this.hotCount = v.findViewById(R.id.tv_family_clan_hot);
            this.memberCount = v.findViewById(R.id.tv_family_clan_member_count);
            this.avatarsLayout = v.findViewById(R.id.rl_avatars);
            this.cutLine = itemView.findViewById(R.id.v_cut_line);
            this.checkBox = v.findViewById(R.id.cb);
        }
    }

    /**
     * Carries no data; the receiver reads isSelected from the adapter's items to get the current
     * selection.
     */
    public interface FamilyClanSelectedListener{
        void onSelectionChanged();
    }
}
