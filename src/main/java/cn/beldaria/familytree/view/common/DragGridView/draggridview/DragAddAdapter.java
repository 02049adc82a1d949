/*
 * Backs a grid of tabs that can be added, with the same reorder and hover logic as the delete
 * adapter. getView shows a tips label unless the tab's hide flag is "1" and gives the handle an
 * add icon. onItemAdd comes from the handle, or from the icon in edit mode; outside edit mode, an
 * icon tap reports onItemClick. Rows are rebuilt through notifyDataSetChanged after every state
 * change.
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

public class DragAddAdapter extends BaseDragAdapter {
    private static final String TAG = "DragAdapter";
    private Context context;
    private List<HomeTabEntity> tabs;
    private int dragPosition = -1;
    private int hoverPosition = -1;
    private boolean editMode = false;
    private boolean highlighted = false;
    private HomeTabEntity defaultTab;
    private TabsAddCallBack callback;

    public DragAddAdapter(Context context, List<HomeTabEntity> tabs, TabsAddCallBack addCallback) {
        this.context = context;
        this.tabs = tabs;
        // Reads tabs.get(0) directly, so the list must hold at least one tab or construction
        // throws IndexOutOfBoundsException; the list is kept by reference, and move edits it in
        // place.
        defaultTab = tabs.get(0);
        this.callback = addCallback;
    }

    @Override
    public void reset() {
        // Clears the drag and hover positions and rebuilds the rows.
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
        // Inserting before removing keeps the indices valid: in [A,B,C,D], move(0,2) adds A at 3
        // and then removes index 0, giving [B,C,A,D].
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
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dragtabs, parent, false);

        ChangeSizeTextView tv = convertView.findViewById(R.id.item_drags_tv);

        ChangeSizeTextView tips = convertView.findViewById(R.id.tips_tv);

        // The literal comes first, so a null flag shows the tips label.
        if("1".equals(entity.getHideTips())){
            tips.setVisibility(View.GONE);
        }else{
            tips.setVisibility(View.VISIBLE);
        }
        ImageView iv = convertView.findViewById(R.id.item_drags_iv);
        ImageView handle = convertView.findViewById(R.id.item_drags_handle_iv);

        if (editMode){
            handle.setImageResource(R.drawable.home_add);
            handle.setVisibility(View.VISIBLE);
        }else{
            handle.setVisibility(View.INVISIBLE);
        }

        ImageLoadMnanger.INSTANCE.loadDefaultImage(iv,entity.getIcon());
        tv.setText(entity.getName());

        // Reports onItemAdd whatever the edit mode; only the icon listener checks the mode.
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemAdd(position,entity);
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode){
                    callback.onItemAdd(position,entity);
                }else{
                    callback.onItemClick(position,entity);
                }
            }
        });

        // This last check overrides the edit-mode visibility set above: the handle shows whenever
        // there are more than three tabs and hides at three or fewer, in either mode.
        if (tabs.size()<=3){
            handle.setVisibility(View.INVISIBLE);
        } else{
            handle.setVisibility(View.VISIBLE);
        }

        tv.setEnlarged(highlighted);
        tips.setEnlarged(highlighted);

        return convertView;
    }

    /**
     * Receives the position and tab captured when the row was bound, so a tap reports the row as
     * it stood at the last rebuild.
     */
    public interface TabsAddCallBack {
        void onItemClick(int position, HomeTabEntity item);
        void onItemAdd(int position, HomeTabEntity item);
    }

}
