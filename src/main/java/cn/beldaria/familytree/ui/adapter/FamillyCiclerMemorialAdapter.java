/*
 * Binds memorial-day entries to the rows of a RecyclerView. Each row shows one or two avatars, a
 * title, a level badge, a popularity text, a selection mark and a delete button. The shared
 * editMode flag switches every row at once: setEditMode stores it and rebinds all rows, which
 * shows the delete buttons and makes row and avatar taps do nothing. Taps reach the host through
 * onFcMemorialClickLisenter, which setClickListener must install before any row can be tapped.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAppDataEntity;

import java.util.List;

/**
 * desc:纪念日适配器
 */

public class FamillyCiclerMemorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so the caller must
     * notify the adapter after changing the list.
     */
    private List<FcAppDataEntity.DataBean> data;
    private boolean editMode;   //默认不是编辑模式

    public FamillyCiclerMemorialAdapter(Context context, List<FcAppDataEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how the delete buttons appear or
     * hide.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    //-1 表示未选中
    private int selectedPosition = -1;

    /**
     * Only stores the index and redraws nothing until the caller notifies the adapter; -1, or any
     * index outside the list, leaves every selection mark hidden.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    //item点击接口
    private onFcMemorialClickLisenter listener;

    public void setClickListener(onFcMemorialClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FcAppDataEntity.DataBean dataBean = data.get(position);
        FamilyCiclerHolder mHolder = (FamilyCiclerHolder) holder;
        // An empty second avatar means a single portrait, so the two-avatar group is removed and
        // the single icon shows avatar1. Otherwise the single icon becomes INVISIBLE rather than
        // GONE, so it keeps its place in the layout while icon1 and icon2 show both avatars.
        if (TextUtils.isEmpty(dataBean.getAvatar2())) {
            mHolder.twoIcon.setVisibility(View.GONE);
            mHolder.icon.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(mHolder.icon, dataBean.getAvatar1());
        } else {
            mHolder.twoIcon.setVisibility(View.VISIBLE);
            mHolder.icon.setVisibility(View.INVISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(mHolder.icon1, dataBean.getAvatar1());
            ImageLoadMnanger.INSTANCE.loadDefaultImage(mHolder.icon2, dataBean.getAvatar2());
        }
        mHolder.name.setText(dataBean.getTitle());
        // Level picks the badge: 0 hides it, and 1 and 2 have their own drawables. Every other
        // value, for example 3 or -1, falls through to fc_memrial_3. Each branch sets visibility
        // explicitly because a recycled row may still carry the previous entry's state.
        if (dataBean.getLevel() == 0) {
            mHolder.level.setVisibility(View.GONE);
        } else if (dataBean.getLevel() == 1) {
            mHolder.level.setVisibility(View.VISIBLE);
            mHolder.level.setImageResource(R.drawable.fc_memrial_1);
        } else if (dataBean.getLevel() == 2) {
            mHolder.level.setVisibility(View.VISIBLE);
            mHolder.level.setImageResource(R.drawable.fc_memrial_2);
        } else {
            mHolder.level.setVisibility(View.VISIBLE);
            mHolder.level.setImageResource(R.drawable.fc_memrial_3);
        }
        mHolder.hot.setText(dataBean.getHot());

        // Both branches are needed so that a recycled row does not keep the mark of an earlier
        // selected position.
        if (selectedPosition == position) {
            mHolder.selected.setVisibility(View.VISIBLE);
        } else {
            mHolder.selected.setVisibility(View.GONE);
        }

        // The captured position is the index at bind time, and taps are ignored while edit mode is
        // on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode)
                    listener.onItemClick(dataBean, position);
            }
        });

        mHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode)
                    listener.onItemClick(dataBean, position);
            }
        });

        // The delete tap itself does not check editMode; it can only be reached in edit mode
        // because the button is GONE otherwise.
        if (editMode) {
            mHolder.delete.setVisibility(View.VISIBLE);
        } else {
            mHolder.delete.setVisibility(View.GONE);
        }
        mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(dataBean, position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but with attachToRoot false,
        // because RecyclerView attaches the view itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.item_fc_memorial, parent, false);
        return new FamilyCiclerHolder(mView);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView hot;
        private ImageView icon;
        private ImageView level;

        private RelativeLayout twoIcon;

        private ImageView icon1;
        private ImageView icon2;
        private ImageView selected;
        private ImageView delete;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            level = (ImageView) itemView.findViewById(R.id.level_iv);
            hot = (TextView) itemView.findViewById(R.id.fire_tv);

            twoIcon = (RelativeLayout) itemView.findViewById(R.id.two_icon_rl);
            icon1 = (ImageView) itemView.findViewById(R.id.icon_iv1);
            icon2 = (ImageView) itemView.findViewById(R.id.icon_iv2);
            selected = (ImageView) itemView.findViewById(R.id.selected_iv);
            delete = (ImageView) itemView.findViewById(R.id.delete_iv);

        }
    }

    /**
     * Host callback: onItemClick fires for a tap on the row or its single avatar outside edit
     * mode, and onDeleteClick fires for the delete button.
     */
    public interface onFcMemorialClickLisenter {
        void onItemClick(FcAppDataEntity.DataBean data, int position);

        void onDeleteClick(FcAppDataEntity.DataBean data, int position);
    }
}
