/*
 * Feeds a grid of group or chat members in which the trailing positions, after the member cells,
 * act as action buttons. One button opens CreateGroupActivity to add people, and when manager is
 * true a second one opens KickOutActivity. getCount reserves those extra positions, and getView
 * decides for each position which cell to draw and attaches the matching click listener. The
 * navigate methods pack targetId, title, conversationType and the member data into the launched
 * activity's extras. Views are recycled through a ViewHolder stored as the view tag, so each
 * branch resets the name, image and click listener it shows.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.chat.CreateGroupActivity;
import cn.beldaria.familytree.activity.chat.KickOutActivity;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {
    private List<UserEntity> users = new ArrayList<>();
    private Context context;
    private List<String> userIds = new ArrayList<>();
    private String conversationType;
    private String targetId;
    private String title;
    private boolean manager;

    public GroupInfoAdapter(Context context, List<UserEntity> users, List<String> userIds, String conversationType, String targetId, String title, boolean manager) {
        this.context = context;
        this.users = users;

        this.userIds = userIds;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.manager = manager;
    }

    @Override
    public int getCount() {
        // One extra slot holds the add button and a second holds the kick button for managers;
        // with 3 users a manager sees 5 cells and anyone else sees 4.
        if (manager) {
            return users.size() + 2;
        }
        return users.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view gets its holder stored as the tag; a recycled view reuses the holder found
        // there, so its old text, image and listener must all be overwritten below.
        if (view == null) {
            view = View.inflate(context, R.layout.item_group_grid, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder =(ViewHolder)view.getTag();
        }

        if (conversationType.equals("group")) {
            // For a manager with 3 users (count 5), position 3 is the add button and position 4
            // the kick button; without manager rights (count 4), position 3 is the add button.
            if ((manager && i == getCount() - 2) || (!manager && i == getCount() - 1)) {  //添加群成员按钮的位置
                holder.tv_name.setText("");
                holder.iv_head.setImageResource(R.drawable.icon_addgroup);
                navigateToCreateGroup(holder.iv_head, targetId, title, conversationType);
            } else if (manager && i == getCount() - 1) {  // 踢人按钮的位置
                holder.tv_name.setText("");
                holder.iv_head.setImageResource(R.drawable.icon_deleteperson);
                navigateToKickOut(holder.iv_head, targetId, title, conversationType);
            } else {  //群成员
                UserEntity user = users.get(i);
                ImageLoadMnanger.INSTANCE.loadImage(holder.iv_head, user.getAvatar_url());
                holder.tv_name.setText(user.getName());

                // The empty listener replaces any add or kick listener left on a recycled view, so
                // tapping a member avatar does nothing.
                holder.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击头像无反应
                    }
                });
            }
        } else {
            if (i == getCount() - 1) {
                holder.tv_name.setText("");
                holder.iv_head.setImageResource(R.drawable.icon_addgroup);
                navigateToCreateGroup(holder.iv_head, targetId, title, conversationType);
            } else {
                UserEntity user = users.get(i);
                ImageLoadMnanger.INSTANCE.loadImage(holder.iv_head, user.getAvatar_url());
                holder.tv_name.setText(user.getName());
                // Clearing the listener likewise stops a recycled add-button view from still
                // launching CreateGroupActivity.
                holder.iv_head.setOnClickListener(null);
            }
        }

        return view;
    }


    public void navigateToCreateGroup(ImageView iv_head, final String targetId, final String title, final String conversationType) {
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CreateGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetId", targetId);
                bundle.putString("title", title);
                bundle.putString("conversationType", conversationType);
                // userIds is copied into a new ArrayList at click time, since putStringArrayList
                // takes an ArrayList.
                bundle.putStringArrayList("list_userId", new ArrayList<String>(userIds));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void navigateToKickOut(ImageView iv_head, final String targetId, final String title, final String conversationType) {
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, KickOutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetId", targetId);
                bundle.putString("title", title);
                bundle.putString("conversationType", conversationType);
                // The cast succeeds only if the users list implementation is Serializable;
                // otherwise the click throws ClassCastException.
                intent.putExtra("list_user", (Serializable) users);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
