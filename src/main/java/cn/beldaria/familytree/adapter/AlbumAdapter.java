/*
 * Shows a list of photos in a RecyclerView, marking the cover photo and, in edit mode, a delete
 * toggle on each photo. Each bind loads the image through the shared image loader and wires taps
 * to the listener. The listener is called without a null check, so the host must set it before any
 * tap. The delete toggle flips the isdelete flag on the PhotosBean itself, so the selection lives
 * in the shared list.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.PhotosBean;

import java.util.List;

/**
 *  图集
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor, so the owner's later changes to the list appear
     * after a notify call.
     */
    private List<PhotosBean> photos;
    private Context context;
    private OnItemClickLisenter listener;
    /**
     * Read only while binding, so after setEditMode the owner must refresh the rows for the change
     * to show.
     */
    private boolean editMode=false;

    public AlbumAdapter(List<PhotosBean> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    public void setListener(OnItemClickLisenter listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageLoadMnanger.INSTANCE.loadImage(holder.ivImage, photos.get(position).getImgUrl());
        final PhotosBean bean=photos.get(position);
        //当该数据为1时，显示为封面，否则隐藏
        if (bean.getIsCover()==1){
            holder.mFirstTv.setVisibility(View.VISIBLE);
        }else {
            holder.mFirstTv.setVisibility(View.GONE);
        }
        //编辑模式下显示未删除图标
        if (editMode){
            holder.mDeleteIv.setVisibility(View.VISIBLE);
            // Each rebind in edit mode sets the icon from the bean's isIsdelete flag.
            holder.mDeleteIv.setImageResource(bean.isIsdelete() ? R.drawable.album_delete_icon : R.drawable.album_deletenor_icon);
        }else {
            holder.mDeleteIv.setVisibility(View.GONE);
        }
        // The position captured at bind time is what gets reported; if items move without a
        // rebind, it can point at a different photo.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击图片
                listener.onItemClick(position);
            }
        });
        holder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //非编辑模式长按开启编辑模式
                if (!editMode){
                    listener.onLongClick2();
                }
                return true;
            }
        });
        holder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the icon at once without a rebind, then reports the
                // position. For example, an unmarked photo at position 2 becomes marked and
                // onDeleteClick(2) is called.
                if (bean.isIsdelete()){
                    bean.setIsdelete(false);
                    holder.mDeleteIv.setImageResource(R.drawable.album_deletenor_icon);
                }else {
                    bean.setIsdelete(true);
                    holder.mDeleteIv.setImageResource(R.drawable.album_delete_icon);
                }
                listener.onDeleteClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Callbacks for a photo tap, a delete-toggle tap, and a long press made outside edit mode.
     */
    public interface OnItemClickLisenter {
        void onDeleteClick(int position);
        void onItemClick(int position);
        void onLongClick2();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.first_tv)
        TextView mFirstTv;
        @BindView(R.id.delete_iv)
        ImageView mDeleteIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
