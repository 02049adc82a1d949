/*
 * Shows album book entries as covers with titles and switches between a browse mode and an edit
 * mode. In browse mode a tap goes to onItemClick with the adapter tag and position. In edit mode
 * each row shows its delete icon and a tap goes to onEditItemClick instead. setEditMode is the
 * only way to change the mode, and it redraws all rows when the mode changes.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class ForeverFileListAdapter extends BaseRecycleViewAdapter<AlbumBookEntity> {
    /**
     * Starts false. It is read at bind time for the delete icon and again at click time to pick
     * the callback, so a tap follows the current mode even before rows are rebound.
     */
    private boolean editMode;
    /**
     * Called without a null check in the click handler, so it must be non-null.
     */
    private ForeverFileListener listener;

    public ForeverFileListAdapter(Context context, ForeverFileListener listener) {
        super(context);
        editMode = false;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumBookEntity albumBookEntity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        //加载封面
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, albumBookEntity.getCover());
        //设置标题
        viewHolder.titleView.setText(albumBookEntity.getName());
        //是否为编辑模式
        if (editMode) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        //监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    // getTag() is inherited from the base adapter and passed through unchanged
                    // along with the position.
                    listener.onItemClick(getTag(), position);
                } else {
                    listener.onEditItemClick(position);
                }

            }
        });
        // Passes the inherited loading field to the title view's setEnlarged on every bind.
        viewHolder.titleView.setEnlarged(loading);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_forever_files_list, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, deleteIcon;
        ChangeSizeTextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Adds the edit-mode tap to the base item-click callback, so one listener handles both modes.
     */
    public interface ForeverFileListener extends AdapterItemClickListener {
        void onEditItemClick(int position);
    }

    public void setEditMode(boolean editMode) {
        // Skips the full refresh when the mode is unchanged. Otherwise notifyDataSetChanged
        // rebinds every row, so all delete icons appear or disappear together.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

}
