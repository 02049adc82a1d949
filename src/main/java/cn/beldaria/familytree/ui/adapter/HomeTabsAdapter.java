/*
 * Lays out a grid of home tabs, each showing an icon, a name, optional badge text and, in one
 * slot, a more label. Tapping a row passes that tab's entity to the listener. showMore is read on
 * each bind, so a change made through setShowMore appears only after rows are bound again.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;

import java.util.List;

public class HomeTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeTabEntity> tabs;
    private onTabsClickLinsenter listener;
    private boolean showMore;

    public HomeTabsAdapter(Context context, List<HomeTabEntity> tabs, onTabsClickLinsenter listener, boolean showMore) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
        this.showMore = showMore;
    }

    /**
     * This does not notify the adapter, so the caller must trigger a rebind, for example with
     * notifyDataSetChanged, before visible rows change.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the inflater does not apply layout params from
        // the item's root element.
        View view = View.inflate(context, R.layout.item_hometab, null);
        return new TabsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TabsHolder tabsHolder = (TabsHolder) holder;
        final HomeTabEntity tab = tabs.get(position);
        ImageLoadMnanger.INSTANCE.loadImage(tabsHolder.iconIv, tab.getIcon());
        tabsHolder.nameTv.setText(tab.getName());
        tabsHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener != null && tab != null) {
                    listener.onTabClick(tab);
                }
            }
        });
        // isEmpty is true for both null and an empty string, so the badge hides in either case and
        // shows the text otherwise.
        if (TextUtils.isEmpty(tab.getNewTips())) {
            tabsHolder.tipsTv.setVisibility(View.GONE);
        } else {
            tabsHolder.tipsTv.setVisibility(View.VISIBLE);
            tabsHolder.tipsTv.setText(tab.getNewTips());
        }

        // Only position 7, the eighth tab, can show the more label, and only while showMore is
        // set. Every other row hides it so that recycled holders do not keep it.
        if (showMore && position == 7) {
            tabsHolder.moreTv.setVisibility(View.VISIBLE);
        } else {
            tabsHolder.moreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class TabsHolder extends RecyclerView.ViewHolder {
        private ImageView iconIv;
        private TextView nameTv;
        private TextView tipsTv;
        private RelativeLayout rootLayout;
        private TextView moreTv;

        public TabsHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.tab_name);
            tipsTv = (TextView) view.findViewById(R.id.tab_tips_tv);
            iconIv = (ImageView) view.findViewById(R.id.tab_iv);
            rootLayout = (RelativeLayout) view.findViewById(R.id.tab_rl);
            moreTv = (TextView) view.findViewById(R.id.more_tv);
        }
    }

    public interface onTabsClickLinsenter {
        void onTabClick(HomeTabEntity tab);
    }
}
