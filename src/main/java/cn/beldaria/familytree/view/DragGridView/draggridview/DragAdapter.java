/*
 * Grid adapter for the current tabs, with a delete mode and drag reordering. getView builds each
 * cell from a HomeTabEntity, showing its icon, name, a delete handle and a hover marker. Taps go
 * to TabsDelCallBack: remove in edit mode, select otherwise. During a drag, moveItem reorders the
 * shared list in place and moves the hover marker; commitDrag finds the first tab's new index,
 * reports the order to changeListener if one is set, and clears the hover. Every state change
 * calls notifyDataSetChanged, so all cells rebind.
 */
package cn.beldaria.familytree.view.DragGridView.draggridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.view.DragGridView.base.BaseDragAdapter;

import java.util.List;

public class DragAdapter extends BaseDragAdapter {
    private static final String TAG = "DragAdapter";
    /**
     * The caller's list is kept, not copied, so moveItem changes the caller's data directly.
     */
    private List<HomeTabEntity> tabs;
    private Context context;
    private int dragPosition = -1;
    /**
     * The tab first in the list at construction. commitDrag uses it to find where that tab ended
     * up. It stays null when the list starts empty.
     */
    private HomeTabEntity anchorTab;
    /**
     * Index of the cell whose back_tv marker shows; -1 means none.
     */
    private int hoverPosition = -1;
    private changeListener listener;
    private boolean editMode = false;
    private TabsDelCallBack callback;

    /**
     * Rebinds every cell so that the handle and the click behaviour follow the new mode.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }

    public DragAdapter(Context context, List<HomeTabEntity> data, TabsDelCallBack callback) {
        this.context = context;
        this.tabs = data;
        if (data.size() > 0)
            anchorTab = data.get(0);
        this.callback = callback;
    }

    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public Object getItem(int position) {
        // Returns null for an empty list; any other index must be in range.
        return (tabs == null || tabs.size() == 0) ? null : tabs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeTabEntity tab = tabs.get(position);

        // A fresh view is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dragtabs, parent, false);


        TextView textView = (TextView) view.findViewById(R.id.item_drags_tv);

        ImageView iconImageView = (ImageView) view.findViewById(R.id.item_drags_iv);

        ImageView handleIv = (ImageView) view.findViewById(R.id.item_drags_handle_iv);

        if (editMode) {
            handleIv.setImageResource(R.drawable.home_del);
            handleIv.setVisibility(View.VISIBLE);
        } else
            handleIv.setVisibility(View.INVISIBLE);


        ImageLoadMnanger.INSTANCE.loadImage(iconImageView,tab.getIcon());
        textView.setText(tab.getName());

        TextView backTv = (TextView) view.findViewById(R.id.back_tv);

        // This can only hide the handle shown above in edit mode. It shows only with more than four
        // tabs and never on the last one.
        if (editMode && tabs.size() > 4 && position != tabs.size() - 1)
            handleIv.setVisibility(View.VISIBLE);
        else
            handleIv.setVisibility(View.INVISIBLE);
        // The back_tv marker shows only on the hover cell; hidden cells take no space (GONE).
        if (hoverPosition == position)
            backTv.setVisibility(View.VISIBLE);
        else backTv.setVisibility(View.GONE);

        handleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and tab are captured when the cell is bound, so they stay correct only
                // until the list next changes and the cells rebind.
                if (editMode)
                    callback.onRemove(position,tab);

            }
        });

        iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the icon do nothing in edit mode.
                if (editMode)
                    return;
                else
                    callback.onSelect(position,tab);
            }
        });

        return view;
    }

    /**
     * 移动，始终只是在两个位置之间进行移动
     *
     * @param from 起始位置
     * @param to   终点位置
     */
    @Override
    public void moveItem(int from, int to) {
        // In [A,B,C,D,E], moving from 1 to 3 inserts B at 4 (A,B,C,D,B,E), then removes index 1,
        // giving A,C,D,B,E. Moving from 3 to 1 inserts D at 1, then removes index 4, giving
        // A,D,B,C,E. Either way the item lands at index to.
        dragPosition = to;
        // The item is read before the list changes, while from still points to it.
        HomeTabEntity temp = (HomeTabEntity) getItem(from);
        if (from < to) {
            tabs.add(to + 1, temp);
            tabs.remove(from);
        } else {
            tabs.add(to, temp);
            tabs.remove(from + 1);
        }
        hoverPosition = to;
        notifyDataSetChanged();
    }

    @Override
    public void commitDrag() {
        int newPosition = 0;
        // newPosition stays 0 if no tab's icon matches the anchor's under ==.
        for (int i = 0; i < tabs.size(); i++) {
            if (anchorTab.getIcon() == tabs.get(i).getIcon()) {
                newPosition = i;
                break;
            }
        }
        dragPosition = -1;
        if (listener != null)
            listener.onOrderChanged(tabs, newPosition);
        // Hover is cleared only after the listener has seen the new order.
        hoverPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * No range check: an index outside 0..count-1 simply highlights no cell.
     */
    public void setHoverPosition(int hoverPosition) {
        this.hoverPosition = hoverPosition;
        notifyDataSetChanged();
    }

    public void clearHover() {
        hoverPosition = -1;
        notifyDataSetChanged();
    }

    public interface changeListener {
        void onOrderChanged(List<HomeTabEntity> items, int newPosition);
    }

    /**
     * onRemove comes from the handle in edit mode; onSelect comes from the icon outside edit mode.
     */
    public interface TabsDelCallBack{
        void onRemove(int position,HomeTabEntity tab);
        void onSelect(int position,HomeTabEntity tab);
    }
}
