/*
 * Lists incoming friend requests (NewAddFriendEntity) with name, avatar and verification message.
 * Each row sends three actions to a FriendApplyClickListener: row tap, refuse and pass. Every
 * action reports the adapter position captured at bind time. The row tap also passes the adapter's
 * simple class name, which lets one listener tell which adapter the tap came from.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class FriendApplyAdapter extends BaseRecycleViewAdapter<NewAddFriendEntity> {
    /**
     * Must be non-null before any row is clicked, because all three click handlers call it
     * directly.
     */
    private FriendApplyClickListener listener;

    public FriendApplyAdapter(Context context, FriendApplyClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewAddFriendEntity item2 = getItem2(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.name.setText(item2.getName());
        // The avatar URL goes through UpYunConstants.applyStyle with the preview style, and
        // default_man_head is passed for both fallback drawables.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.default_man_head,R.drawable.default_man_head,
                UpYunConstants.applyStyle(item2.getAvatar(),UpYunConstants.stylePreview));
        viewHolder.desc.setText(item2.getVerification());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClass() is taken from the adapter instance, so a subclass would report its
                // own name.
                listener.onItemClick(FriendApplyAdapter.this.getClass().getSimpleName(), position);
            }
        });
        // Refuse and pass carry only the position, not the entity.
        viewHolder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuse(position);
            }
        });
        viewHolder.pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPass(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_friend_apply, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Adds refuse and pass callbacks to the base item-click callback.
     */
    public interface FriendApplyClickListener extends BaseRecycleViewAdapter.AdapterItemClickListener {

        void onRefuse(int position);

        void onPass(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avatar;
        TextView desc;
        TextView pass;
        TextView refuse;
        RelativeLayout header;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            pass = itemView.findViewById(R.id.tv_pass);
            refuse = itemView.findViewById(R.id.tv_refuse);
            header = itemView.findViewById(R.id.rl_header);
        }
    }
}
