/*
 * Shows recommended family clans as a checkable list, with every clan checked by default, so the
 * host can collect the ones the user keeps. setEntities replaces the data and refills
 * checkedStates with one flag per entity at the same index. onBindViewHolder builds each row's
 * label and connects its checkbox to that flag. getCheckedEntities reads both lists back, and
 * every user toggle is reported through CheckChangeListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.util.ArrayList;
import java.util.List;

public class FcRecommendJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FamilyClanEntity> entities;
    /**
     * One flag per entry of entities. Only setEntities resizes it, so both lists keep the same
     * length.
     */
    private List<Boolean> checkedStates;
    /**
     * Called after each checkbox toggle in a bound row. It is called without a null check, so the
     * constructor needs a non-null listener.
     */
    private CheckChangeListener checkChangeListener;

    public FcRecommendJoinAdapter(Context context, CheckChangeListener listener) {
        this.context = context;
        this.checkChangeListener = listener;
        this.entities = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
    }

    /**
     * Walks checkedStates by index and collects the entity at each true index into a new list in
     * display order. The list is empty when nothing is checked or no data was set.
     */
    public List<FamilyClanEntity> getCheckedEntities() {
        List<FamilyClanEntity> entities = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                entities.add(this.entities.get(i));
            }
        }
        return entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setEntities(List<FamilyClanEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        checkedStates.clear();

        // Every recommended clan starts out checked
        for (int i = 0; i < entities.size(); i++) {
            checkedStates.add(true);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FamilyClanEntity entity = entities.get(position);
        // Region prefix: text before the province marker, else the first two characters
        String city = "";
        // Example: "广东省广州市" gives "广东". "北京市" has no 省 and is longer than two characters, so it
        // gives "北京". An address of one or two characters is used whole. A null or empty address
        // leaves the prefix empty.
        if (!TextUtils.isEmpty(entity.getAddress()) && entity.getAddress().contains("省")) {
            city = entity.getAddress().substring(0, entity.getAddress().indexOf("省"));
        } else if (!TextUtils.isEmpty(entity.getAddress()) && entity.getAddress().length() > 2) {
            city = entity.getAddress().substring(0, 2);
        } else if (!TextUtils.isEmpty(entity.getAddress())) {
            city = entity.getAddress();
        }
        ViewHolder h = (ViewHolder) holder;
        String familyName = entity.getFamilyName();
        // 氏 is appended only when missing, so "张" and "张氏" both become "张氏", and the row then
        // reads, e.g., "广东张氏大家族".
        if (!familyName.endsWith("氏")) {
            familyName += "氏";
        }
        h.detailView.setText(city + familyName + "大家族");
        ImageLoadMnanger.INSTANCE.loadImage(h.coverView, entity.getAvatar());
        // A recycled holder still carries the listener from its previous position. Without
        // detaching it, setChecked would fire it and write this row's state into that old
        // position.
        h.checkBox.setOnCheckedChangeListener(null);
        h.checkBox.setChecked(checkedStates.get(position));
        h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the state at the bound position so getCheckedEntities sees it, then
                // notifies the host.
                checkedStates.set(position, isChecked);
                checkChangeListener.onCheckStateChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_family, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView detailView;
        private ImageView coverView;

        public ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_check_fc);
            detailView = (TextView) view.findViewById(R.id.tv_detail);
            coverView = (ImageView) view.findViewById(R.id.iv_cover);
        }
    }

    public interface CheckChangeListener {
        void onCheckStateChanged();
    }
}
