/*
 * Lists family feed entries, each with a poster avatar, title, time, like count and a row of liker
 * avatars. The adapter keeps the list it is given without copying it, so later changes by the
 * caller appear after a notify call. Tapping a row flips the like view's enabled state at once and
 * passes the entry to FamilyMsgZanClickListener. The entry data itself is not changed here.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import java.util.List;

public class FamilyMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the caller passed; getItemCount and onBindViewHolder read it directly.
     */
    private List<FcDynamiEntity.ContentBean> items;
    private FamilyMsgZanClickListener zanClickListener;
    private Context context;


    public FamilyMsgAdapter(Context context,List<FcDynamiEntity.ContentBean> items,FamilyMsgZanClickListener zanClickListener) {
        this.context = context;
        this.items = items;
        this.zanClickListener = zanClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and false, so the layout params come from the RecyclerView but
        // the view is not attached twice.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_family_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FcDynamiEntity.ContentBean map = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(((ViewHolder) holder).avatarIv,map.getAvatar());
        viewHolder.contentTv.setText(map.getTitle());
        viewHolder.timeTv.setText(map.getStringDateTime());
        // Appending "" turns the count into text; setText with a plain int would treat it as a
        // string resource id.
        viewHolder.zanTv.setText(map.getLikeTimes()+"");
        // The enabled state marks whether the entry is liked; the click handler below toggles it.
        viewHolder.zanTv.setEnabled(map.isLikes());
        // Always hidden; INVISIBLE keeps its space in the layout.
        viewHolder.vipIv.setVisibility(View.INVISIBLE);
        // A comma-separated list. An empty string splits into one empty entry, which addLikeAvatar
        // skips, and "a,,b" adds two avatars.
        String[] avatars = map.getLikeAvatars().split(",");
        // Cleared first because the holder may be reused and would otherwise keep a previous row's
        // avatars.
        viewHolder.zanListLayout.removeAllViews();
        for (int i = 0; i < avatars.length; i++) {
            addLikeAvatar(avatars[i],viewHolder.zanListLayout);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map!=null) {
                    // Toggled locally before the listener runs, so the tap shows at once. The
                    // entry's isLikes value is not updated here, so a later rebind shows whatever
                    // the data holds.
                    viewHolder.zanTv.setEnabled(!viewHolder.zanTv.isEnabled());
                    zanClickListener.onZanClick(map);
                }else {
                    ToastUtil.showShortToast(context,"未知错误");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView avatarIv;
        ImageView vipIv;
        TextView contentTv;
        TextView timeTv;
        TextView zanTv;
        LinearLayout zanListLayout;
        /**
         * Set from the constructor argument; the click handler is attached to this view.
         */
        View itemView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarIv = (CircleImageView) itemView.findViewById(R.id.iv_dynamic_avatar);
            vipIv = (ImageView) itemView.findViewById(R.id.iv_dynamic_vip);
            contentTv = (TextView) itemView.findViewById(R.id.tv_dynamic_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_dynamic_time);
            zanTv = (TextView) itemView.findViewById(R.id.tv_dynamic_zan);
            zanListLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan_list);
        }
    }

    /**
     * Adds one round avatar, dp_21 by dp_21, for each non-empty URL, with default_man_head passed
     * as both drawable arguments.
     */
    private void addLikeAvatar(String avatarUrl,LinearLayout zanListLayout){
        if (!TextUtils.isEmpty(avatarUrl)){
            CircleImageView avatarIv = new CircleImageView(context);
            avatarIv.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp_21),context.getResources().getDimensionPixelSize(R.dimen.dp_21)));
            ImageLoadMnanger.INSTANCE.loadImage(avatarIv, R.drawable.default_man_head, R.drawable.default_man_head, avatarUrl);
            zanListLayout.addView(avatarIv);
        }
    }

    /**
     * Receives the tapped entry after the adapter has already toggled the view's enabled state.
     */
    public interface FamilyMsgZanClickListener{
        void onZanClick(FcDynamiEntity.ContentBean contentBean);
    }
}
