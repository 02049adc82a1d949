/*
 * Manages a list of image paths or URLs picked for a comment, in which an empty string marks the
 * add-image tile. Real entries load through the shared image loader and show a delete button.
 * Deleting one edits the item list in place, keeps an empty entry at the end and then rebinds
 * every row. The add tile has no delete button and reports taps through
 * CommentImgListener.onAddImageClick.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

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

public class SimpleTopicImgsAdapter extends BaseRecycleViewAdapter<String> {


    private CommentImgListener listener;

    public SimpleTopicImgsAdapter(Context context, CommentImgListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // an empty entry is the "add image" placeholder
        if (TextUtils.isEmpty(getItem2(position))) {
            holder.image.setImageResource(R.drawable.pub_add);
            holder.deleteButton.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddImageClick();
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(holder.image, getItem2(position));
            // Clears the click listener that a recycled placeholder row may have set, so tapping a
            // real image does nothing.
            holder.itemView.setOnClickListener(null);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item at the position captured at bind time. notifyDataSetChanged
                    // then rebinds all rows so later listeners see fresh positions. If the new
                    // last entry is not empty, an empty one is appended: [a,b,c] minus b gives
                    // [a,c,""], while [a,""] minus a stays [""].
                    getItems().remove(position);
                    if (!TextUtils.isEmpty(getItems().get(getItems().size() - 1))) {
                        getItems().add("");
                    }
                    notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_topic_comment_img, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteButton, image;

        ViewHolder(View view) {
            super(view);
            deleteButton = view.findViewById(R.id.iv_delete);
            image = view.findViewById(R.id.iv_img);
        }
    }

    /**
     * Called only from the placeholder tile's click listener.
     */
    public interface CommentImgListener {
        void onAddImageClick();
    }
}
