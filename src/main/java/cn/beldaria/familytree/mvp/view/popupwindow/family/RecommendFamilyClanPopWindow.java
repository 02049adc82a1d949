/*
 * Shows a full-screen picker of recommended clans in a three-column grid, with some clans
 * preselected by tag, and passes the ids of the checked ones to CircleSelectListener. setClans
 * must run before the user taps start: it rebuilds selectedMap, keyed by list position, and hands
 * the list to the inner Adapter. The adapter reads selectedMap to set each checkbox and writes to
 * it when an item is tapped. onViewClicked walks the same map to collect the ids.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class RecommendFamilyClanPopWindow extends SdkTopPop {

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    private CircleSelectListener listener;
    /**
     * Maps each list position to its checked state. get returns false for any position that was
     * never stored.
     */
    private SparseBooleanArray selectedMap;
    private Adapter adapter;

    public interface CircleSelectListener{
        void onClansSelected(List<Long> clanIds);
    }

    public RecommendFamilyClanPopWindow(Context context, CircleSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_recomend, null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        adapter = new Adapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvRecommend.setAdapter(adapter);
        rvRecommend.setLayoutManager(gridLayoutManager);
        selectedMap = new SparseBooleanArray();
    }

    /**
     * Both buttons dismiss the window, but only tv_start reports a selection. Example: selectedMap
     * {0:true, 1:false, 2:true} sends the ids of clans 0 and 2, in position order. If nothing is
     * checked, an empty list is passed on. The listener must be non-null.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_start:
                dismiss();
                List<Long> clanIds = new ArrayList<>();
                for (int i = 0; i <selectedMap.size() ; i++) {
                    int key = selectedMap.keyAt(i);
                    if (selectedMap.get(key)){
                        FamilyClanEntity clan = adapter.getItem2(key);
                        clanIds.add(clan.getId());
                    }
                }
                listener.onClansSelected(clanIds);
                break;
        }
    }

    public void showWindow(View roorView){
        if (isShowing())    return;
        showAtLocation(roorView,Gravity.TOP,0,0);
    }

    /**
     * Clears earlier choices first so positions from a previous list do not carry over. A clan
     * starts checked when its tag is 本姓, 兴趣, 同乡 or 同城. An empty or null tag, or any other tag,
     * leaves it unchecked. Keys are appended in increasing order, which lets
     * SparseBooleanArray.append add each one at the end.
     */
    public void setClans(List<FamilyClanEntity> clans){
        selectedMap.clear();
        for (int i = 0; i < clans.size(); i++) {
            FamilyClanEntity entity = clans.get(i);
            String tag = entity.getTagName();
            boolean flag = !TextUtils.isEmpty(tag) && (tag.equals("本姓") || tag.equals("兴趣") || tag.equals("同乡") || tag.equals("同城"));
            selectedMap.append(i,flag);
        }
        adapter.setItems(clans);
    }

    /**
     * A non-static inner class, so it can read and write the window's selectedMap directly.
     */
    public class Adapter extends BaseRecycleViewAdapter<FamilyClanEntity>{

        public Adapter(Context ctx) {
            super(ctx);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recommend_circle, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FamilyClanEntity entity = getItem2(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView
                    ,R.drawable.bg_img_cover,R.drawable.bg_img_cover,
                    UpYunConstants.applyStyle(entity.getAvatar(),UpYunConstants.style540x540));
            viewHolder.nameView.setText(entity.getName());
            viewHolder.tagView.setText(entity.getTagName());
            // Set from the map on every bind, because a recycled holder may still show the check
            // of another row.
            viewHolder.checkBox.setChecked(selectedMap.get(position));
            // Example: 12 members and 3 topics give "12成员 · 3话题".
            String count = String.format("%s成员 · %s话题",entity.getMemberNumber()+"",entity.getThemeNumber()+"");
            viewHolder.countView.setText(count);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the state shown by the checkbox and stores the result, then redraws
                    // the checkbox from the map so the view and the map agree. The position
                    // captured at bind time is used as the map key.
                    selectedMap.put(position,!viewHolder.checkBox.isChecked());
                    viewHolder.checkBox.setChecked(selectedMap.get(position));
                }
            });
        }

        /**
         * Holds the row's child views, which are looked up once for each holder created.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView avatarView;
            TextView nameView;
            TextView tagView;
            CheckBox checkBox;
            TextView countView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_fc_avatar);
                nameView = itemView.findViewById(R.id.tv_fc_name);
                tagView = itemView.findViewById(R.id.tv_tag);
                checkBox = itemView.findViewById(R.id.cb_circle);
                countView = itemView.findViewById(R.id.tv_user_and_topic_count);
            }
        }
    }
}
