/*
 * List adapter for choosing friends, with a check box on each row; each friend is keyed by its
 * getNeoId value. The constructor sizes checkedStates to the list and stores lockedIds and
 * limitKey. bindView restores each row's check box from that array, and its listener keeps
 * checkedStates and selectedIds in step and passes selectedIds to the listener set through
 * setDataListener. Locked ids are never added to the selection.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组适配器
 */

public class GroupAdapter2 extends BaseCommAdapter<Friend, GroupAdapter2.ViewHolder> {
    private List<String> selectedIds = new ArrayList<>();
    private GroupDataListener listener;
    /**
     * One flag per position, sized once in the constructor and never grown, so every bound
     * position must be below the list's size at construction.
     */
    private boolean[] checkedStates;
    private String limitKey;

    private ArrayList<String> lockedIds = new ArrayList<String>();

    /**
     * list must be non-null, since its size fixes the length of checkedStates. The lockedIds
     * argument replaces the empty default list and may be null.
     */
    public GroupAdapter2(Context context, List<Friend> list, ArrayList<String> lockedIds, String limitKey) {
        super(context, list);
        this.lockedIds = lockedIds;
        checkedStates = new boolean[list.size()];
        this.limitKey = limitKey;
    }

    public void setDataListener(GroupDataListener groupDataListener) {
        listener = groupDataListener;
    }

    public interface GroupDataListener {
        void onSelectionChanged(List<String> selectedIds);
    }

    @Override
    public View createView(LayoutInflater inflater, Friend friend, int postion) {
        return inflater.inflate(R.layout.item_group_list, null);
    }

    @Override
    public ViewHolder createViewHolder(View item, Friend friend, int postion) {
        return new ViewHolder(item);
    }


    @Override
    public void bindView(final ViewHolder holder, final Friend friend, final int postion) {
        holder.tv_name.setText(friend.getName());

        // The avatar URL is read from friend.getSortLetters().
        ImageLoadMnanger.INSTANCE.loadImage(holder.iv_head, friend.getSortLetters());

        //首先判断 校验合法性的  id列表是否为空
        if (limitKey != null && lockedIds != null && lockedIds.contains(friend.getNeoId())) {
            //如果存在 则改变 背景 为 灰暗的 状态
            holder.checkbox_group.setBackgroundResource(R.drawable.selector_checkbox);
        } else {
            holder.checkbox_group.setBackgroundResource(R.drawable.selector_checkbox_group);
        }

        holder.checkbox_group.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Locked rows are forced back unchecked below, and their id is never added.
                checkedStates[postion] = isChecked;

                if (isChecked) {
                    // Unlike the locked checks around it, this one ignores limitKey, so a locked
                    // id is refused even when limitKey is null.
                    if (lockedIds != null && lockedIds.contains(friend.getNeoId())) {
                        checkedStates[postion] = false;
                        // Unchecking re-enters this listener with false, which removes the id if
                        // it is present and notifies the listener.
                        buttonView.setChecked(false);
                        return;
                    }
                    if (!selectedIds.contains(friend.getNeoId())) {
                        selectedIds.add(friend.getNeoId());
                    }
                } else {
                    selectedIds.remove(friend.getNeoId());
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedIds);
                }
            }
        });
        // A locked row under limitKey is shown unchecked with its flag cleared; any other row gets
        // back the flag stored for its position.
        if (limitKey != null && lockedIds != null && lockedIds.contains(friend.getNeoId())) {
            holder.checkbox_group.setChecked(false);
            checkedStates[postion] = false;
        } else {
            holder.checkbox_group.setChecked(checkedStates[postion]);
        }
    }

    class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.checkbox_group)
        CheckBox checkbox_group;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
