/*
 * Lists home tabs that the user can add. Each row shows the tab's icon and name, an add icon in
 * the handle slot, and a hidden back label. Tapping the add icon hands the row's position and its
 * tab to the TabAddCallback given to the constructor, which must be non-null. The adapter only
 * reads the list it holds, so any change to the list and any refresh are left to the caller.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;

import java.util.List;

public class TabsPopRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeTabEntity> tabs;
    private TabAddCallback callback;

    public TabsPopRvAdapter(Context context, List<HomeTabEntity> tabs, TabAddCallback callback) {
        this.context = context;
        this.tabs = tabs;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it gets no layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.item_dragtabs, null);
        return new PopTabsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PopTabsHolder tabsHolder = (PopTabsHolder) holder;
        final HomeTabEntity tab = tabs.get(position);
        tabsHolder.iconIv.setImageResource(tab.getResid());
        tabsHolder.nameTv.setText(tab.getName());
        // The drag-tab row layout is reused here. The handle always shows the add drawable, and
        // the back label is hidden on every bind.
        tabsHolder.handleIv.setImageResource(R.drawable.home_add);
        tabsHolder.backTv.setVisibility(View.GONE);
        tabsHolder.handleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured when this row was last bound.
                callback.onTabAdd(position, tab);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class PopTabsHolder extends RecyclerView.ViewHolder {
        private ImageView iconIv;
        private TextView nameTv;
        private ImageView handleIv;
        private TextView backTv;

        public PopTabsHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.item_drags_iv);
            nameTv = (TextView) itemView.findViewById(R.id.item_drags_tv);
            handleIv = (ImageView) itemView.findViewById(R.id.item_drags_handle_iv);
            backTv = itemView.findViewById(R.id.back_tv);
        }
    }

    public interface TabAddCallback {
        void onTabAdd(int position, HomeTabEntity tab);
    }
}
