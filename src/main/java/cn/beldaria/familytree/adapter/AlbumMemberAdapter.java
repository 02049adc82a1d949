/*
 * Lists album members in a RecyclerView, showing each one's avatar, name, upload count and view
 * count. Rows are inflated from item_album_member and filled by position from the list given to
 * the constructor. No click handling is set up here.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AlbumMemberEntity;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumMemberAdapter extends RecyclerView.Adapter<AlbumMemberAdapter.ViewHolder> {

    /**
     * The initial empty list is always replaced by the constructor argument, which is kept by
     * reference.
     */
    private List<AlbumMemberEntity.DataBean> items = new ArrayList<>();
    private Context context;

    public AlbumMemberAdapter(List<AlbumMemberEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumMemberAdapter.ViewHolder holder, int position) {
        ImageLoadMnanger.INSTANCE.loadImage(holder.ivHead,items.get(position).getAvatar());
        holder.tvName.setText(items.get(position).getName());
        // Labels are built by concatenation; for example, 12 uploads show "上传 12张" and 9 views
        // show "浏览 9次".
        holder.tvPhotoNum.setText("上传 " + items.get(position).getUploadPhotoNumber() + "张");
        holder.tvVistorNum.setText("浏览 " + items.get(position).getViewTimes() + "次");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_vistor_num)
        TextView tvVistorNum;
        @BindView(R.id.tv_photo_num)
        TextView tvPhotoNum;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
