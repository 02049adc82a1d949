/*
 * Shows a list of skin images and marks one of them as chosen. Each bind loads the image, tags the
 * root and image views with the entry, and stores the position in the entry's id. A click passes
 * the entry to the listener, copies its id into selectedId and rebinds every row. After that, only
 * the row whose position equals selectedId shows the check icon.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.ui.inter.onItemClickLisenter;

import java.util.List;

public class RemindSkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommonImageEntity.DataBean> items;
    private Context context;
    private View.OnClickListener clickListener;
    private onItemClickLisenter listener;
    /**
     * A value of -1 means no row is selected, since positions start at 0. A caller can preselect a
     * row by position through setSelectedId.
     */
    private int selectedId = -1;

    public RemindSkinAdapter(List<CommonImageEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
        // This listener is created once and shared by every row's root and image views.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonImageEntity.DataBean bean = (CommonImageEntity.DataBean) v.getTag();
                if (bean != null) {
                    // The external listener runs first, and only then does the selection move to
                    // this entry's position. The listener must be set before the first click.
                    listener.onItemClick(bean);
                    setSelectedId(bean.getId());
                    // A full refresh is needed because both the old and the new selected row must
                    // change their icon.
                    notifyDataSetChanged();
                }

            }
        };
    }

    /**
     * This only stores the value. A caller using it directly must notify the adapter for rows to
     * redraw.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    class SkinHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout root;
        ImageView chooseIcon;

        public SkinHolder(View root) {
            super(root);
            this.root = (RelativeLayout) root.findViewById(R.id.rl);
            image = (ImageView) root.findViewById(R.id.iv);
            chooseIcon = (ImageView) root.findViewById(R.id.choose_iv);
        }
    }


    public void setOnItemClickListener(onItemClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommonImageEntity.DataBean bean = items.get(position);
        SkinHolder holder = (SkinHolder) viewHolder;
        ImageLoadMnanger.INSTANCE.loadImage(holder.image, bean.getImgUrl());
        holder.root.setTag(bean);
        holder.root.setOnClickListener(clickListener);
        // the item position is stored as the id so a click can mark it as selected
        bean.setId(position);
        holder.image.setTag(bean);
        holder.image.setOnClickListener(clickListener);
        // For example, a selectedId of 2 shows the icon only on the third row, and every other row
        // hides it.
        if(selectedId == position) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
        }else {
            holder.chooseIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item layout's params while the
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_remind_skin, parent, false);
        return new SkinHolder(view);
    }
}
