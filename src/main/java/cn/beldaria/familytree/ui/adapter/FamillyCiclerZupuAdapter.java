/*
 * Lists genealogy books in a RecyclerView with a cover, title, description, creator and a summary
 * line of page count, creation time and views. One click listener is built in the constructor and
 * shared by all rows. It finds the row's entry through the view tag and, outside edit mode, opens
 * that entry's URL through ViewTypeUtil. setEditMode turns on an unbind overlay and icon in every
 * row, and their taps go to the onFcZpClickLisenter set with setClickListener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.utils.ViewTypeUtil;

import java.util.List;

/**
 * desc:族谱适配器
 */

public class FamillyCiclerZupuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FcAppDataEntity.DataBean> data;
    private boolean editMode = false;   //默认不是编辑模式
    private View.OnClickListener itemClickListener;

    public FamillyCiclerZupuAdapter(final Context context, List<FcAppDataEntity.DataBean> data) {
        this.context = context;
        this.data = data;
        // Created once so that binding does not allocate a listener per row; it depends on each
        // bind setting the tag to the current entry. editMode is read on each tap, so the mode at
        // tap time is what counts.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FcAppDataEntity.DataBean dataBean = (FcAppDataEntity.DataBean) v.getTag();
                // A null tag, as on a view that was never bound, makes the tap do nothing.
                if (dataBean != null) {
                    if (!editMode) {
                        ViewTypeUtil.openTargetByViewType(context, 10, dataBean.getUrl(), -1);
                    }
                }
            }
        };
    }

    /**
     * Rebinding all rows is what shows or hides the unbind overlay and icon.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //item点击接口
    private onFcZpClickLisenter listener;

    public void setClickListener(onFcZpClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FcAppDataEntity.DataBean dataBean = data.get(position);
        FamilyCiclerHolder mHolder = (FamilyCiclerHolder) holder;
        mHolder.name.setText(dataBean.getTitle());
        mHolder.description.setText(dataBean.getDescription());
        mHolder.createTime.setText("创建人:  " + dataBean.getUsername());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(mHolder.icon, dataBean.getAvatar1());
        // For example, 12 pages and 35 views give 共12页, three spaces, the creation time, four
        // spaces and 浏览35人.
        mHolder.pageCount.setText("共" + dataBean.getPagesCount() + "页" + "   " + dataBean.getCreateAt() + "    浏览" + dataBean.getHot() + "人");
        // The tag must be set on every bind, before any tap can happen; otherwise a recycled row
        // would open the previous entry.
        holder.itemView.setTag(dataBean);
        holder.itemView.setOnClickListener(itemClickListener);
        // Visibility is set in both branches so that recycled rows match the current mode.
        if (editMode) {
            mHolder.unbindView.setVisibility(View.VISIBLE);
            mHolder.unbindIcon.setVisibility(View.VISIBLE);
        } else {
            mHolder.unbindView.setVisibility(View.GONE);
            mHolder.unbindIcon.setVisibility(View.GONE);
        }
        // This listener is built per row because it needs the position. It does not check editMode
        // and relies on the icon being GONE outside edit mode, and setClickListener must have been
        // called first.
        mHolder.unbindIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(dataBean, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_fc_zupu, parent, false);
        return new FamilyCiclerHolder(mView);
    }

    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView pageCount;
        private TextView description;
        private TextView createTime;
        private View unbindView;
        private ImageView unbindIcon;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            pageCount = (TextView) itemView.findViewById(R.id.page_tv);
            description = (TextView) itemView.findViewById(R.id.des_tv);
            createTime = (TextView) itemView.findViewById(R.id.create_tv);
            unbindView = itemView.findViewById(R.id.unbind_view);
            unbindIcon = (ImageView) itemView.findViewById(R.id.unbind_iv);
        }
    }

    /**
     * Host callback for the unbind icon, receiving the entry and its bind-time position.
     */
    public interface onFcZpClickLisenter {
        void onDeleteClick(FcAppDataEntity.DataBean data, int position);
    }
}
