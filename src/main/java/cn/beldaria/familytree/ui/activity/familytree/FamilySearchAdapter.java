package cn.beldaria.familytree.ui.activity.familytree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.db.bean.Friend;

import java.util.List;

/**
 * Rows of FamilySearchActivity, the search over the relatives stored on the phone: each row shows a
 * member's avatar and name, and a tap hands the member's id to the listener. (The adapter of the
 * same name in ui/adapter lists family trees.)
 */
public class FamilySearchAdapter extends BaseCommAdapter<Friend, FamilySearchAdapter.ViewHolder> {

    private final FamilySearchListItemClick itemClick;

    public interface FamilySearchListItemClick {
        void onItemClick(String id);
    }

    /**
     * The list is kept, not copied, so the caller's changes show after notifyDataSetChanged.
     */
    public FamilySearchAdapter(Context context, List<Friend> items, FamilySearchListItemClick itemClick) {
        super(context, items);
        this.itemClick = itemClick;
    }

    @Override
    public View createView(LayoutInflater inflater, Friend item, int position) {
        return inflater.inflate(R.layout.item_family_search_member, null);
    }

    @Override
    public ViewHolder createViewHolder(View view, Friend item, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, final Friend item, int position) {
        holder.nameTv.setText(item.getName());
        ImageLoadMnanger.INSTANCE.loadImage(holder.avatarIv, item.getAvatarUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(String.valueOf(item.getId()));
            }
        });
    }

    static class ViewHolder {
        final View itemView;
        final ImageView avatarIv;
        final TextView nameTv;

        ViewHolder(View view) {
            itemView = view;
            avatarIv = (ImageView) view.findViewById(R.id.iv_head);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
