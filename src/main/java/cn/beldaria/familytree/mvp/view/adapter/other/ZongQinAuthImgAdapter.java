/*
 * Manages an editable image list in which an empty string stands for the add-image tile and any
 * other string is an image URL. Tapping the add tile only reports onImageAddClick, so the caller
 * must put the picked image into the list itself. Deleting an image removes it from the adapter's
 * item list and appends an empty placeholder if the list no longer ends with one. The adapter then
 * redraws all rows.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

/**
 * 宗亲认证图片Adapter
 */
public class ZongQinAuthImgAdapter extends BaseRecycleViewAdapter<String> {

    private CommentImgListener listener;

    /**
     * Callback for taps on the add tile; the adapter does not change its own list in response.
     */
    public interface CommentImgListener {
        void onImageAddClick();
    }

    public ZongQinAuthImgAdapter(Context context, CommentImgListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (TextUtils.isEmpty(getItem2(position))) {
            viewHolder.image.setImageResource(R.drawable.icon_zong_qin_auth_select_img);
            // The placeholder tile has nothing to delete, so its delete button is hidden.
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageAddClick();
                    }
                }
            });
        } else {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image, getItem2(position));
            // Cleared because a recycled holder may still carry the add-tile click handler from an
            // earlier bind.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. The full redraw that follows
                    // rebinds every row with fresh positions and handlers.
                    getItems().remove(position);
                    // Keeps a trailing placeholder. For example, removing "a" from ["a","b"]
                    // leaves ["b"], whose last item is not empty, so "" is added. Removing "a"
                    // from ["a",""] leaves [""], and nothing is added.
                    if (!TextUtils.isEmpty(getItems().get(getItems().size() - 1))) {
                        getItems().add("");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_zong_qin_auth_img, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        ViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
