/*
 * Lists users as rows with an avatar, a name and a checkbox, and keeps the IDs of the checked
 * users in selectedUserIds. The row layout and holder come from createView and createViewHolder,
 * and bindView fills a row and restores its checkbox from that list. Each checkbox change updates
 * the list and, if a GroupDataListener has been set through setGroupDataListener, reports the
 * whole list to it.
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
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.util.ArrayList;
import java.util.List;

public class KickOutAdapter extends BaseCommAdapter<UserEntity, KickOutAdapter.ViewHolder> {
    /**
     * Selection is kept by user ID, not by position, so it survives row recycling and stays with
     * the user.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    private List<UserEntity> users = new ArrayList<>();

    private GroupDataListener groupDataListener;

    public KickOutAdapter(Context context, List<UserEntity> users) {
        super(context, users);
        this.users = users;
    }

    @Override
    public View createView(LayoutInflater inflater, UserEntity item, int position) {
        View view = inflater.inflate(R.layout.item_group_list, null);
        return view;
    }

    @Override
    public ViewHolder createViewHolder(View itemView, UserEntity item, int position) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder vh, final UserEntity entity, int position) {
        vh.tv_name.setText(entity.getName());
        ImageLoadMnanger.INSTANCE.loadImage(vh.iv_head, entity.getAvatar_url());

        vh.checkbox_group.setBackgroundResource(R.drawable.selector_checkbox_group);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire the previous user's listener and add or remove the wrong ID.
        vh.checkbox_group.setOnCheckedChangeListener(null);
        vh.checkbox_group.setChecked(selectedUserIds.contains(entity.getId()));
        vh.checkbox_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedUserIds.add(entity.getId());
                } else {
                    selectedUserIds.remove(entity.getId());
                }
                if (groupDataListener != null) {
                    // The listener receives the adapter's own list rather than a copy, so later
                    // checks change what it holds.
                    groupDataListener.onSelectionChanged(selectedUserIds);
                }
            }
        });
    }

    class ViewHolder {
        @BindView(R.id.checkbox_group)
        CheckBox checkbox_group;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void setGroupDataListener(GroupDataListener groupDataListener) {
        this.groupDataListener = groupDataListener;
    }

    public interface GroupDataListener {
        public void onSelectionChanged(List<String> groupCheckbox);
    }
}
