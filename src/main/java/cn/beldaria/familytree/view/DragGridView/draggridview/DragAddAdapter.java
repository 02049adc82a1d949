/*
 * Grid adapter for tabs that can be added, sharing the drag machinery with the delete adapter.
 * Each cell shows an icon, a name, an optional tips label and an add handle. Taps go to
 * TabsAddCallBack as add or select. moveItem reorders the shared list in place and sets the hover
 * index. commitDrag locates the first tab's new index for changeListener, if one is set, and
 * resets the hover. Every state change calls notifyDataSetChanged.
 */
package cn.beldaria.familytree.view.DragGridView.draggridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.view.DragGridView.base.BaseDragAdapter;

import java.util.List;

public class DragAddAdapter extends BaseDragAdapter {
    private static final String TAG = "DragAdapter";
    /**
     * The caller's list is kept, not copied, so moveItem changes it in place.
     */
    private List<HomeTabEntity> tabs;
    private Context context;
    private int dragPosition = -1;
    private HomeTabEntity anchorTab;
    private int hoverPosition = -1;
    private changeListener listener;
    private boolean editMode = false;
    private TabsAddCallBack callback;

    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }

    public DragAddAdapter(Context context, List<HomeTabEntity> data, TabsAddCallBack callback) {
        this.context = context;
        this.tabs = data;
        // data must hold at least one tab, because get(0) throws on an empty list.
        anchorTab = data.get(0);
        this.callback = callback;
    }

    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public Object getItem(int position) {
        return (tabs == null || tabs.size() == 0) ? null : tabs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeTabEntity tab = tabs.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.item_dragtabs, parent, false);


       TextView textView = (TextView) view.findViewById(R.id.item_drags_tv);

        TextView tipsView = (TextView) view.findViewById(R.id.tips_tv);
        // The tips label is hidden only when getHideTips is exactly "1"; null or any other value
        // shows it.
        if("1".equals(tab.getHideTips()))
            tipsView.setVisibility(View.GONE);
        else
            tipsView.setVisibility(View.VISIBLE);

        ImageView iconImageView = (ImageView) view.findViewById(R.id.item_drags_iv);
        ImageView handleIv = (ImageView) view.findViewById(R.id.item_drags_handle_iv);

        if (editMode) {
            // In edit mode the handle shows the add icon.
            handleIv.setImageResource(R.drawable.home_add);
            handleIv.setVisibility(View.VISIBLE);
        } else
            handleIv.setVisibility(View.INVISIBLE);


        ImageLoadMnanger.INSTANCE.loadImage(iconImageView,tab.getIcon());
        textView.setText(tab.getName());

        /**
         *设置点击事件
         */
        handleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handle always reports onAdd, in edit mode or not.
                callback.onAdd(position, tab);
            }
        });

        iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.getInstance().log("click 1");
                // Icon taps add in edit mode and select otherwise.
                if (editMode)
                    callback.onAdd(position, tab);
                else
                    callback.onSelect(position, tab);
            }
        });

        // The final handle visibility depends only on the tab count. More than three tabs shows
        // it, overriding the edit-mode setting above.
        if (tabs.size() > 3)
            handleIv.setVisibility(View.VISIBLE);
        else
            handleIv.setVisibility(View.INVISIBLE);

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
        // Same in-place move as in the delete adapter: in [A,B,C,D], moving from 0 to 2 inserts A
        // at 3 and then removes index 0, giving B,C,A,D.
        dragPosition = to;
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
        for (int i = 0; i < tabs.size(); i++) {
            // The anchor is matched by icon with ==; newPosition stays 0 if nothing matches.
            if (anchorTab.getIcon() == tabs.get(i).getIcon()) {
                newPosition = i;
                break;
            }
        }
        dragPosition = -1;
        if (listener != null)
            listener.onOrderChanged(tabs, newPosition);
        // Hover is reset after the listener call, and the grid then redraws without a marker.
        hoverPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * No bounds check; a value outside the list highlights nothing.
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

    public interface TabsAddCallBack{
        void onAdd(int position,HomeTabEntity tab);

        void onSelect(int position,HomeTabEntity tab);
    }
}
