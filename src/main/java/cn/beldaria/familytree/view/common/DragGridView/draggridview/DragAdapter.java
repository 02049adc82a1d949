/*
 * Backs a grid of tabs that can be reordered and deleted. move rearranges the caller's list in
 * place and marks the landing row, and getView then shows that row's back text. setEditMode
 * switches between delete mode, where the handle reports onItemDelete, and normal mode, where the
 * icon and the name report onItemClick through TabsDelCallBack. Every state change calls
 * notifyDataSetChanged, so all rows are rebuilt from the current list and flags.
 */
package cn.beldaria.familytree.view.common.DragGridView.draggridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.DragGridView.base.BaseDragAdapter;

import java.util.List;

public class DragAdapter extends BaseDragAdapter {
    private static final String TAG = "DragAdapter";
    private Context context;
    private List<HomeTabEntity> tabs;
    private int dragPosition = -1;
    /**
     * A value of -1 means no row; hoverPosition picks the row whose back_tv is shown.
     */
    private int hoverPosition = -1;
    private boolean editMode = false;
    private boolean highlighted = false;
    private HomeTabEntity defaultTab;
    private TabsDelCallBack callback;

    /**
     * Keeps a reference to the caller's list rather than a copy, so move changes the caller's list
     * as well; defaultTab is set only when the list is non-empty.
     */
    public DragAdapter(Context context, List<HomeTabEntity> tabs, TabsDelCallBack addCallback) {
        this.context = context;
        this.tabs = tabs;
        if (tabs.size()>0){
            defaultTab = tabs.get(0);
        }
        this.callback = addCallback;
    }

    @Override
    public void reset() {
        // Clears the drag and hover positions and rebuilds the rows; it reads defaultTab, so the
        // adapter must have been built from a non-empty list.
        int i = 0;
        for(;i< tabs.size(); i++) {
            if (defaultTab.getIcon() == tabs.get(i).getIcon()) {
                break;
            }
        }
        dragPosition = -1;
        hoverPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void move(int startPosition, int endPosition) {
        // Inserts the moved tab before removing its old copy, and the +1 offsets cover the index
        // shift. In [A,B,C,D], move(1,3) inserts B at 4 and removes index 1, giving [A,C,D,B].
        // move(3,1) inserts D at 1 and removes index 4, giving [A,D,B,C].
        dragPosition = endPosition;
        HomeTabEntity item = (HomeTabEntity) getItem(startPosition);
        if (startPosition < endPosition) {
            tabs.add(endPosition + 1, item);
            tabs.remove(startPosition);
        } else {
            tabs.add(endPosition, item);
            tabs.remove(startPosition + 1);
        }
        hoverPosition = endPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setHighlight(int holdPosition) {
        hoverPosition = holdPosition;
        notifyDataSetChanged();
    }

    @Override
    public void clearHighlight() {
        hoverPosition = -1;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode){
        this. editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null on an empty list; an out-of-range position on a non-empty list is left to
        // List.get.
        if (tabs != null && tabs.size() != 0) {
            return tabs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeTabEntity entity = tabs.get(position);
        // A fresh row is inflated on every call, so each bind sets visibility and listeners from
        // scratch.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dragtabs, parent, false);

        ChangeSizeTextView tv = convertView.findViewById(R.id.item_drags_tv);
        ImageView iv = convertView.findViewById(R.id.item_drags_iv);
        ImageView handle = convertView.findViewById(R.id.item_drags_handle_iv);

        // Sets the delete icon; the check further down can still hide the handle after this.
        if (editMode){
            handle.setImageResource(R.drawable.home_del);
            handle.setVisibility(View.VISIBLE);
        }else{
            handle.setVisibility(View.INVISIBLE);
        }
       ImageLoadMnanger.INSTANCE.loadDefaultImage(iv,entity.getIcon());
        tv.setText(entity.getName());

        ChangeSizeTextView backTv = convertView.findViewById(R.id.back_tv);
        tv.setEnlarged(highlighted);
        backTv.setEnlarged(highlighted);

        // This check runs after the edit-mode one and can only hide the handle. The handle is hidden
        // on the last row, outside edit mode, and whenever there is at most one tab.
        if (tabs.size() <= 1){
            handle.setVisibility(View.INVISIBLE);
        } else{
            if (!editMode || position == tabs.size()-1){
                handle.setVisibility(View.INVISIBLE);
            }else{
                handle.setVisibility(View.VISIBLE);
            }
        }

        // Only the hovered row shows its back text; GONE also removes it from the layout.
        if (hoverPosition == position){
            backTv.setVisibility(View.VISIBLE);
        } else{
            backTv.setVisibility(View.GONE);
        }

        // The listeners capture position and entity at bind time, and the notifyDataSetChanged
        // after a move rebinds them in the new order.
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is reported only in edit mode, and the name and icon clicks below are
                // reported only outside it, so one tap never triggers both.
                if (editMode){
                    callback.onItemDelete(position,entity);
                }
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode){
                    callback.onItemClick(position,entity);
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode){
                    callback.onItemClick(position,entity);
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the position and the tab that were captured when the row was last bound.
     */
    public interface TabsDelCallBack {
        void onItemDelete(int position, HomeTabEntity item);
        void onItemClick(int position, HomeTabEntity item);
    }

}
