/*
 * Shows a list of people, each with an avatar, a name and a check mark, and lets the user tick
 * them. Tick state lives in checkedFlags, one flag per list position, and only the constructor or
 * refresh resets it. Each tap flips the flag, swaps the mark image and reports the change to the
 * listener at once, so the caller can keep its own set of picked users in step.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewFriendEntity;

import java.util.List;

public class GrounpEntityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewFriendEntity> entityList;
    private OnUserAddedtoGroupInter listener;
    /**
     * Indexed by adapter position, and its length is fixed to entityList.size() when the array is
     * made, so the list must not change size unless refresh is called afterwards.
     */
    private boolean[] checkedFlags;
    private Context context;
    private String groupId;

    /**
     * groupId is the list's tag ("friend", "recently", "search"), handed back to onUserAdded.
     */
    public GrounpEntityListAdapter(List<NewFriendEntity> entityList, Context context, OnUserAddedtoGroupInter listener, String groupId) {
        this.entityList = entityList;
        this.context = context;
        this.listener = listener;
        this.groupId = groupId;
        this.checkedFlags = new boolean[entityList.size()];
    }

    /**
     * Clears every check and redraws from entityList, which the caller may have refilled in place.
     */
    public void refresh() {
        checkedFlags = new boolean[entityList.size()];
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_creategrounp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final NewFriendEntity entity = entityList.get(position);
        ImageLoadMnanger.INSTANCE.loadImage(vh.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, entity.getAvatar());
        vh.mNameTv.setText(entity.getName());

        // The mark is redrawn from the flag on every bind, because a recycled holder still shows
        // the image of the row it held before.
        vh.mChooseIv.setImageResource(checkedFlags[position] ? R.drawable.yuan_duihao : R.drawable.yuan_white);

        // The listener captures position and vh at bind time, and each rebind replaces it, so a
        // tap acts on the row the holder currently shows.
        vh.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkedFlags[position]) {
                    checkedFlags[position] = false;
                    vh.mChooseIv.setImageResource(R.drawable.yuan_white);
                    // Removal sends only the user id and the entity, while adding also sends
                    // groupId and the position. For example, ticking row 2 of a list built with
                    // "friend" calls onUserAdded(id, "friend", 2, entity).
                    listener.onUserRemoved(entity.getUserId(), entity);
                } else {
                    checkedFlags[position] = true;
                    vh.mChooseIv.setImageResource(R.drawable.yuan_duihao);
                    listener.onUserAdded(entity.getUserId(), groupId, position, entity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_creategrounp_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_creategrounp_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_creategrounp_rl)
        RelativeLayout mRl;
        @BindView(R.id.item_creategrounp_choose_iv)
        ImageView mChooseIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnUserAddedtoGroupInter {
        void onUserAdded(String userId, String currentGrounpId, int postion, NewFriendEntity entity);

        void onUserRemoved(String userId, NewFriendEntity entity);
    }
}
