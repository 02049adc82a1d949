/*
 * List adapter for choosing address book contacts, with a check box on each row. bindView keeps a
 * checked flag per position in checkedStates and a list of chosen user ids in selectedIds; the
 * check box listener updates both and reports selectedIds to the listener. When limitKey is set,
 * user ids in lockedIds get a different check box background and can't stay checked.
 */
package cn.beldaria.familytree.adapter;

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
import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分组适配器
 */

public class GroupAdapter extends BaseCommAdapter<AddressBook, GroupAdapter.ViewHolder> {
    /**
     * Chosen user ids in the order they were checked, each at most once.
     */
    private List<String> selectedIds = new ArrayList<>();
    private GroupDataListener listener;
    /**
     * Holds one checked flag per list position. Bind grows it to cover each position it binds.
     */
    private boolean[] checkedStates = new boolean[0];

    private String limitKey;

    /**
     * User ids that may not stay selected while limitKey is set.
     */
    private ArrayList<String> lockedIds;

    protected GroupAdapter() {
        super(null, null);
    }

    public interface GroupDataListener {
        void onSelectionChanged(List<String> selectedIds);
    }

    @Override
    public View createView(LayoutInflater inflater, AddressBook book, int postion) {
        return inflater.inflate(R.layout.item_group_list, null);
    }

    @Override
    public ViewHolder createViewHolder(View item, AddressBook book, int postion) {
        return new ViewHolder(item);
    }


    @Override
    public void bindView(final ViewHolder holder, final AddressBook book, final int postion) {
        // The array grows on demand: with length 3 and position 5 it is copied to length 6, the
        // new slots start false and earlier flags are kept, so the indexing below stays in range.
        if (checkedStates.length <= postion) {
            checkedStates = Arrays.copyOf(checkedStates, postion + 1);
        }
        holder.tv_name.setText(book.getName());

        ImageLoadMnanger.INSTANCE.loadImage(holder.iv_head, book.getAvatarUrl());

        //首先判断 校验合法性的  id列表是否为空
        if (limitKey != null && lockedIds != null && lockedIds.contains(book.getUserId())) {
            //如果存在 则改变 背景 为 灰暗的 状态
            holder.checkbox_group.setBackgroundResource(R.drawable.selector_checkbox);
        } else {
            holder.checkbox_group.setBackgroundResource(R.drawable.selector_checkbox_group);
        }

        // The listener is set before the checked state is restored below, so a state change from
        // that restore runs this row's listener, not the one left over from the row this view
        // showed before.
        holder.checkbox_group.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //流程是  点击 --》 先事件到  这里 进行过滤  然后
                //如果 开启了  校验  模式   则在  点击前 巡查 一下 不能选择 的 人
                if (limitKey != null && !lockedIds.isEmpty()&&lockedIds.contains(book.getUserId())) {
                    holder.checkbox_group.setChecked(false);
                    isChecked = false;
                }
                //受控于 限制模式
                checkedStates[postion] = isChecked;

                if (isChecked) {
                    // A locked id is never added, and the listener is not told.
                    if (lockedIds != null && lockedIds.contains(book.getUserId())) {
                        return;
                    }
                    if (!selectedIds.contains(book.getUserId())) {
                        selectedIds.add(book.getUserId());
                    }
                } else {
                    selectedIds.remove(book.getUserId());
                }
                // The listener receives the adapter's own list, not a copy.
                if (listener != null) {
                    listener.onSelectionChanged(selectedIds);
                }
            }
        });
        // In limit mode a locked row is always shown unchecked and its flag is cleared; every
        // other row takes back the flag saved for its position.
        if (limitKey != null && lockedIds != null && lockedIds.contains(book.getUserId())) {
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
