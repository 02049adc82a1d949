/*
 * Shows a ranked list of family clans in a RecyclerView through the shared base adapter, with
 * avatar, name, member and topic counts, an official tag and a join or enter button. addItems
 * appends clans and rebuilds a per-position map of which clans the user has joined or applied to.
 * onBindViewHolder reads that map to pick the button icon and to route button taps to join or
 * enter. A join tap updates the map and the entity at once, so the row then behaves as joined.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameFamilyClanSortAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    private FamilyClanClickListener clickListener;
    /**
     * Keys are positions written as strings, such as "0" or "1"; a key is present only for joined
     * or pending clans and always maps to true.
     */
    private Map<String,Boolean> joinedFlags;
    /**
     * Starts empty and is used only in onBindViewHolder; while empty, names are shown without
     * highlighting.
     */
    private String mKeyword = "";

    public NameFamilyClanSortAdapter(Context context, FamilyClanClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        joinedFlags=new HashMap<>();
    }

    /**
     * A null argument appends nothing but still rebuilds the map and refreshes the list.
     */
    @Override
    public void addItems(List<FamilyClanEntity> items) {
        if (items != null) {
            getItems().addAll(items);

        }
        // The map is rebuilt over the whole list, not only the new items, because its keys are
        // positions in that list.
        joinedFlags.clear();
        for (int i=0;i<getItems().size();i++){
            FamilyClanEntity entity=getItem2(i);
            String memberState = entity.getMemberState();
            if (!TextUtils.isEmpty(memberState)){
                // Both an accepted membership and a pending application count as joined for the
                // button.
                if (memberState.equals("accept") || memberState.equals("pending")){
                    joinedFlags.put(""+i,true);
                }
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;


        final FamilyClanEntity entity = getItem2(position);

        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, entity.getAvatar());
        // TextUtils.isEmpty covers both null and "" for the keyword.
        if (TextUtils.isEmpty(mKeyword)){
            viewHolder.name.setText(entity.getName());
        }else {
            //关键字标红
            String s1 = entity.getName();
            SpannableString s = new SpannableString(s1);
            // Only the first occurrence is considered; for name "abc" and keyword "b", index is 1
            // and characters 1 to 2 are coloured red.
            int index = s1.indexOf(mKeyword);
            // A match that starts at the first character (index 0) or no match (-1) leaves the
            // name uncoloured.
            if (index > 0) {
                ForegroundColorSpan co = new ForegroundColorSpan(Color.parseColor("#D0021B"));
                s.setSpan(co, index, index + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.name.setText(s);
        }

        // Builds text like "12成员 · 5话题" (12 members · 5 topics); the counts are turned into
        // strings first to fill the %s slots.
        String countText = String.format("%s成员 · %s话题", entity.getMemberNumber() + "", entity.getThemeNumber() + "");
        viewHolder.userAndTopicCount.setText(countText);

        // Rows with a flag show the enter icon, all others the join icon; both cases are set
        // because holders are recycled.
        if (joinedFlags.containsKey(""+position)&&joinedFlags.get(""+position)!=null){
            viewHolder.joinIcon.setImageResource(R.drawable.icon_big_family_clan_enter_white);
        }else {
            viewHolder.joinIcon.setImageResource(R.drawable.icon_big_family_clan_join_white);
        }

        // INVISIBLE rather than GONE keeps the tag's space, so rows line up whether or not the
        // clan is official.
        if (entity.getSiteId() > 0) {
            viewHolder.officialTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.officialTag.setVisibility(View.INVISIBLE);
        }

        // Evaluated left to right as an int sum then a string, so position 0 shows "1": a 1-based
        // rank.
        viewHolder.sort.setText(position + 1 + "");
        viewHolder.joinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the map when the tap happens, so a row joined earlier in this session
                // counts as joined.
                if (joinedFlags.containsKey(""+position)&&joinedFlags.get(""+position)!=null){
                    //点击了进入按钮
                    clickListener.onEnterClick(position);
                }else {
                    //点击了加入
                    clickListener.onJoinClick(position);
                    // After the join request the row is shown as entered right away, and the map
                    // and entity are updated so the next tap goes to onEnterClick. The "pending"
                    // state also keeps the row marked when a later addItems rebuilds the map.
                    viewHolder.joinIcon.setImageResource(R.drawable.icon_big_family_clan_enter_white);
                    joinedFlags.put(""+position,true);
                    entity.setMemberState("pending");
                }
            }
        });
        // Tapping anywhere else on the row always reports enter, whether or not the clan was
        // joined.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了item
                clickListener.onEnterClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_name_family_clan_sort, null);
        return new ViewHolder(item);
    }

    public interface FamilyClanClickListener {
        void onJoinClick(int position);
        void onEnterClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView userAndTopicCount;
        ImageView joinIcon;
        TextView sort;
        TextView officialTag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.iv_fc_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_fc_name);
            userAndTopicCount = (TextView) itemView.findViewById(R.id.tv_user_and_topic_count);
            joinIcon = (ImageView) itemView.findViewById(R.id.iv_join_fc);
            sort = (TextView) itemView.findViewById(R.id.tv_sort);
            officialTag = (TextView) itemView.findViewById(R.id.tv_is_official);
        }
    }
}
