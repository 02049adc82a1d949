/*
 * A single-choice picker over NewFriendEntity rows: a tap toggles that row, and selecting a row
 * clears any other selected row. Selection is held in a Boolean list parallel to entities, reset
 * to all false by setItems and drawn through the enabled state of selectMark. getSelectedItems
 * reads it back; when selection changes only through taps, the result has at most one entity.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewFriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选家谱通讯录Adapter
 */
public class FriendSelectAdapter extends RecyclerView.Adapter {
    /**
     * Nothing in this class sets it false, so a tap always toggles selection.
     */
    private boolean selectable = true;

    private Context context;
    private List<NewFriendEntity> entities;
    /**
     * Same length and order as entities; index i tells whether entities.get(i) is chosen.
     */
    private List<Boolean> selected;

    public FriendSelectAdapter(Context context) {
        this.context = context;
        this.entities = new ArrayList<>();
        this.selected = new ArrayList<>();
    }

    /**
     * Sets position to b and, only when selecting, unselects every other selected row, notifying
     * just the rows it touches. If row 0 is selected and row 2 is tapped, row 2 becomes true and
     * row 0 false; tapping row 2 again sets only row 2 false.
     */
    private void setItemSelected(int position, boolean b) {
        for (int i = 0;i < selected.size();i++) {
            if (i == position) {
                this.selected.set(i,b);
                notifyItemChanged(i);
            } else {
                if (b && selected.get(i)) {
                    selected.set(i,false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Builds a new list each call, in row order.
     */
    public List<NewFriendEntity> getSelectedItems() {
        ArrayList<NewFriendEntity> entityArrayList = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++){
            if (selected.get(i) == true){
                entityArrayList.add(entities.get(i));
            }
        }
        return entityArrayList;
    }

    public void setItems(List<NewFriendEntity> entities) {
        // A null or empty list is ignored, so the current items and selection stay as they are.
        if (entities != null && entities.size() > 0) {
            this.entities.clear();
            this.entities.addAll(entities);
            // Replacing the items resets every row to unselected.
            selected.clear();
            for (int i = 0;i < this.entities.size();i++) {
                selected.add(false);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final NewFriendEntity entity = entities.get(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.head,entity.getAvatar());
        viewHolder.name.setText(entity.getName());
        // Selection is shown through the view's enabled state, not a checked state.
        viewHolder.selectMark.setEnabled(selected.get(position));
        final int index = position;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectable) {
                    // Reads the state at click time, so repeated taps on one row alternate between
                    // selected and unselected.
                    boolean b = !selected.get(index);
                    setItemSelected(index,b);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_friend_select, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView head;
        TextView name;
        View selectMark;

        public ViewHolder(View itemView) {
            super(itemView);
            selectMark = itemView.findViewById(R.id.v_select);
            head = itemView.findViewById(R.id.iv_head);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
