/*
 * Lets the user pick one memorial from a list. Each row shows an icon, a title, and a check mark
 * when it is the selected row. The selection is a single position, -1 for none, which the caller
 * sets through setSelectedPosition. Taps only report the item and its position to the listener, so
 * the caller chooses the new selection and refreshes the list.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAppDataEntity;

import java.util.List;

/**
 * 绑定纪念馆选择
 */

public class FamillyCiclerBindZpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * -1 matches no row, so no row is checked until a position is set.
     */
    private int selectedPosition = -1;
    private onFcMemorialClickLisenter clickListener;
    private List<FcAppDataEntity.DataBean> dataList;

    public FamillyCiclerBindZpAdapter(Context mContext, List<FcAppDataEntity.DataBean> dataList) {
        this.context = mContext;
        this.dataList = dataList;
    }

    /**
     * This does not redraw any rows. The caller must notify the adapter, for example with
     * notifyDataSetChanged, for the check mark to move.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    public void setClickListener(onFcMemorialClickLisenter clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FcAppDataEntity.DataBean bean = dataList.get(position);
        FamilyCiclerHolder bodyViewHolder = (FamilyCiclerHolder) holder;

        ImageLoadMnanger.INSTANCE.loadDefaultImage(bodyViewHolder.iconView
                , bean.getAvatar1());

        bodyViewHolder.nameView.setText(bean.getTitle());
        // Both branches set visibility, so a reused row never shows a stale check mark.
        if (selectedPosition == position) {
            bodyViewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            bodyViewHolder.selectedView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set before a tap. The tapped item and its bound position
                // are passed on unchanged.
                clickListener.onMemorialClick(bean, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fc_bind_zp, parent, false);
        return new FamilyCiclerHolder(view);
    }

    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private ImageView selectedView;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and kept, so each bind reuses them without new
            // lookups.
            iconView = itemView.findViewById(R.id.icon_iv);
            nameView = itemView.findViewById(R.id.name_tv);
            selectedView = itemView.findViewById(R.id.selected_iv);

        }
    }

    public interface onFcMemorialClickLisenter {
        void onMemorialClick(FcAppDataEntity.DataBean bean, int pos);
    }
}
