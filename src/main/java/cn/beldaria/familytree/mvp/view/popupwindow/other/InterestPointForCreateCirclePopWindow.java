/*
 * Full-screen popup for picking interest tags when creating a circle. setInterests loads the main
 * and custom lists into one RecyclerView with a flow layout. Each checkbox writes its state
 * straight into its InterestPointEntity. The start button collects the selected names into one
 * comma-separated string for the listener, while the back button only dismisses.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointEntity;
import cn.beldaria.familytree.utils.FlowLayoutManager;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.List;

public class InterestPointForCreateCirclePopWindow extends SdkTopPop {

    @BindView(R.id.rv_main_interest)
    RecyclerView rvMainInterest;
    /**
     * This listener is required, because tv_start calls it without a null check.
     */
    private InterestPointForCreateCIrcleListener listener;
    /**
     * A single adapter holds both main and custom interests, and its items carry the selection
     * state.
     */
    private InterestPointAdapter adapter;


    public InterestPointForCreateCirclePopWindow(Context context, InterestPointForCreateCIrcleListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_interest_point_for_create_circle, null);

        ButterKnife.bind(this, view);
        setContentView(view);

        setHeight(-1);
        setWidth(-1);
        this.listener = listener;
        adapter = new InterestPointAdapter(context);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rvMainInterest.setAdapter(adapter);
        rvMainInterest.setLayoutManager(layoutManager);

    }

    public void show(View anchor) {
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Main items go in before custom ones. A null list is skipped rather than clearing anything.
     */
    public void setInterests(List<InterestPointEntity> mainInt, List<InterestPointEntity> customInt) {
        if (mainInt != null) {
            adapter.addItems(mainInt);
        }

        if (customInt != null) {
            adapter.addItems(customInt);
        }

    }

    public interface InterestPointForCreateCIrcleListener {
        void onSelectionConfirmed(String name);
    }

    @OnClick({R.id.iv_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            // The popup dismisses first, then builds the result. For example, with "A" and "C"
            // selected the loop yields "A,C,", the trailing comma is cut and "A,C" is sent. With
            // nothing selected, an empty string is sent.
            case R.id.tv_start:
                dismiss();
                StringBuilder builder = new StringBuilder();


                for (InterestPointEntity entity : adapter.getItems()) {
                    if (entity.isSelect()) {
                        builder.append(entity.getName()).append(",");
                    }
                }

                if (!TextUtils.isEmpty(builder.toString()) && builder.toString().endsWith(",")) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                listener.onSelectionConfirmed(builder.toString());
                break;
        }
    }

    /**
     * Selection lives on the entities, not the views, so it survives view recycling and is what
     * tv_start reads.
     */
    private class InterestPointAdapter extends BaseRecycleViewAdapter<InterestPointEntity> {
        InterestPointAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_interest_point, null);
            return new InterestHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            InterestHolder viewHolder = (InterestHolder) holder;
            viewHolder.checkBox.setText(getItem2(position).getName());
            // Clearing the old listener first matters. A recycled holder's listener still points
            // at its previous position, and setChecked would otherwise write this item's state
            // into that other entity.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(getItem2(position).isSelect());
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This uses the position captured at this bind, which is refreshed each time
                    // the holder is rebound.
                    getItem2(position).setSelect(isChecked);
                }
            });
        }
    }

    /**
     * Holds the cb_text checkbox from item_interest_point.
     */
    class InterestHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        InterestHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_text);
        }
    }
}
